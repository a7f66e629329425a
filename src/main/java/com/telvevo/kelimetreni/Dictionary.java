/*
 * Loads two word lists from app assets into memory, keeping only lines of at most 8 characters.
 * The full list answers membership checks, and the seed list supplies random words. If reading
 * fails partway, each list keeps what was read before the failure.
 */
package com.telvevo.kelimetreni;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

public class Dictionary 
{
	ArrayList<String> wordsList;
	ArrayList<String> seedList;
	public Dictionary(Context context)
	{
		wordsList = new ArrayList<String>();
		seedList = new ArrayList<String>();
		try 
		{
			// Word lists are stored in the Turkish Latin-5 encoding
			InputStream inputStream = context.getAssets().open("mergedansi.txt");

		    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "ISO-8859-9"));

		String line = reader.readLine();
		while (line != null) 
		{
			// Longer lines are dropped, so WordExists returns false for any word over 8
			// characters.
			if(line.length()<=8)
		        wordsList.add(line);
		    line = reader.readLine();
		}
		inputStream.close();
		
		inputStream = context.getAssets().open("seedlist.txt");
		reader = new BufferedReader(new InputStreamReader(inputStream, "ISO-8859-9"));
		line = reader.readLine();
			while (line != null) 
			{
				if(line.length()<=8)
			        seedList.add(line);
			    line = reader.readLine();
			}
				inputStream.close();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
	public boolean WordExists(String word)
	{
		return wordsList.contains(word);
	}

	public String GetWord(int seedletters) 
	{
		String ret = null;
		// Reorders seedList in place; returns null when no seed has the requested length, e.g.
		// seedletters 9.
		Collections.shuffle(seedList);
		for(int i=0; i<seedList.size(); i++)
		{
			String word = seedList.get(i);
			if(word.length() == seedletters)
			{
				ret = word;
				break;
			}
		}
		return ret;
	}

	public ArrayList<String> GetWords(int numberOfWords) 
	{
		ArrayList<String> ret = new ArrayList<String>();
		Collections.shuffle(seedList);
		// numberOfWords above seedList.size() makes get throw IndexOutOfBoundsException.
		for(int i=0; i<numberOfWords; i++)
		{
			String word = seedList.get(i);
			ret.add(word);
		}
		return ret;
	}
}

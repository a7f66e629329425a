/*
 * Checks the Dictionary built from the Robolectric application: known words including Turkish
 * letters are found and unknown ones are not, every seed from GetWords is a dictionary word, and
 * GetWord picks a seed of the requested length.
 */
package com.telvevo.kelimetreni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
	@Test
	public void wordListsAreReadAndSeedWordsPickedByLength() {
		Dictionary dictionary = new Dictionary(RuntimeEnvironment.getApplication());
		// Turkish letters survive the ISO-8859-9 decoding.
		assertTrue(dictionary.WordExists("için"));
		assertFalse(dictionary.WordExists("xyz"));
		for (String seed : dictionary.GetWords(1250))
			assertTrue(seed, dictionary.WordExists(seed));
		String word = dictionary.GetWord(5);
		assertEquals(5, word.length());
		assertTrue(dictionary.seedList.contains(word));
		// No seed has nine letters, so GetWord returns null instead of a word of some other
		// length.
		assertNull(dictionary.GetWord(9));
	}
}

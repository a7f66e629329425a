/*
 * Holds one letter tile: it picks a plain and a highlighted image resource for the character,
 * decodes both once, and keeps copies scaled to a size the caller gives. getBitmap returns
 * whichever scaled copy matches the flag set through SetHighlighted. The pixel coordinates and row
 * and column indices are plain stored values that the caller reads back. setWidthHeight always
 * scales from the decoded originals, so it can run again after construction, but Dispose recycles
 * those originals, so any resize must come before it.
 */
package com.telvevo.kelimetreni;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Letter {
	
	private int coordX=0, coordY=0;
	private Bitmap ordinaryImg;
	private Bitmap highlightImg;
	private boolean freezed=false;
	boolean isHighligted=false;
	int rowIndex, columnIndex;
	private char letter;
	
	/**
	 * Unscaled decoded images, kept so each resize starts from full-quality pixels instead of
	 * rescaling an already scaled copy.
	 */
	private Bitmap org_ordinaryImg, org_highlightImg;
	
	public Letter(Context _context, double width, double height, char letter) {
		// Starting position 20,50 replaces the field defaults of 0 until setX and setY are called.
		coordX=20;coordY=50;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inDither = true;
		// RGB_565 stores no alpha channel, and dithering reduces banding from the lower colour
		// depth.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		org_ordinaryImg=BitmapFactory.decodeResource(_context.getResources(), GetImageId(letter), opts);
		org_highlightImg=BitmapFactory.decodeResource(_context.getResources(), GetImageId2(letter), opts);
		this.letter = letter;
		// Must run after both originals are decoded, since it scales from them.
		setWidthHeight(width, height);
	}
	
	public char GetLetter(){
		return letter;
	}
	
	/**
	 * Only the originals are recycled, so setWidthHeight must not be called after this.
	 */
	public void Dispose(){
		org_ordinaryImg.recycle();
		org_highlightImg.recycle();
	}
	
	/**
	 * Covers the 29 lowercase letters of the Turkish alphabet, dotless ı included; any other
	 * character, uppercase included, gets -1.
	 */
	int GetImageId(char letter){
		switch (letter) {
		
	     case 'a':  return R.drawable.a1;
	     case 'b':  return R.drawable.b1;
	     case 'c':  return R.drawable.c1;
	     case 'd':  return R.drawable.d1;
	     case 'e':  return R.drawable.e1;
	     case 'f':  return R.drawable.f1;
	     case 'g':  return R.drawable.g1;
	     case 'h':  return R.drawable.h1;
	     case 'ı':  return R.drawable.i_1;
	     case 'i':  return R.drawable.i1;
	     case 'j':  return R.drawable.j1;
	     case 'k':  return R.drawable.k1;
	     case 'l':  return R.drawable.l1;
	     case 'm':  return R.drawable.m1;
	     case 'n':  return R.drawable.n1;
	     case 'o':  return R.drawable.o1;
	     case 'ö':  return R.drawable.o_1;
	     case 'p':  return R.drawable.p1;
	     case 'r':  return R.drawable.r1;
	     case 's':  return R.drawable.s1;
	     case 'ş':  return R.drawable.s_1;
	     case 't':  return R.drawable.t1;
	     case 'u':  return R.drawable.u1;
	     case 'ü':  return R.drawable.u_1;
	     case 'v':  return R.drawable.v1;
	     case 'y':  return R.drawable.y1;
	     case 'z':  return R.drawable.z1;
	     case 'ç':  return R.drawable.c_1;
	     case 'ğ':  return R.drawable.g_1;
		default:
			return -1;
		}
	}
	
	/**
	 * Same key set as GetImageId, mapped to the highlighted images.
	 */
	int GetImageId2(char letter){
		switch (letter) {
		
	     case 'a':  return R.drawable.a2;
	     case 'b':  return R.drawable.b2;
	     case 'c':  return R.drawable.c2;
	     case 'd':  return R.drawable.d2;
	     case 'e':  return R.drawable.e2;
	     case 'f':  return R.drawable.f2;
	     case 'g':  return R.drawable.g2;
	     case 'h':  return R.drawable.h2;
	     case 'ı':  return R.drawable.i_2;
	     case 'i':  return R.drawable.i2;
	     case 'j':  return R.drawable.j2;
	     case 'k':  return R.drawable.k2;
	     case 'l':  return R.drawable.l2;
	     case 'm':  return R.drawable.m2;
	     case 'n':  return R.drawable.n2;
	     case 'o':  return R.drawable.o2;
	     case 'ö':  return R.drawable.o_2;
	     case 'p':  return R.drawable.p2;
	     case 'r':  return R.drawable.r2;
	     case 's':  return R.drawable.s2;
	     case 'ş':  return R.drawable.s_2;
	     case 't':  return R.drawable.t2;
	     case 'u':  return R.drawable.u2;
	     case 'ü':  return R.drawable.u_2;
	     case 'v':  return R.drawable.v2;
	     case 'y':  return R.drawable.y2;
	     case 'z':  return R.drawable.z2;
	     case 'ç':  return R.drawable.c_2;
	     case 'ğ':  return R.drawable.g_2;
		default:
			return -1;
		}
	}
	
	void setWidthHeight(double width, double height){
		// The casts truncate, so a width of 47.9 becomes 47; the true flag turns on filtering
		// while scaling.
		ordinaryImg=Bitmap.createScaledBitmap(org_ordinaryImg, (int)width, (int)height, true);
		highlightImg=Bitmap.createScaledBitmap(org_highlightImg, (int)width, (int)height, true);
	}
	
	void setX(int x) { coordX=x;}
	public int getX() { return coordX; }
	public int getRowIndex() { return rowIndex; }
	public int getColumnIndex() { return columnIndex; }
	public void setRowIndex(int rowIndex){ this.rowIndex=rowIndex; }
	public void setColumnIndex(int colIndex){ this.columnIndex=colIndex; }
	void setY(int y) { coordY=y;}
	public int getY() { return coordY; }
	public Bitmap getBitmap() 
	{
		// The flag picks the image at call time, so a change through SetHighlighted shows on the
		// next draw.
		if(isHighligted)
			return highlightImg;
		else
			return ordinaryImg;
	}
	
	public boolean IsFreezed(){
		return freezed;
	}
	
	public void SetHighlighted(boolean val){
		isHighligted=val;
	}

}

/*
 * Runs a word-finding game in one full-screen portrait activity that swaps its whole content
 * between a menu, a game screen, a high-score list and a help page, recording which one is shown
 * in a static index that the back key reads. The game screen stacks a background image, a drawing
 * view, an ad banner and a new-game button. The drawing view plants words from a dictionary object
 * along random paths of neighboring cells in a 5x5 grid, pads the rest with random letters, scores
 * each new word the player drags out, and counts down once a second through a handler. At zero the
 * score is merged into a top-ten list in the activity's private preferences, which the high-score
 * screen reads back.
 */
package com.telvevo.kelimetreni;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class KelimeTreniActivity extends Activity {
	/**
	 * Each Init method sets this after installing its content, and onKeyDown treats any value
	 * above 0 as "not on the menu".
	 */
	public static int currentView = 0; //0:main menu, 1:game, 2:high scores, 3:help
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Android requires window features to be requested before any content is set, so this must
        // stay ahead of InitMainView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        InitMainView();
    }
    
    /**
     * Each listener replaces the entire content view, so the screen being left is dropped rather
     * than hidden.
     */
    private OnClickListener startListener = new View.OnClickListener() {
 	   public void onClick(View view) {
 		   InitGameView();
 	   }
 	};
 	 	
    private OnClickListener highScoreListener = new View.OnClickListener() {
  	   public void onClick(View view) {
  		   InitHighScoreView();
  	   }
  	};
     
    private OnClickListener helpListener = new View.OnClickListener() {
    	   public void onClick(View view) {
    		   InitHelpView();
    	   }
    };
     
    /**
     * Rebuilds the menu from its layout every time, so the buttons are looked up and bound again;
     * the back key also lands here from every other screen.
     */
    private void InitMainView()
    {
    	setContentView(R.layout.main);
        Button startButton = (Button) findViewById(R.id.startBtn);
        startButton.setOnClickListener(startListener);
        
        Button highScoresButton = (Button) findViewById(R.id.highScoresBtn);
        highScoresButton.setOnClickListener(highScoreListener);
        
        Button helpButton = (Button) findViewById(R.id.helpBtn);
        helpButton.setOnClickListener(helpListener);
        currentView = 0;
    }
    
    /**
     * A fresh CompositeView is built on every visit, and its GameView constructor starts a new
     * game, so no game state carries over from a previous visit.
     */
    private void InitGameView()
    {
    	CompositeView view = new CompositeView(this); 
 	   setContentView(view);
 	   currentView = 1;
    }
    
    /**
     * Reads the same ten "pointN"/"dateN" keys that SavePoint writes, with 0 and a dashed date as
     * defaults, so an empty store still lists ten rows, each showing the rank, the points in
     * brackets and the date.
     */
    private void InitHighScoreView()
    {
 	   SharedPreferences settings = getPreferences(MODE_PRIVATE);
 	   ArrayList<Integer> highPoints = new ArrayList<Integer>();
 	   ArrayList<String> dates = new ArrayList<String>();
 	   for(int i=0; i<10; i++){
 		   highPoints.add(settings.getInt("point" + (i+1), 0));
 		   dates.add(settings.getString("date" + (i+1), "--/--/----"));
 	   }
    	setContentView(R.layout.highscores);
    	String[] highScores = new String[10];
    	for(int i =0; i<highPoints.size(); i++){
    		highScores[i] = (i+1) + ". [" + highPoints.get(i) + "] " + "Tarih:" + dates.get(i);
    	}
        ListView lView =  (ListView) findViewById(R.id.ListView1);
        lView.setBackgroundColor(Color.TRANSPARENT);
        lView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, 
        		highScores));
        currentView = 2;
    }
    
    private void InitHelpView()
    {
    	setContentView(R.layout.help);
    	currentView = 3;
    }
    
    //designed for going back to the main menu instead of closing the application.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back is always consumed: from any screen but the menu it returns to the menu, and from
    	// the menu it asks first and calls finish() only on the positive button; other keys go to
    	// the superclass.
    	boolean result = true;
    	if(keyCode == KeyEvent.KEYCODE_BACK){
    		if(currentView > 0)
    			InitMainView();
    		else
    		{
    			new AlertDialog.Builder(this)
 	            .setIcon(android.R.drawable.ic_dialog_alert)
 	            .setTitle("Çıkış")
 	            .setMessage("Kelime Treni uygulamasından çıkmak istiyor musunuz?")
 	            .setPositiveButton("Evet", new DialogInterface.OnClickListener() {
 	                public void onClick(DialogInterface dialog, int which)
 	                {
 	                    finish();
 	                }
 	            })
 	            .setNegativeButton("Hayır", null)
 	            .show();
    		}
        }
    	else
    	{
    		result = super.onKeyDown(keyCode, event);
    	}
        return result;
    }
    
	/**
	 * Children are stacked in the order they are added, so the background lies under the game
	 * view, and the ad and button lie on top, where they receive taps.
	 */
	public class CompositeView extends RelativeLayout {
		GameView gView;
		private OnClickListener newGameListener = new View.OnClickListener() {
			public void onClick(View view) {
				gView.StartNewGame();
			}
		};

        public CompositeView(Context context) {
            super(context);
            LayoutParams addParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addParams.addRule(RelativeLayout.CENTER_HORIZONTAL); 
            AdView adView = new AdView((Activity)context, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
            AdRequest adr = new AdRequest(); 
            adView.loadAd(adr);
            
            Button newButton = new Button(context);
            newButton.setText("Yeni Oyun");
            newButton.setOnClickListener(newGameListener);
            
            // The game view must exist before the sizes are read, because its constructor derives
            // the cell size from the display; the button is passed in so the game can hide and
            // show it.
            gView = new GameView(context, newButton);
            int letterWidth = (int)gView.GetLetterWidth();
            int letterHeight = (int)gView.GetLetterHeight();
            ImageView imgView = new ImageView(context);
            imgView.setBackgroundResource(R.drawable.backgame);
            // The background spans 6 x 9 cells, which is the screen size less integer truncation.
            LayoutParams imgParams = new LayoutParams(letterWidth * gView.widthPart, letterHeight * gView.heightPart);
            // On a 480x800 screen a cell is 80 x 88 px after truncation, giving a 160 x 70 button
            // placed 160 px from the left and 638 px down, below the grid, which ends at 7 cells.
            RelativeLayout.LayoutParams newButtonParams = new RelativeLayout.LayoutParams(2 * letterWidth, (int)(0.80 * letterHeight)); 
            newButtonParams.topMargin = (int)(7.25 * letterHeight);
            newButtonParams.leftMargin = 2*letterWidth;
             
            addView(imgView, imgParams);
            addView(gView);
            addView(adView, addParams);
            addView(newButton, newButtonParams);
        }
	}
	
	/**
	 * The screen is treated as 6 columns by 9 rows of equal cells; the score and timer sit in row
	 * 0, the status line near the bottom of row 1, and the grid fills rows 2 to 6, shifted half a
	 * cell in from the left.
	 */
	public class GameView extends View {
		ArrayList<Letter> letters;
		Paint textPaint;
		int width, height;		
		double letterWidth, letterHeight;
		private Bitmap up, down, left, right, leftup, leftdown, rightup, rightdown;
		char[] alphabet = new char[]{'a', 'b', 'c', 'ç', 'd', 'e',
				'f', 'g', 'ğ', 'h', 'ı', 'i', 'j', 'k', 'l', 'm', 'n', 'o',
				'ö', 'p', 'r', 's', 'ş', 't', 'u', 'ü', 'v', 'y', 'z',};
		/**
		 * points[i] is the score of alphabet[i]; both arrays hold 29 entries and must stay
		 * aligned.
		 */
		int[] points = new int[]{1, 3, 4, 4, 3, 1,
								 7, 5, 8, 5, 2, 1,
								 10, 1, 1, 2, 1, 2,
								 7, 5, 1, 2, 4, 1,
								 2, 3, 7, 3, 4};
		int widthPart = 6;
		int heightPart = 9;
		private ArrayList<Letter> selectedLetters;
		private String statusText = "";
		Context context;
		/**
		 * Indexed [row][column]; emptyChar marks a free slot only while words are being seeded,
		 * and it is not in the alphabet, so it cannot clash with a letter.
		 */
		char[][] table = new char[5][5]; 
		char emptyChar = '0';
		/**
		 * Chooses between green and red for the status text in onDraw.
		 */
		private boolean wordValid;
		private int totalSeconds = 120;
        private int remainingSeconds = totalSeconds;
        private Handler mHandler = new Handler();
        private boolean gameFinished = false;
        private int overallPoint = 0;
        /**
         * The end of the current drag; null means the next touched cell starts a new selection.
         */
        private Letter lastLetter;
        /**
         * Words accepted in the current game, used to reject a repeat.
         */
        private ArrayList<String> submittedWords;
        Button newButton;
        Dictionary dictionary;
		
		public GameView(Context context, Button newButton) {
	        super(context);
	        this.context = context;
	        letters = new ArrayList<Letter>();
	        selectedLetters = new ArrayList<Letter>();
	        submittedWords = new ArrayList<String>();
	        dictionary = new Dictionary(context);
	        this.newButton = newButton;
	        
	        // Uses the enclosing activity's window manager; cell sizes stay as doubles, e.g.
	        // 480x800 gives 80.0 x 88.9.
	        DisplayMetrics dm = new DisplayMetrics();
	    	getWindowManager().getDefaultDisplay().getMetrics(dm);
	    	width = dm.widthPixels;
	    	height = dm.heightPixels;
	    	
	    	letterWidth = (double)width/widthPart;
			letterHeight = (double)height/heightPart;
			
			textPaint = new Paint();
	        textPaint.setColor(Color.DKGRAY);
	        textPaint.setTextAlign(Align.CENTER);
	        textPaint.setTextSize(30);
	        // Screens narrower than 500 px get the smaller text size.
	        if(width <500)
	        	textPaint.setTextSize(16);
	        textPaint.setAntiAlias(true);
	        // Arrows must be loaded before the first game is drawn.
	        PopulateArrows();
	        StartNewGame();
		}
		
		/**
		 * Each arrow is decoded as RGB_565 with dithering and scaled to half a cell in each
		 * direction, e.g. 40 x 44 px on a 480x800 screen.
		 */
		private void PopulateArrows(){
			BitmapFactory.Options opts = new BitmapFactory.Options();
	        opts.inDither = true;
	        opts.inPreferredConfig = Bitmap.Config.RGB_565;
			Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.up, opts);
			up = Bitmap.createScaledBitmap(temp, width/12, height/18, false);
			temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.down, opts);
			down = Bitmap.createScaledBitmap(temp, width/12, height/18, false);
			temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.left, opts);
			left = Bitmap.createScaledBitmap(temp, width/12, height/18, false);
			temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.right, opts);
			right = Bitmap.createScaledBitmap(temp, width/12, height/18, false);
			temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.leftdown, opts);
			leftdown = Bitmap.createScaledBitmap(temp, width/12, height/18, false);
			temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.leftup, opts);
			leftup = Bitmap.createScaledBitmap(temp, width/12, height/18, false);
			temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.rightdown, opts);
			rightdown = Bitmap.createScaledBitmap(temp, width/12, height/18, false);
			temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.rightup, opts);
			rightup = Bitmap.createScaledBitmap(temp, width/12, height/18, false);
			temp.recycle();
		}
		
		  public double GetLetterWidth(){
			  return letterWidth;
		  }
		  
		  public double GetLetterHeight(){
			  return letterHeight;
		  }
		  
		  /**
		   * Called from the constructor and from the new-game button; it resets every piece of
		   * per-game state before the grid is refilled, and redraws at the end.
		   */
		  public void StartNewGame()
		  {
			  //seed new words into table;
			  Random rnd = new Random();
			  
				for(int i=0; i< letters.size(); i++){
					letters.get(i).Dispose();
				}
				letters.clear();
				selectedLetters.clear();
				submittedWords.clear();
				
				gameFinished = false;
				remainingSeconds = totalSeconds;
				overallPoint = 0;
				lastLetter = null;
				// The button stays hidden until the timer ends the game.
				newButton.setVisibility(INVISIBLE);
				statusText = "";
				
				//set every slot as empty
				for(int i=0; i<5; i++){
					 for(int j=0; j<5; j++){
						 table[i][j] = emptyChar;
					 }
				}
				
				// Seeding must run while the table is still all emptyChar, since the fill loop
				// below only touches slots that seeding left empty.
				SeedWords();
				
				//fill the empty chars
				for(int i=0; i<5; i++){
					 for(int j=0; j<5; j++){
						 if(table[i][j] == emptyChar){
							 table[i][j] = alphabet[rnd.nextInt(alphabet.length)];
						}
						 // Row indices are offset by 2 so that grid row i is drawn in screen row
						 // i+2; isNeighbor compares differences, so the offset does not change
						 // adjacency. Cell (0,0) on 480x800 lands at (40, 177).
						 Letter l = new Letter(context, letterWidth, letterHeight, table[i][j]);
						 l.setRowIndex(i+2);
						 l.setColumnIndex(j);
						 l.setX((int)((j+0.5)*letterWidth));
						 l.setY((int)((i+2)*letterHeight));
						 letters.add(l);
					}
				}
				
				// Removing the pending tick before posting a new one means a new game never runs
				// two countdowns at once.
				mHandler.removeCallbacks(mUpdateTimeTask);
	            mHandler.postDelayed(mUpdateTimeTask, 1000);
				
				invalidate();
		  }
		  
		  private void SeedWords()
		  {
		      // Tries 1250 words in turn; each later word can only use cells that are still empty
		      // or already hold the letter it needs, so words can cross on shared letters.
		      ArrayList<String> words = dictionary.GetWords(1250);
		      ArrayList<String> results = new ArrayList<String>();
		      for(int i=0; i<words.size(); i++){
		    	  String word = SeedWord(words.get(i));
		    	  // A trailing '-' is SeedWord's marker for a word it could not place.
		    	  if(word.charAt(word.length()-1) != '-')
		    		  results.add(word);
		      }
		  }
		  
		  // Places the word on a random path of neighboring cells; on failure the
		  // newly filled cells are cleared again and the word is returned with a trailing '-'.
		  private String SeedWord(String word){
			  // Starts at a random cell and runs up to 200 steps; each step places the next letter
			  // if the candidate cell fits, then draws a new candidate among the neighbors of the
			  // last placed cell.
			  Random rnd = new Random();
			  int row = rnd.nextInt(5);
			  int column = rnd.nextInt(5);
			  int index = 0;
			  char curChar = word.charAt(index);
			  int newRow = row;
			  int newColumn = column;
			  int attempt = 0;
			  
			  ArrayList<Integer> visitedRows = new ArrayList<Integer>();
			  ArrayList<Integer> visitedColumns = new ArrayList<Integer>();
			  // Only cells that were empty before this word are recorded here, so a rollback
			  // clears them and leaves letters shared with earlier words in place.
			  ArrayList<Integer> newVisitedRows = new ArrayList<Integer>();
			  ArrayList<Integer> newVisitedColumns = new ArrayList<Integer>();
			  
			  while(attempt < 200){
				  // On the first pass the candidate is the random start cell itself.
				  if(table[newRow][newColumn] == emptyChar || table[newRow][newColumn] == curChar){
					  boolean isVisited = false;
					  for(int i=0; i<visitedRows.size(); i++){
						  int vRow = visitedRows.get(i), vCol = visitedColumns.get(i);
						  if(newRow == vRow && newColumn == vCol)
						  {
							  isVisited = true;
							  break;
						  }
					  }
					  // A cell already on this word's path is skipped, so a word never uses the
					  // same cell twice.
					  if(!isVisited){
						  if(table[newRow][newColumn] == emptyChar){
							  newVisitedRows.add(newRow);
							  newVisitedColumns.add(newColumn);
						  }
						  table[newRow][newColumn] = curChar;
						  visitedRows.add(newRow);
						  visitedColumns.add(newColumn);
						  row = newRow;
						  column = newColumn;
						  index++;
						  if(index == word.length())
							  break;
						  curChar = word.charAt(index);
					  }
				  }
				  // Resetting to -1 forces the inner loop to draw at least once; a rejected
				  // candidate leaves row and column on the last placed cell, so the next draw is
				  // again around it.
				  newRow = -1;
				  newColumn = -1;
				  int subAttempt = 0;
				  while(newRow < 0 || newColumn < 0 || newRow > 4 || (newColumn > 4 && subAttempt < 100)){
					  int nextPos = rnd.nextInt(8);
					  // Directions 0 to 7 are the eight neighbors, read row by row from upper left
					  // to lower right.
					  switch(nextPos){
					  case 0: newRow = row-1; newColumn = column-1; break;
					  case 1: newRow = row-1; newColumn = column; break;
					  case 2: newRow = row-1; newColumn = column+1; break;
					  case 3: newRow = row; newColumn = column-1; break;
					  case 4: newRow = row; newColumn = column+1; break;
					  case 5: newRow = row+1; newColumn = column-1; break;
					  case 6: newRow = row+1; newColumn = column; break;
					  case 7: newRow = row+1; newColumn = column+1; break;
					  }
					  subAttempt++;
				  }
				  attempt++;
			  }
			  
			  // A completed word breaks out before attempt is incremented, so only exhausting all
			  // 200 steps reaches this branch.
			  if(attempt == 200){
				  for(int i=0; i<newVisitedRows.size(); i++){
					  int rIndex = newVisitedRows.get(i), cIndex = newVisitedColumns.get(i);
					  table[rIndex][cIndex] = emptyChar;
				  }
				  word += "-";
			  }
			  return word;
		  }
		
		/**
		 * The highlight flag of every letter is reset and then set from selectedLetters on each
		 * frame, so highlighting always mirrors the current selection.
		 */
		@Override
		protected void onDraw(Canvas canvas) {
			if(wordValid) textPaint.setColor(Color.GREEN);
			else textPaint.setColor(Color.RED);
			// With centered text, 3.0 cells is the horizontal middle of the 6-column screen; the
			// score is drawn near the left edge and the seconds near the right.
			canvas.drawText(statusText, (float)(3.0 * letterWidth), (float)(1.575 * letterHeight), textPaint);
			textPaint.setColor(Color.DKGRAY);
			canvas.drawText(""+overallPoint, (float)(0.8 * letterWidth), (float)(0.625 * letterHeight), textPaint);
			canvas.drawText(""+remainingSeconds, (float)(5.15 * letterWidth), (float)(0.625 * letterHeight), textPaint);
			for(int i=0; i<letters.size(); i++){
				Letter tempLetter = letters.get(i);
				tempLetter.SetHighlighted(false);
				if(selectedLetters.contains(tempLetter))
					tempLetter.SetHighlighted(true);
			    canvas.drawBitmap(tempLetter.getBitmap(), tempLetter.getX(), tempLetter.getY(), null);
			}
			
			for(int i=0; i<selectedLetters.size(); i++)
			{
				if(i !=selectedLetters.size() - 1)
				{
					Letter first = selectedLetters.get(i);
					Letter second = selectedLetters.get(i+1);
					int rowStep = second.getRowIndex() - first.getRowIndex(), columnStep = second.getColumnIndex() - first.getColumnIndex();
					Bitmap bitMap = null;
					// The step between consecutive selected cells picks the arrow; bitMap stays
					// null only for a step outside the eight neighbor offsets.
					if (rowStep == -1 && columnStep == -1) bitMap = leftup;
					else if (rowStep == -1 && columnStep == 0) bitMap = up;
					else if (rowStep == -1 && columnStep == 1) bitMap = rightup;
					else if (rowStep == 0 && columnStep == -1) bitMap = left;
					else if (rowStep == 0 && columnStep == 1) bitMap = right;
					else if (rowStep == 1 && columnStep == -1) bitMap = leftdown;
					else if (rowStep == 1 && columnStep == 0) bitMap = down;
					else if (rowStep == 1 && columnStep == 1) bitMap = rightdown;
					 
					if(bitMap != null){
						double firstCenterX = first.getX() + letterWidth/2.0;
						double firstCenterY = first.getY() + letterHeight/2.0;
						double secondCenterX = second.getX() + letterWidth/2.0;
						double secondCenterY = second.getY() + letterHeight/2.0;
						// The arrow is centered on the midpoint of the two cell centers, since
						// width/24 and height/36 are half its size. With 80 px cells, centers at x
						// 80 and 160 give a midpoint of 120 and arrowX 100, so the arrow spans the
						// shared edge.
						int arrowX = (int)((firstCenterX + secondCenterX)/2.0 - width/24);
						int arrowY = (int)((firstCenterY + secondCenterY)/2.0 - height/36); 
						canvas.drawBitmap(bitMap, null, new Rect(arrowX, arrowY, arrowX+width/12, arrowY+height/18), null);
					}						
				}
			}
		  }
		
		/**
		 * Always returns true so that the view keeps getting the rest of the gesture; after the
		 * game ends, touches are swallowed without effect.
		 */
		@Override
		  public boolean onTouchEvent(MotionEvent event) 
		  {
		      int eventaction = event.getAction();
		 
		      int X = (int)event.getX();
		      int Y = (int)event.getY();
			  
			  if(!gameFinished){
			      switch (eventaction ) 
			      { 
			        case MotionEvent.ACTION_DOWN:
			        case MotionEvent.ACTION_MOVE: 
			        	int letterX, letterY;
			        	for(int i=0; i<letters.size(); i++){
			        		Letter tempLetter = letters.get(i);
			        		// Already selected cells are skipped, so resting the finger on the
			        		// last cell does not add it again.
			        		if(!selectedLetters.contains(tempLetter))
			        		{
				        		letterX = tempLetter.getX();
				        		letterY = tempLetter.getY();
				        		// Only the middle 60% of a cell in each direction counts, so a
				        		// diagonal drag passing near a corner does not pick up the two
				        		// side cells.
				        		if(X > letterX + 0.2*letterWidth && Y> letterY + 0.2*letterHeight && X< letterX + 0.8*letterWidth && Y<letterY + 0.8*letterHeight)
				        		{
				        			if(lastLetter == null || (lastLetter != null && isNeighbor(lastLetter, tempLetter)))
				        			{
				        				selectedLetters.add(tempLetter);
				        				lastLetter = tempLetter;
				        			}
				        			else
				        			{
				        				// Touching a cell that is not adjacent to the last one
				        				// drops the whole selection, and the next cell starts a new word.
				        				selectedLetters.clear();
				        				lastLetter = null;
				        				break;
				        			}
				        		}
			        		}
			        	}
			          break;
			 
			        case MotionEvent.ACTION_UP:
			        	// Lifting without having touched a cell gives an empty word and leaves the
			        	// status text as it was; otherwise the checks run in order, and only a new
			        	// dictionary word of three or more letters scores.
			        	String word = GetWord();
			        	if(word.length() != 0){
			        		if(word.length() < 3)
			        		{
			        			statusText = word + " : En az üç harf girilmelidir.";
			        			wordValid = false;
			        		}
			        		else if(submittedWords.contains(word))
			        		{
			        			statusText = word + " : Bu kelime girilmişti.";
			        			wordValid = false;
			        		}
			        		else if(dictionary.WordExists(word))
			        		{
			        			// For example, "kedi" sums k 1 + e 1 + d 3 + i 1 = 6, times 4
			        			// letters = 24.
			        			int tempPoint = CalculatePoint(word);
			        			overallPoint += tempPoint;
			        			statusText = word + " ["+ tempPoint + "]";
			        			wordValid = true;
			        			submittedWords.add(word);
			        		}
			        		else {
			        			statusText = word + " [X]";
			        			wordValid = false;
			        		}
			        	}
			        	selectedLetters.clear();
			        	lastLetter = null;
			          break;
			      }   
			      invalidate();
			  }
		    return true;
		  }
		
		/**
		 * True only for the eight surrounding cells; the same cell and any cell two or more steps
		 * away give false.
		 */
		private boolean isNeighbor(Letter letter1, Letter letter2){
			int letter1RowIndex = letter1.getRowIndex();
			int letter1ColIndex = letter1.getColumnIndex();
			int letter2RowIndex = letter2.getRowIndex();
			int letter2ColIndex = letter2.getColumnIndex();
			
			boolean result = false;
			if(letter2RowIndex == letter1RowIndex - 1){
				if(letter2ColIndex >= letter1ColIndex - 1 && letter2ColIndex <= letter1ColIndex + 1)
					result = true;
			}
			else if(letter2RowIndex == letter1RowIndex){
				if(letter2ColIndex == letter1ColIndex - 1 || letter2ColIndex == letter1ColIndex + 1)
					result = true;
			}
			else if(letter2RowIndex == letter1RowIndex + 1){
				if(letter2ColIndex >= letter1ColIndex - 1 && letter2ColIndex <= letter1ColIndex + 1)
					result = true;
			}
			return result;
		}
		
		private String GetWord()
		{
			String word = "";
        	for(int i=0; i<selectedLetters.size(); i++)
        	{
        		word += selectedLetters.get(i).GetLetter();
        	}
        	return word;
		}
		
		/**
		 * The letter values are summed and then multiplied by the word length, so longer words
		 * gain twice.
		 */
		private int CalculatePoint(String word)
		{
			int point = 0;
			for(int j=0; j< word.length(); j++){
				point += points[GetLetterIndex(word.charAt(j))];
			}
			return word.length() * point;
		}
		
		/**
		 * Linear search returning the alphabet position, or -1 when the character is not in the
		 * alphabet.
		 */
		int GetLetterIndex(char chr){
			for(int i=0; i<alphabet.length; i++){
				if(alphabet[i] == chr)
					return i;
			}
			return -1;
		}
		   
		/**
		 * Each tick reposts itself before decrementing, counting 120 down to 0; the tick that
		 * finds 0 does not repost, so the game ends about 121 seconds after it starts, with 0
		 * shown for one second.
		 */
		private Runnable mUpdateTimeTask = new Runnable() {
	        public void run() {
	        	if(remainingSeconds == 0){
	        		mHandler.removeCallbacks(mUpdateTimeTask);
	        		gameFinished = true;
		        	selectedLetters.clear();
		        	// SavePoint returns a 0-based rank or -1, shown here as a 1-based rank.
		        	int order = SavePoint(overallPoint);
		        	statusText = "Oyun bitti";
		        	if(order != -1){
		        		order++;
		        		statusText = "Oyun bitti. En yüksek "+order+". puan.";
		        	}
		        	// Set so that the final message is drawn in green.
		        	wordValid = true;
		        	newButton.setVisibility(VISIBLE);
	        	}
	        	else{
		            mHandler.postDelayed(mUpdateTimeTask, 1000);
		            remainingSeconds--;
	        	}
	            invalidate();
	        }
	    };
	    
	    // Back replaces this view with the menu; its timer stops with it, so the abandoned game
	    // neither ticks on nor saves its score.
	    @Override
	    protected void onDetachedFromWindow() {
	        super.onDetachedFromWindow();
	        mHandler.removeCallbacks(mUpdateTimeTask);
	    }
	    
	   /**
	    * Uses the enclosing activity's private preferences, the same store InitHighScoreView
	    * reads. The new score goes before the first stored score it strictly beats, so ties rank
	    * below older entries: with [300, 200, 200, 0, ...], a score of 200 lands at index 3 and is
	    * shown as 4th. A score of 0 never beats the defaults.
	    */
	   private int SavePoint(int point){
		   SharedPreferences settings = getPreferences(MODE_PRIVATE);
		   ArrayList<Integer> highPoints = new ArrayList<Integer>();
		   ArrayList<String> dates = new ArrayList<String>();
		   for(int i=0; i<10; i++){
			   highPoints.add(settings.getInt("point" + (i+1), 0));
			   dates.add(settings.getString("date" + (i+1), "--/--/----"));
		   }
		   
		   int index = -1;
		   for(int i=0; i<highPoints.size(); i++){
			   int tempPoint = highPoints.get(i);
			   if(point > tempPoint)
			   {
				   index = i;
				   break;
			   }
		   }
		   if(index != -1)
		   {
			   highPoints.add(index, point);
			   Calendar cal = Calendar.getInstance();
			   SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
               String tempDate = sdf.format(cal.getTime());
			   dates.add(index, tempDate);
			   // After the insert the lists hold eleven entries; dropping index 10 keeps exactly
			   // ten.
			   highPoints.remove(10);
			   dates.remove(10);
		   }
	       // All ten entries are written back even when nothing changed, and commit writes them
	       // synchronously before the rank is returned.
	       SharedPreferences.Editor editor = settings.edit();
	       for(int i=0; i<highPoints.size(); i++){
	    	   editor.putInt("point" + (i+1), highPoints.get(i));
	    	   editor.putString("date" + (i+1), dates.get(i));
	       }
	       editor.commit();
	       return index;
	   }
	}	
}

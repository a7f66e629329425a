/*
 * Drives the game screen of KelimeTreniActivity under Robolectric: each test starts a game from
 * the menu, sends synthetic touches at tile centres and advances the main looper clock to run the
 * 120-second countdown. Private GameView state is read by reflection. A backtracking search finds
 * a seed word on the 5x5 board so the tests work with any random layout, and a local formula gives
 * the expected score.
 */
package com.telvevo.kelimetreni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest {
	private KelimeTreniActivity activity;
	private KelimeTreniActivity.GameView game;

	@Before
	public void startGame() {
		// The game view is reached through the CompositeView that is the content frame's first
		// child after Start is clicked, so the lookup must follow the click.
		activity = Robolectric.buildActivity(KelimeTreniActivity.class).setup().get();
		activity.findViewById(R.id.startBtn).performClick();
		ViewGroup content = activity.findViewById(android.R.id.content);
		game = ((KelimeTreniActivity.CompositeView) content.getChildAt(0)).gView;
	}

	/**
	 * Field names must match GameView's declared fields exactly, or getDeclaredField throws
	 * NoSuchFieldException.
	 */
	private Object field(String name) throws Exception {
		Field f = KelimeTreniActivity.GameView.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(game);
	}

	private Letter tile(int row, int column) {
		// Tiles are kept row by row, five to a row, so row 1, column 3 is index 8.
		return game.letters.get(row * 5 + column);
	}

	private void touch(int action, Letter letter) {
		// The touch point is the tile's x and y plus half a letter's width and height, so it lands
		// inside that tile.
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
				(float) (letter.getX() + game.letterWidth / 2), (float) (letter.getY() + game.letterHeight / 2), 0));
	}

	/**
	 * Mimics a drag: a down on the first tile, a move over every tile including the first, and an
	 * up on the last.
	 */
	private void trace(List<Letter> path) {
		touch(MotionEvent.ACTION_DOWN, path.get(0));
		for (Letter letter : path)
			touch(MotionEvent.ACTION_MOVE, letter);
		touch(MotionEvent.ACTION_UP, path.get(path.size() - 1));
	}

	// A path of neighbouring tiles that spells word, or null.
	private List<Letter> find(String word, List<Letter> path) {
		// The search succeeds once the path is as long as the word; otherwise it appends an unused
		// tile holding the next letter within one row and one column of the last tile, diagonals
		// included, and recurses, removing the tile again on a dead end.
		if (path.size() == word.length())
			return path;
		// With an empty path there is no last tile, so the first letter may start anywhere.
		Letter last = path.isEmpty() ? null : path.get(path.size() - 1);
		for (Letter letter : game.letters) {
			if (letter.GetLetter() == word.charAt(path.size()) && !path.contains(letter) && (last == null
					|| Math.abs(letter.getRowIndex() - last.getRowIndex()) <= 1 && Math.abs(letter.getColumnIndex() - last.getColumnIndex()) <= 1)) {
				path.add(letter);
				if (find(word, path) != null)
					return path;
				path.remove(path.size() - 1);
			}
		}
		return null;
	}

	private List<Letter> seedWordOnBoard() {
		for (String word : game.dictionary.seedList) {
			List<Letter> path = find(word, new ArrayList<Letter>());
			if (path != null)
				return path;
		}
		return null;
	}

	/**
	 * Length times the letter-point sum: a three-letter word with letters worth 1, 2 and 3 scores
	 * 3 × 6 = 18.
	 */
	private int points(String word) {
		int sum = 0;
		for (char c : word.toCharArray())
			sum += game.points[game.GetLetterIndex(c)];
		return word.length() * sum;
	}

	private String spell(List<Letter> path) {
		String word = "";
		for (Letter letter : path)
			word += letter.GetLetter();
		return word;
	}

	@Test
	public void startShowsFreshBoardAndCountdown() throws Exception {
		assertEquals(1, KelimeTreniActivity.currentView);
		assertEquals(25, game.letters.size());
		for (Letter letter : game.letters)
			assertTrue(game.GetLetterIndex(letter.GetLetter()) >= 0);
		assertNotNull(seedWordOnBoard());
		assertEquals(0, field("overallPoint"));
		assertEquals(120, field("remainingSeconds"));
		assertEquals(View.INVISIBLE, game.newButton.getVisibility());
		// One idle second on the main looper is one countdown tick.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(119, field("remainingSeconds"));
	}

	@Test
	public void tracedWordsAreScoredOnce() throws Exception {
		List<Letter> path = seedWordOnBoard();
		String word = spell(path);
		trace(path);
		int score = points(word);
		assertEquals(score, field("overallPoint"));
		assertEquals(word + " [" + score + "]", field("statusText"));
		assertTrue((Boolean) field("wordValid"));
		// Repeating a scored word and tracing only two letters are both rejected with their own
		// status messages.
		trace(path);
		assertEquals(word + " : Bu kelime girilmişti.", field("statusText"));
		trace(path.subList(0, 2));
		assertEquals(spell(path.subList(0, 2)) + " : En az üç harf girilmelidir.", field("statusText"));
		// Any full row is a connected path; the first row that is not a word is traced to check
		// rejection, and if all five rows are words this check is skipped.
		for (int row = 0; row < 5; row++) {
			List<Letter> line = game.letters.subList(row * 5, row * 5 + 5);
			String text = spell(line);
			if (!game.dictionary.WordExists(text)) {
				trace(line);
				assertEquals(text + " [X]", field("statusText"));
				assertFalse((Boolean) field("wordValid"));
				break;
			}
		}
		// None of the rejected traces changed the score.
		assertEquals(score, field("overallPoint"));
	}

	@Test
	public void nonNeighbourDropsSelection() throws Exception {
		touch(MotionEvent.ACTION_DOWN, tile(0, 0));
		touch(MotionEvent.ACTION_MOVE, tile(1, 1));
		assertEquals(2, ((List<?>) field("selectedLetters")).size());
		// Column 3 is two columns from column 1, so this move is no neighbour and clears the whole
		// selection; the following up leaves the status empty.
		touch(MotionEvent.ACTION_MOVE, tile(1, 3));
		assertTrue(((List<?>) field("selectedLetters")).isEmpty());
		touch(MotionEvent.ACTION_UP, tile(1, 3));
		assertEquals("", field("statusText"));
	}

	@Test
	public void backAbandonsGameWithoutSavingItsScore() {
		trace(seedWordOnBoard());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.findViewById(R.id.startBtn).performClick();
		// The points from the game abandoned with back are not saved, and the new game ends at 0,
		// so the first slot stays 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
		assertEquals(0, activity.getPreferences(Context.MODE_PRIVATE).getInt("point1", 0));
	}

	@Test
	public void gameOverSavesScoreByRankAndNewGameRestarts() throws Exception {
		List<Letter> path = seedWordOnBoard();
		trace(path);
		int score = points(spell(path));
		// An equal earlier score keeps its place above the new one.
		activity.getPreferences(Context.MODE_PRIVATE).edit().putInt("point1", score).putString("date1", "01/01/2000").commit();
		// After 120 ticks the counter reads 0 but the game is not finished yet; the next tick ends
		// it, ranks the score and shows the new-game button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
		assertEquals(0, field("remainingSeconds"));
		assertFalse((Boolean) field("gameFinished"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("Oyun bitti. En yüksek 2. puan.", field("statusText"));
		assertEquals(View.VISIBLE, game.newButton.getVisibility());
		trace(path.subList(0, 2));
		assertEquals("Oyun bitti. En yüksek 2. puan.", field("statusText"));

		game.newButton.performClick();
		assertEquals(0, field("overallPoint"));
		assertEquals(120, field("remainingSeconds"));
		assertEquals(View.INVISIBLE, game.newButton.getVisibility());
		// A score of 0 gets no rank.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
		assertEquals("Oyun bitti", field("statusText"));

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.findViewById(R.id.highScoresBtn).performClick();
		ListView list = activity.findViewById(R.id.ListView1);
		String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		assertEquals("1. [" + score + "] Tarih:01/01/2000", list.getAdapter().getItem(0));
		// The seeded entry keeps first place, the new equal score is second with today's
		// dd/MM/yyyy date, and unused slots show 0 and dashes.
		assertEquals("2. [" + score + "] Tarih:" + today, list.getAdapter().getItem(1));
		assertEquals("3. [0] Tarih:--/--/----", list.getAdapter().getItem(2));
	}
}

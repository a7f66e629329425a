/*
 * Exercises the menu activity under Robolectric, launched through the package's launch intent so
 * the launcher entry is checked too. Tests cover the portrait full-screen menu, the ten high-score
 * slots before any game, the help screen and the return to the menu, and the exit confirmation
 * that back raises on the menu.
 */
package com.telvevo.kelimetreni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class KelimeTreniActivityTest {
	private KelimeTreniActivity activity;

	@Before
	public void startLauncherActivity() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Fails early if the launch intent names a different activity.
		assertEquals(KelimeTreniActivity.class.getName(), launch.getComponent().getClassName());
		activity = Robolectric.buildActivity(KelimeTreniActivity.class, launch).setup().get();
	}

	private void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void startOpensMenuFullScreenInPortrait() {
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		// Full screen is a window flag, so it is tested with a bit mask.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		for (int id : new int[]{R.id.startBtn, R.id.highScoresBtn, R.id.helpBtn})
			assertTrue(activity.findViewById(id).isShown());
	}

	@Test
	public void highScoresListTenEmptySlots() {
		activity.findViewById(R.id.highScoresBtn).performClick();
		ListView list = activity.findViewById(R.id.ListView1);
		// With no saved scores every slot shows a zero score and a dashed date.
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("1. [0] Tarih:--/--/----", list.getAdapter().getItem(0));
		assertEquals("10. [0] Tarih:--/--/----", list.getAdapter().getItem(9));
	}

	@Test
	public void helpOpensAndBackReturnsToMenu() {
		activity.findViewById(R.id.helpBtn).performClick();
		EditText help = activity.findViewById(R.id.editText1);
		// Only checks that the help text mentions the 120-second limit.
		assertTrue(help.getText().toString().contains("120 saniye"));
		back();
		assertTrue(activity.findViewById(R.id.startBtn).isShown());
		assertEquals(0, KelimeTreniActivity.currentView);
	}

	@Test
	public void backOnMenuAsksBeforeExit() {
		// The negative button keeps the activity open; the positive one finishes it once the main
		// looper has run its pending work.
		back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(activity.isFinishing());
		back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}

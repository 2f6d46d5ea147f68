/*
 * Tests MenuActivity against the preferences file it shares with the game: the best score for each
 * difficulty on the main menu, the loading countdown into the game, the leaderboard intent, the
 * settings panel's load, apply and cancel, the help panel and a challenge start request.
 * Preferences written before open() are the ones the menu reads when it is created. onMainMenu
 * tells the main menu from the panels by whether its best-score view exists.
 */
package com.elvavel.basketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	ActivityController<MenuActivity> controller;
	MenuActivity menu;

	static SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication()
				.getSharedPreferences(GameSettings.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
	}

	MenuActivity open() {
		controller = Robolectric.buildActivity(MenuActivity.class).setup();
		return menu = controller.get();
	}

	String text(int id) {
		return ((TextView) menu.findViewById(id)).getText().toString();
	}

	void click(int id) {
		menu.findViewById(id).performClick();
	}

	boolean onMainMenu() {
		// The settings and help panels have no best-score view, so its presence means the main
		// menu is showing.
		return menu.findViewById(R.id.tv_best_score) != null;
	}

	void pressBack() {
		// The menu must consume the back key, returning true.
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	@Test
	public void theMenuShowsTheBestScoreOfTheSavedDifficulty() {
		// Both scores are saved but no difficulty is, so hard's 5 shows. Saving hardLevel 1
		// switches the menu to normal's 7.
		preferences().edit().putInt("best_score_hard", 5).putInt("best_score_normal", 7).commit();
		// The first launch plays at hard.
		open();
		assertEquals("Best Score : 5", text(R.id.tv_best_score));
		assertNotNull(menu.findViewById(R.id.admob_ad));

		preferences().edit().putInt("hardLevel", 1).commit();
		open();
		assertEquals("Best Score : 7", text(R.id.tv_best_score));
	}

	@Test
	public void startShowsTheLoadingScreenAndATapStartsTheGame() throws Exception {
		open();
		click(R.id.btn_start);
		assertEquals("Loading", text(R.id.loading_ad));
		// The loading text changes every 3 s, so after 3.3 s it has gained one dot.
		Thread.sleep(3300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Loading .", text(R.id.loading_ad));
		// The last of the ticks, every 3 s.
		menu.mGameRemainderTime = 1;
		Thread.sleep(3000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Click to start", text(R.id.loading_ad));

		click(R.id.rl_loading);
		GameActivityTest.assertStarted(menu, GameActivity.class);
		assertTrue(menu.isFinishing());
		controller.pause();
		// Pausing after the game has started clears the menu's loading timer.
		assertNull(menu.mGameTimer);
	}

	@Test
	public void leaderboardsOpensTheFirstLeaderboard() {
		open();
		click(R.id.btn_leaderboards);
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(LeaderboardsScreenActivity.class.getName(), started.getComponent().getClassName());
		// Both the mode and leaderboard extras are 1. The default of 0 passed here makes a missing
		// extra fail.
		assertEquals(1, started.getIntExtra("mode", 0));
		assertEquals(1, started.getIntExtra("leaderboard", 0));
	}

	CheckBox sound() {
		return (CheckBox) menu.findViewById(R.id.chk_isSoundOn);
	}

	CheckBox vibration() {
		return (CheckBox) menu.findViewById(R.id.chk_isVibration);
	}

	RadioGroup difficulty() {
		return (RadioGroup) menu.findViewById(R.id.rdohardlevel);
	}

	@Test
	public void settingsShowTheDefaultsOnTheFirstLaunch() {
		open();
		click(R.id.btn_setting);
		assertTrue(sound().isChecked());
		assertTrue(vibration().isChecked());
		assertEquals(R.id.rdo_hard, difficulty().getCheckedRadioButtonId());
	}

	@Test
	public void applySavesTheThreeSettingsAndReturnsToTheMenu() {
		// Sound off and hardLevel 0 are saved. Vibration is left unsaved, so its box shows the
		// default, checked.
		preferences().edit().putBoolean("isSoundOn", false).putInt("hardLevel", 0).commit();
		open();
		click(R.id.btn_setting);
		assertFalse(sound().isChecked());
		assertTrue(vibration().isChecked());
		assertEquals(R.id.rdo_easy, difficulty().getCheckedRadioButtonId());

		sound().setChecked(true);
		vibration().setChecked(false);
		difficulty().check(R.id.rdo_common);
		click(R.id.btn_apply);
		assertTrue(preferences().getBoolean("isSoundOn", false));
		assertFalse(preferences().getBoolean("isVibration", true));
		// rdo_common is saved as 1, and the session mode takes the same value.
		assertEquals(1, preferences().getInt("hardLevel", -1));
		assertEquals(Integer.valueOf(1), SLUIApplication.getGamePlaySessionMode());
		assertEquals("Apply Successfully!", ShadowToast.getTextOfLatestToast());
		assertTrue(onMainMenu());
	}

	@Test
	public void cancelAndTheBackKeyLeaveTheSavedSettings() {
		// Easy and normal have best scores but hard has none, so "Best Score : 0" shows that hard
		// is still the difficulty after cancel.
		preferences().edit().putInt("best_score_easy", 9).putInt("best_score_normal", 7).commit();
		open();
		click(R.id.btn_setting);
		sound().setChecked(false);
		difficulty().check(R.id.rdo_easy);
		click(R.id.btn_cancel);
		assertTrue(onMainMenu());
		// The saved difficulty is hard.
		assertEquals("Best Score : 0", text(R.id.tv_best_score));

		click(R.id.btn_setting);
		vibration().setChecked(false);
		difficulty().check(R.id.rdo_common);
		pressBack();
		assertTrue(onMainMenu());
		assertEquals("Best Score : 0", text(R.id.tv_best_score));
		// Neither cancel nor the back key wrote any of the three settings keys.
		assertFalse(preferences().contains("isSoundOn"));
		assertFalse(preferences().contains("isVibration"));
		assertFalse(preferences().contains("hardLevel"));
	}

	@Test
	public void helpReturnsWithItsBackButtonAndTheBackKey() {
		open();
		click(R.id.btn_help);
		assertFalse(onMainMenu());
		click(R.id.btn_help_back);
		assertTrue(onMainMenu());

		click(R.id.btn_help);
		pressBack();
		assertTrue(onMainMenu());
	}

	@Test
	public void aChallengeRequestStartsTheGameInItsMode() {
		open();
		// A challenge request for mode 0 sets the session mode and starts the game. Unlike the
		// start button, it leaves the menu open.
		menu.onStartGamePlayRequest(0);
		assertEquals(Integer.valueOf(0), SLUIApplication.getGamePlaySessionMode());
		GameActivityTest.assertStarted(menu, GameActivity.class);
		assertFalse(menu.isFinishing());
	}
}

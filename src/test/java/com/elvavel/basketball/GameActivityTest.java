/*
 * Drives GameActivity as a player would. play() starts it through MenuActivity's start and loading
 * taps. The tests then throw by touch, run frames on the main looper and feed clock seconds
 * through tick(). The game's own timer is cancelled in play(), so only tick() moves the clock, and
 * stopClock cancels any timer still set after each test. Assertions read the activity's fields
 * (score, level, remaining time, timer, playing flag), its views, the sounds it played and the
 * saved preferences. Level 1 is expected to have 45 seconds and a target of 30, and level 2 35
 * seconds and a target of 55.
 */
package com.elvavel.basketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scoreloop.client.android.ui.PostScoreOverlayActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;

import java.time.Duration;

import net.sf.gamine.common.Float3;
import net.sf.gamine.common.Rotation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * Kept so tests can pause and resume the game's lifecycle. game is the running activity and
	 * stays null until play() or a test builds one, which stopClock checks.
	 */
	ActivityController<GameActivity> controller;
	GameActivity game;

	/** Starts the game from the menu, as a player does, and runs frames until the camera turn ends. */
	GameActivity play() {
		// btn_start opens the loading screen and a tap on rl_loading starts the game. Pausing the
		// menu stops its own loading timer.
		ActivityController<MenuActivity> menuController = Robolectric.buildActivity(MenuActivity.class).setup();
		MenuActivity menu = menuController.get();
		menu.findViewById(R.id.btn_start).performClick();
		menu.findViewById(R.id.rl_loading).performClick();
		menuController.pause();
		// The game is built from the intent the menu actually started, so the extras the menu puts
		// into it reach the game.
		controller = Robolectric.buildActivity(GameActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
		game = controller.get();
		// The clock is driven by tick() instead of real seconds.
		game.mGameTimer.cancel();
		// 120 frames are 1.92 s of looper time, enough for the opening camera turn to finish so
		// that mGamePlaying is already true when play() returns.
		frames(120);
		return game;
	}

	@After
	public void stopClock() {
		if (game != null && game.mGameTimer != null)
			game.mGameTimer.cancel();
	}

	static void frames(int count) {
		// A frame is 16 ms. idleFor runs every message and delayed task due within the span, for
		// example frames(90) runs 1.44 s of game time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * count));
	}

	/** One second of the game's clock, as its timer sends it. */
	void tick() {
		Message message = Message.obtain();
		message.obj = "update_time";
		game.mHandler.sendMessage(message);
		// idle() delivers the message at once, so each call takes exactly one second off the
		// clock, as 45 becoming "44" shows.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void endLevel() {
		// Level 1 takes 45 ticks. The loop ends only because the clock running out clears
		// mGamePlaying.
		while (game.mGamePlaying)
			tick();
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, with no meta state, so each call is a separate
		// single event.
		game.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Press at the screen's centre, drag by (dx, up) and release. */
	void release(float dx, float up) {
		// Screen y grows downward, so up is subtracted: a positive up drags toward the top of the
		// screen.
		float x = game.getWindowManager().getDefaultDisplay().getWidth() / 2f, y = 300;
		touch(MotionEvent.ACTION_DOWN, x, y);
		// With both offsets zero no MOVE is sent, making a plain tap, which scoringRules expects
		// to throw nothing.
		if (dx != 0 || up != 0)
			touch(MotionEvent.ACTION_MOVE, x + dx, y - up);
		touch(MotionEvent.ACTION_UP, x + dx, y - up);
	}

	/** A release, then the ball's flight. */
	void shoot(float dx, float up) {
		release(dx, up);
		// 90 frames (1.44 s) are assumed long enough for the ball to reach the ring and for any
		// score to be counted.
		frames(90);
	}

	String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	boolean visible(int id) {
		return game.findViewById(id).getVisibility() == View.VISIBLE;
	}

	boolean played(int rawId) {
		// The pool's record of played sounds lasts for the whole test unless cleared, so later
		// checks also see earlier plays.
		return shadowOf(game.mSound_Effects.mSoundPool).wasResourcePlayed(rawId);
	}

	SharedPreferences preferences() {
		return game.getSharedPreferences(GameSettings.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
	}

	static void assertStarted(Activity from, Class<?> to) {
		// Each call takes the next started intent off the shadow's queue, so repeated calls see
		// successive starts.
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), started.getComponent().getClassName());
	}

	@Test
	public void startTurnsTheCameraToTheFirstLevelThenPlays() {
		play();
		assertTrue(game.mGamePlaying);
		assertEquals("lv.1 target score : 30 ", text(R.id.tv_shotting));
		assertEquals(45, game.mGameRemainderTime);
		Float3 camera = game.mDefaultSequence.getRenderStage().getCameraPosition(new Float3());
		// At level 1 the camera sits at z 40 with no yaw, within 0.02 rad.
		assertEquals(40, camera.z, 0.1);
		assertEquals(0, cameraYaw(), 0.02);
	}

	@Test
	public void aThrowThroughTheCentreScoresThreeOnce() {
		play();
		shoot(0, 90);
		assertEquals("3", text(R.id.tv_score));
		assertEquals(3, game.mGameScore);
		assertTrue(played(R.raw.shoot));
		assertTrue(played(R.raw.shot3));
		// A score also vibrates for 20 ms.
		assertEquals(20, shadowOf(game.mSound_Effects.vibrator).getMilliseconds());
		// The ball coming back into the ring scores nothing more until the next throw.
		game.mBodyBasketball.setBodyPosition(0, new Float3(0, 3, -30));
		game.mBodyBasketball.setBodyVelocity(0, new Float3());
		frames(10);
		assertEquals(3, game.mGameScore);
		// The net animation is over and the level's target is shown again.
		assertEquals("lv.1 target score : 30 ", text(R.id.tv_shotting));
	}

	@Test
	public void theShotMessageShowsWhileTheNetMoves() {
		play();
		release(0, 90);
		int frame = 0;
		// Steps one frame at a time, for at most 90, until the first score appears, and then
		// checks the message while the net still moves.
		while (game.mGameScore == 0 && frame++ < 90)
			frames(1);
		assertEquals(game.getString(R.string.shotting_message), text(R.id.tv_shotting));
	}

	@Test
	public void scoringRules() {
		play();
		// Through the ring but off its centre: 2.
		shoot(7, 90);
		assertEquals(2, game.mGameScore);
		assertTrue(played(R.raw.shot2));
		assertFalse(played(R.raw.shot3));
		// A tap without a drag throws nothing.
		shadowOf(game.mSound_Effects.mSoundPool).clearPlayed();
		shoot(0, 0);
		assertEquals(2, game.mGameScore);
		assertFalse(played(R.raw.shoot));
	}

	@Test
	public void theClockCountsDownTicksUnderTenAndEndsTheLevel() {
		play();
		tick();
		assertEquals("44", text(R.id.tv_time));
		assertFalse(played(R.raw.timecount));
		// The loop stops at 9 seconds, and by then the countdown sound has played: it starts once
		// the time drops below ten.
		while (game.mGameRemainderTime > 9)
			tick();
		assertTrue(played(R.raw.timecount));
		assertFalse(visible(R.id.ll_game_end));
		endLevel();
		assertEquals("0", text(R.id.tv_time));
		assertTrue(visible(R.id.ll_game_end));
	}

	@Test
	public void tenBasketsWinTheFirstLevel() {
		play();
		// Ten centre throws of 3 each make exactly 30, the level-1 target, so reaching the target
		// wins and the level moves on to 2.
		for (int i = 0; i < 10; i++)
			shoot(0, 90);
		endLevel();
		assertEquals(30, game.mGameScore);
		assertTrue(visible(R.id.ll_game_end));
		assertTrue(visible(R.id.btn_continue));
		assertFalse(visible(R.id.btn_commit));
		assertEquals(R.drawable.page_youwin,
				shadowOf(((ImageView) game.findViewById(R.id.tv_level_message)).getDrawable()).getCreatedFromResId());
		assertEquals(2, game.mGameLevel);
	}

	@Test
	public void aScoreBelowTheTargetLoses() {
		play();
		// 29 is one under the target, so the level is lost, the commit button replaces continue
		// and the level stays 1.
		game.mGameScore = 29;
		endLevel();
		assertTrue(visible(R.id.btn_commit));
		assertFalse(visible(R.id.btn_continue));
		assertEquals(R.drawable.page_gameover,
				shadowOf(((ImageView) game.findViewById(R.id.tv_level_message)).getDrawable()).getCreatedFromResId());
		assertEquals(1, game.mGameLevel);
	}

	@Test
	public void continueTurnsToTheNextLevel() {
		play();
		game.mGameScore = 30;
		endLevel();
		game.findViewById(R.id.btn_continue).performClick();
		assertFalse(visible(R.id.ll_game_end));
		frames(120);
		assertTrue(game.mGamePlaying);
		// After continue, level 2 starts with 35 seconds, a target of 55 and the camera turned by
		// π/4.
		assertEquals(35, game.mGameRemainderTime);
		assertEquals("lv.2 target score : 55 ", text(R.id.tv_shotting));
		assertEquals(Math.PI / 4, cameraYaw(), 0.02);
	}

	/** Plays a game at the saved difficulty that ends with the given score, then goes back to the menu. */
	String bestScoreOnTheMenuAfterAGameOf(int score) {
		play();
		game.mGameScore = score;
		endLevel();
		// Back on the end panel finishes the game. The menu is then built from the intent the game
		// started and shows the best score it reads.
		game.findViewById(R.id.btn_back).performClick();
		assertTrue(game.isFinishing());
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, shadowOf(game).getNextStartedActivity())
				.setup().get();
		return ((TextView) menu.findViewById(R.id.tv_best_score)).getText().toString();
	}

	@Test
	public void theBestScoreIsKeptPerDifficultyAndNeverLowered() {
		// The first launch plays at hard.
		assertEquals("Best Score : 50", bestScoreOnTheMenuAfterAGameOf(50));
		assertEquals("Best Score : 50", bestScoreOnTheMenuAfterAGameOf(20));
		assertEquals(50, preferences().getInt("best_score_hard", 0));
		assertFalse(preferences().contains("best_score_easy"));
		assertFalse(preferences().contains("best_score_normal"));
	}

	@Test
	public void commitSubmitsTheBestScoreThenShowsTheOverlaysAndReturnsToTheMenu() {
		play();
		game.mGameScore = 10;
		endLevel();
		game.findViewById(R.id.btn_commit).performClick();
		// Commit shows a progress dialog. Idling the looper delivers the posted submit answer,
		// which must close the dialog before the first overlay is started.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(progress.isShowing());
		ShadowActivity shadow = shadowOf(game);
		ShadowActivity.IntentForResult result = shadow.getNextStartedActivityForResult();
		assertEquals(ShowResultOverlayActivity.class.getName(), result.intent.getComponent().getClassName());
		// Closing the result overlay opens the post-score overlay while the game is still alive.
		// Closing that one starts the menu and finishes the game.
		shadow.receiveResult(result.intent, Activity.RESULT_CANCELED, null);
		result = shadow.getNextStartedActivityForResult();
		assertEquals(PostScoreOverlayActivity.class.getName(), result.intent.getComponent().getClassName());
		assertFalse(game.isFinishing());
		shadow.receiveResult(result.intent, Activity.RESULT_CANCELED, null);
		assertStarted(game, MenuActivity.class);
		assertTrue(game.isFinishing());
	}

	@Test
	public void commitAnsweredWithStatusThreeClosesTheGame() {
		play();
		endLevel();
		// The observer is replaced so that the game receives status 3 instead of a success.
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver((status, error) -> game.onScoreSubmit(3, error));
		game.findViewById(R.id.btn_commit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult result = shadowOf(game).getNextStartedActivityForResult();
		// Clearing the queue leaves only starts made after the overlay closes. The null check then
		// shows that status 3 finishes the game without opening the post-score overlay or the
		// menu.
		shadowOf(game).clearNextStartedActivities();
		shadowOf(game).receiveResult(result.intent, Activity.RESULT_CANCELED, null);
		assertTrue(game.isFinishing());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void backOnTheEndPanelAndTheBackKeyReturnToTheMenu() {
		play();
		endLevel();
		game.findViewById(R.id.btn_back).performClick();
		assertStarted(game, MenuActivity.class);
		assertTrue(game.isFinishing());

		game = null;
		play();
		// onKeyDown must return true, consuming the back key, as well as start the menu.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertStarted(game, MenuActivity.class);
		assertTrue(game.isFinishing());
	}

	Menu optionsMenu() {
		Menu menu = new RoboMenu(game);
		// Only onPrepareOptionsMenu fills the menu here, so the item count and titles come from it
		// alone.
		game.onPrepareOptionsMenu(menu);
		return menu;
	}

	float ballHeight() {
		return game.mBodyBasketball.getBodyPosition(0, new Float3()).y;
	}

	float cameraYaw() {
		// Yaw is the rotation angle about y, in radians.
		return game.mDefaultSequence.getRenderStage().getCameraRotation(new Rotation())
				.getRotationAngles(new Float3()).y;
	}

	@Test
	public void pauseAndContinueStopAndStartTheClockAndTheFrames() {
		play();
		assertEquals(game.getString(R.string.pause), optionsMenu().findItem(R.id.menu_pause).getTitle());
		// Pause clears the timer and stops the frames, so the ball's height stays exactly the same
		// over 30 frames. The menu item's title changes to continue.
		shadowOf(game).clickMenuItem(R.id.menu_pause);
		assertNull(game.mGameTimer);
		float height = ballHeight();
		frames(30);
		assertEquals(height, ballHeight(), 0);
		assertEquals(game.getString(R.string.continued), optionsMenu().findItem(R.id.menu_pause).getTitle());

		// A second click resumes play: a new timer is set and the ball moves again.
		shadowOf(game).clickMenuItem(R.id.menu_pause);
		assertTrue(game.mGamePlaying);
		assertNotNull(game.mGameTimer);
		frames(30);
		assertNotEquals(height, ballHeight(), 0.01);
	}

	@Test
	public void pauseOutsidePlaySaysTheGameIsNotPlaying() {
		// Built directly rather than through play(), so the camera is still turning. Pause then
		// only shows a toast and mGamePause stays false.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		game = controller.get();
		// The camera is still turning.
		shadowOf(game).clickMenuItem(R.id.menu_pause);
		assertEquals("The game is not playing", ShadowToast.getTextOfLatestToast());
		assertFalse(game.mGamePause);
	}

	@Test
	public void theOptionsMenuIsEmptyWhileTheGameIsNotRunning() {
		play();
		// Four items show while the game runs and none once it is paused by the lifecycle.
		assertEquals(4, optionsMenu().size());
		controller.pause();
		assertEquals(0, optionsMenu().size());
	}

	@Test
	public void restartGoesBackToTheFirstLevelWithNoScore() {
		play();
		game.mGameScore = 30;
		endLevel();
		// Restart from the end panel goes back to level 1 with no score, and play begins again
		// after the camera turn.
		shadowOf(game).clickMenuItem(R.id.menu_restart);
		assertEquals(1, game.mGameLevel);
		assertEquals(0, game.mGameScore);
		frames(120);
		assertTrue(game.mGamePlaying);
		assertEquals("lv.1 target score : 30 ", text(R.id.tv_shotting));
	}

	@Test
	public void soundTogglesAndIsSaved() {
		play();
		shadowOf(game).clickMenuItem(R.id.menu_sound);
		assertEquals("Sound OFF !", ShadowToast.getTextOfLatestToast());
		// Each default is the opposite of the expected value, so a missing key fails the check as
		// well.
		assertFalse(preferences().getBoolean("isSoundOn", true));
		shadowOf(game).clickMenuItem(R.id.menu_sound);
		assertEquals("Sound ON !", ShadowToast.getTextOfLatestToast());
		assertTrue(preferences().getBoolean("isSoundOn", false));
	}

	@Test
	public void backInTheOptionsMenuReturnsToTheMenu() {
		play();
		shadowOf(game).clickMenuItem(R.id.menu_back);
		assertStarted(game, MenuActivity.class);
		assertTrue(game.isFinishing());
	}

	@Test
	public void leavingStopsTheClockAndTheFramesAndComingBackResumesPlay() throws Exception {
		play();
		controller.pause();
		assertNull(game.mGameTimer);
		assertFalse(game.mGamePlaying);
		float height = ballHeight();
		frames(30);
		assertEquals(height, ballHeight(), 0);

		// Resume starts a fresh timer in place of the one play() cancelled. After 1.3 s of real
		// time, idling delivers its first tick, so 45 becomes "44".
		controller.resume();
		assertTrue(game.mGamePlaying);
		frames(30);
		assertNotEquals(height, ballHeight(), 0.01);
		// The game's own timer ticks after a second.
		Thread.sleep(1300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("44", text(R.id.tv_time));
	}

	@Test
	public void leavingOnTheEndPanelOrDuringTheTurnKeepsThemOnReturn() {
		play();
		game.mGameScore = 30;
		endLevel();
		// Leaving on the end panel does not restart play. The new timer is cancelled so that it
		// cannot tick during the rest of the test.
		controller.pause().resume();
		game.mGameTimer.cancel();
		assertFalse(game.mGamePlaying);
		assertTrue(visible(R.id.ll_game_end));

		game.findViewById(R.id.btn_continue).performClick();
		frames(50);
		// Leaving 50 frames into the next camera turn holds play off. The turn then finishes and
		// level 2 starts after 120 more frames.
		controller.pause().resume();
		game.mGameTimer.cancel();
		assertFalse(game.mGamePlaying);
		frames(120);
		assertTrue(game.mGamePlaying);
		assertEquals("lv.2 target score : 55 ", text(R.id.tv_shotting));
		assertEquals(Math.PI / 4, cameraYaw(), 0.02);
	}
}

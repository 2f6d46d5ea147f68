package com.elvavel.basketball;

import android.app.Application;

/**
 * The application class. Holds the Scoreloop game-play session: whether a game is a normal one
 * or a challenge, and the mode (difficulty) its score is submitted under.
 */
public class SLUIApplication extends Application {

	public enum GamePlaySessionStatus {
		NONE, NORMAL, CHALLENGE
	}

	private static GamePlaySessionStatus _gamePlaySessionStatus = GamePlaySessionStatus.NONE;
	private static Integer _gamePlaySessionMode;

	public static void setGamePlaySessionStatus(GamePlaySessionStatus status) {
		_gamePlaySessionStatus = status;
	}

	public static void setGamePlaySessionMode(Integer mode) {
		_gamePlaySessionMode = mode;
	}

	public static Integer getGamePlaySessionMode() {
		return _gamePlaySessionMode;
	}
}

// Stand-in for the Scoreloop leaderboard service (outside code that can't be had here): there is
// no server and no account, so scores are kept in memory for this run and every submission succeeds.
package com.scoreloop.client.android.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ScoreloopManagerSingleton {

	static final int STATUS_SUCCESS = 1;

	private static final ScoreloopManagerSingleton INSTANCE = new ScoreloopManagerSingleton();

	/** Each kept score with the mode it was submitted under, in the order submitted. */
	static final List<Double> scores = new ArrayList<Double>();
	static final List<Integer> modes = new ArrayList<Integer>();

	private OnScoreSubmitObserver _scoreSubmitObserver;
	private OnStartGamePlayRequestObserver _startGamePlayRequestObserver;

	public static ScoreloopManagerSingleton get() {
		return INSTANCE;
	}

	public void setOnScoreSubmitObserver(OnScoreSubmitObserver observer) {
		_scoreSubmitObserver = observer;
	}

	public void setOnStartGamePlayRequestObserver(OnStartGamePlayRequestObserver observer) {
		_startGamePlayRequestObserver = observer;
	}

	/** No user is signed in here, so there is nobody to welcome back. */
	public void showWelcomeBackToast(long delay) {
	}

	/** Keeps the score, then answers the registered observer on the main thread. */
	public void onGamePlayEnded(Double score, Integer mode) {
		scores.add(score);
		modes.add(mode);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (_scoreSubmitObserver != null) {
					_scoreSubmitObserver.onScoreSubmit(STATUS_SUCCESS, null);
				}
			}
		});
	}
}

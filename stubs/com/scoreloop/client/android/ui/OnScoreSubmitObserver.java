// Stand-in for the Scoreloop leaderboard service (outside code that can't be had here).
package com.scoreloop.client.android.ui;

public interface OnScoreSubmitObserver {

	void onScoreSubmit(int status, Exception error);
}

// Stand-in for the Scoreloop leaderboard service (outside code that can't be had here).
package com.scoreloop.client.android.ui;

public interface OnStartGamePlayRequestObserver {

	void onStartGamePlayRequest(Integer mode);
}

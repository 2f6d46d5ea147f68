// Stand-in for the Scoreloop leaderboard service (outside code that can't be had here): there
// is no social network to post to, so it only says the score is on the leaderboard.
package com.scoreloop.client.android.ui;

public class PostScoreOverlayActivity extends ScoreActivity {

	@Override
	String text() {
		return "Your score is on the leaderboard";
	}
}

// Stand-in for the Scoreloop leaderboard service (outside code that can't be had here): shows
// the last score submitted.
package com.scoreloop.client.android.ui;

import java.util.List;

public class ShowResultOverlayActivity extends ScoreActivity {

	@Override
	String text() {
		List<Double> scores = ScoreloopManagerSingleton.scores;
		return scores.isEmpty() ? "No score submitted"
				: String.format("Score submitted: %.0f", scores.get(scores.size() - 1));
	}
}

// Stand-in for the Scoreloop leaderboard service (outside code that can't be had here): the
// leaderboard of the "mode" extra, from the scores kept in this run, highest first.
package com.scoreloop.client.android.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LeaderboardsScreenActivity extends ScoreActivity {

	@Override
	String text() {
		int mode = getIntent().getIntExtra("mode", 0);
		List<Double> kept = new ArrayList<Double>();
		for (int i = 0; i < ScoreloopManagerSingleton.scores.size(); i++) {
			if (ScoreloopManagerSingleton.modes.get(i) == mode) {
				kept.add(ScoreloopManagerSingleton.scores.get(i));
			}
		}
		Collections.sort(kept, Collections.reverseOrder());
		StringBuilder text = new StringBuilder("Leaderboard (mode " + mode + "):");
		for (Double score : kept) {
			text.append(String.format(" %.0f", score));
		}
		return kept.isEmpty() ? text + " no scores yet" : text.toString();
	}
}

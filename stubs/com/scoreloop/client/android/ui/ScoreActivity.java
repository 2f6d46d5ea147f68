// Stand-in for the Scoreloop leaderboard service (outside code that can't be had here): the
// base of its plain screens, one line of text each, closed with Back.
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

abstract class ScoreActivity extends Activity {

	abstract String text();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView textView = new TextView(this);
		textView.setText(text());
		setContentView(textView);
	}
}

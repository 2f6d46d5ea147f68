// Stand-in for the AdMob banner SDK (outside code that can't be had here): a plain grey strip
// with the word "Ad"; every request is answered at once as received.
package com.google.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

	private AdListener _listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		this(activity, null);
	}

	public void setAdListener(AdListener listener) {
		_listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (_listener != null) {
			_listener.onReceiveAd(this);
		}
	}
}

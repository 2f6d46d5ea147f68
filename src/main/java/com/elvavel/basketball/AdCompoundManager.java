/*
 * Manages one banner ad view for an activity, either found by id in the layout already set or
 * built in code inside a RelativeLayout holder and added to a caller's LinearLayout or
 * RelativeLayout. Both setup paths attach the same listener. showAd needs one of them to have run
 * first, since _admobView stays null until then. showAd builds the ad request once and reuses it
 * on later calls.
 */
package com.elvavel.basketball;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdCompoundManager {
	private AdView _admobView;
	private RelativeLayout _adHolder;
	private Activity _activity;
	AdRequest adRequest;

	/**
	 * All callbacks are empty, so ad loads and failures have no effect on the app.
	 */
	private AdListener _admobListener = new AdListener() {
		public void onReceiveAd(Ad ad) {
		}
	
		public void onPresentScreen(Ad ad) {
		}
	
		public void onLeaveApplication(Ad ad) {
		}
	
		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		}
	
		public void onDismissScreen(Ad ad) {
		}
	};

	public AdCompoundManager(Activity activity,
			boolean isAdAtBottom) {
		_activity = activity;
	}

	public void createAdView(LinearLayout parent, int index) {
		initAdViewByCode(_activity);
		parent.addView(_adHolder, index);
	}

	public void createAdView(RelativeLayout parent, RelativeLayout.LayoutParams params) {
		initAdViewByCode(_activity);
		parent.addView(_adHolder, params);
	}

	/**
	 * The id must name an AdView in the current content view, or findViewById returns null and
	 * setAdListener throws.
	 */
	public void initAdViewFromXml(int admobViewId) {
		_admobView = _activity.findViewById(admobViewId);
		_admobView.setAdListener(_admobListener);
	}

	private void initAdViewByCode(Activity activity) {
		_admobView = new AdView(activity, AdSize.IAB_BANNER,
				"YOUR_ADMOB_PUBLISHER_ID");
		_adHolder = new RelativeLayout(activity);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		_adHolder.addView(_admobView, params);
		_admobView.setAdListener(_admobListener);
	}

	/**
	 * The request is built only on the first call, with testing off, and every later call reloads
	 * with that same request.
	 */
	public void showAd() {
		_admobView.setVisibility(View.VISIBLE);
		if(adRequest== null)
		{
			adRequest = new AdRequest();
			adRequest.setTesting(false);
			adRequest.addKeyword("");
		}
        _admobView.loadAd(adRequest);
	}

	public void hideAd() {
		_admobView.setVisibility(View.GONE);
	}
}

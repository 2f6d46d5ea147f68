/*
 * Checks that AdCompoundManager builds its banner in code and places it in a parent layout. For a
 * LinearLayout it goes in at a child index, inside a holder group. For a RelativeLayout it goes in
 * with the caller's layout params. The same manager then switches the banner between visible and
 * gone with showAd and hideAd.
 */
package com.elvavel.basketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdCompoundManagerTest {

	@Test
	public void aBannerBuiltInCodeGoesIntoTheParentAtTheGivenPlaceAndHides() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout linear = new LinearLayout(activity);
		// Two placeholder children make index 1 fall between existing views, so the holder is
		// expected at position 1 and the second placeholder moves to 2.
		linear.addView(new View(activity));
		linear.addView(new View(activity));
		AdCompoundManager manager = new AdCompoundManager(activity, true);
		manager.createAdView(linear, 1);
		ViewGroup holder = (ViewGroup) linear.getChildAt(1);
		assertTrue(holder.getChildAt(0) instanceof AdView);
		manager.showAd();
		assertEquals(View.VISIBLE, holder.getChildAt(0).getVisibility());
		manager.hideAd();
		assertEquals(View.GONE, holder.getChildAt(0).getVisibility());

		RelativeLayout relative = new RelativeLayout(activity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(10, 10);
		new AdCompoundManager(activity, true).createAdView(relative, params);
		// assertSame requires the very params object passed in, not an equal one, to end up on the
		// added child.
		assertSame(params, relative.getChildAt(0).getLayoutParams());
	}
}

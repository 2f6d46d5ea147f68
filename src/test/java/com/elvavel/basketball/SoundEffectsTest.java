/*
 * Checks that SoundEffects plays nothing and does not vibrate when both GameSettings switches are
 * off. The switches are set after the object is built, so they act on the later play and
 * SetVibration calls.
 */
package com.elvavel.basketball;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoundEffectsTest {

	@Test
	public void nothingPlaysOrVibratesWhileSwitchedOff() {
		SoundEffects effects = new SoundEffects(RuntimeEnvironment.getApplication());
		GameSettings.isSoundOn = false;
		GameSettings.isVibration = false;
		effects.play(SoundEffects.shoot);
		effects.SetVibration(20);
		assertFalse(shadowOf(effects.mSoundPool).wasResourcePlayed(R.raw.shoot));
		assertFalse(shadowOf(effects.vibrator).isVibrating());
	}
}

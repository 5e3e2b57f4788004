/*
 * Tests the Unity AdMob interstitial plugin against the stub InterstitialAd. show() answers false
 * until the main looper delivers the load, then true once, then false until the next load arrives.
 * After a failed load, a single show() queues exactly one new load.
 */
package com.valtaren.plugins;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdmobInterstitialTest {

	private final ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());

	@Before
	public void setUp() {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void showsOnceLoadedAndLoadsTheNextAfterClose() {
		AdmobInterstitial plugin = new AdmobInterstitial("ad-unit");
		assertFalse(plugin.show());
		mainLooper.idle();
		assertTrue(plugin.show());
		// The stub clears its loaded flag on show and posts onAdClosed; idling runs that close and
		// then the next load.
		assertFalse(plugin.show());
		mainLooper.idle();
		assertTrue(plugin.show());
	}

	@Test
	public void showAfterAFailedLoadLoadsAgainOnce() {
		AdmobInterstitial plugin = new AdmobInterstitial("");
		mainLooper.idle();
		assertFalse(plugin.show());
		assertFalse(mainLooper.isIdle());
		// A second show() while a load is pending queues nothing more: one task runs and the
		// looper is idle again.
		assertFalse(plugin.show());
		mainLooper.runOneTask();
		assertTrue(mainLooper.isIdle());
	}
}

/*
 * Stands in for Unity by setting UnityPlayer.currentActivity, then prints what
 * AdmobInterstitial.show() returns before and after the main looper delivers its load. It then
 * does the same for a plugin whose load fails.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.valtaren.plugins.AdmobInterstitial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Does Unity's part for the AdMob interstitial plug-in and prints what show() answers.
 * Run with: mvn -B test -Pexample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void hostThePlugin() {
		ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();

		AdmobInterstitial plugin = new AdmobInterstitial("ad-unit-id");
		System.out.println("AdmobInterstitial: show() while loading " + plugin.show());
		mainLooper.idle();
		System.out.println("AdmobInterstitial: show() once loaded " + plugin.show());

		// An empty ad unit id makes the stub's load fail; a task still queued after show() is
		// printed as a new load request, and the final idle drains it.
		AdmobInterstitial failing = new AdmobInterstitial("");
		mainLooper.idle();
		System.out.println("AdmobInterstitial: show() after a failed load " + failing.show()
				+ ", new load requested " + !mainLooper.isIdle());
		mainLooper.idle();
	}
}

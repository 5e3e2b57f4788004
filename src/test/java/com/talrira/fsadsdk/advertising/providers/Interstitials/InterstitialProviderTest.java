/*
 * Checks that InterstitialProvider.create looks up the backend's show_limits entry named by the
 * provider's getName and applies it as the show limit. When that entry or the whole container is
 * missing, the default of three shows stays, and initialise is still called once. allowedShows
 * measures the limit by calling increaseShowCount until canShow turns false.
 */
package com.talrira.fsadsdk.advertising.providers.Interstitials;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.talrira.fsadsdk.advertising.AdManager;
import com.talrira.fsadsdk.advertising.json.ApplicationInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialProviderTest {

	/** A caller's provider. */
	static class CallerInterstitialProvider extends InterstitialProvider {
		int initialised = 0;

		@Override public void onResume(Activity activity) { }
		@Override public void onPause() { }
		@Override public void initialise() { initialised++; }
		@Override public void loadInterstitial() { }
		@Override public void setName(String string) { }
		@Override public String getName() { return "admob"; }
	}

	private static AdManager backend(String json) throws Exception {
		ApplicationInfo info = new ApplicationInfo(new JSONObject(json));
		// The lambda implements IResultContainer's single method, returning the parsed application
		// info.
		return new AdManager(() -> info);
	}

	/** @return how many shows canShow allows */
	private static int allowedShows(InterstitialProvider provider) {
		int shows = 0;
		// The cap of 100 ends the loop should canShow never turn false.
		while (provider.canShow() && shows < 100) {
			provider.increaseShowCount();
			shows++;
		}
		return shows;
	}

	@Test
	public void createAppliesTheNamedShowLimitThenInitialises() throws Exception {
		CallerInterstitialProvider provider = new CallerInterstitialProvider();
		// Only the "admob" entry matches getName, so the limit is 1 and mopub's 5 is ignored.
		provider.create(backend("{\"show_limits\":{\"admob\":1,\"mopub\":5}}"));
		assertEquals(1, provider.initialised);
		assertEquals(1, allowedShows(provider));
	}

	@Test
	public void anAbsentLimitKeepsTheDefaultAndANullContainerStillInitialises() throws Exception {
		CallerInterstitialProvider provider = new CallerInterstitialProvider();
		provider.create(backend("{\"show_limits\":{\"mopub\":1}}"));
		assertEquals(3, allowedShows(provider));

		CallerInterstitialProvider withoutBackend = new CallerInterstitialProvider();
		// With a null container, create still calls initialise and the default limit of three
		// stays.
		withoutBackend.create(new AdManager(null));
		assertEquals(1, withoutBackend.initialised);
		assertEquals(3, allowedShows(withoutBackend));
	}
}

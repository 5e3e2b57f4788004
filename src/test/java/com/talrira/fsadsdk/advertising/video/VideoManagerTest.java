/*
 * Tests VideoManager with caller-made VideoAdProvider subclasses that count plays, pauses and
 * resumes and report a view as soon as they play. Each provider is registered first and then
 * placed in a numbered group by its id. showVideoAd(group) is expected to play the first provider
 * in the group that has campaigns and is under its show limit, and otherwise to report one
 * failure. Further tests cover priority reordering, the three-show limit and forwarding of
 * callbacks to the caller's listener.
 */
package com.talrira.fsadsdk.advertising.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talrira.fsadsdk.advertising.AdManager;
import com.talrira.fsadsdk.advertising.video.providers.VideoAdProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoManagerTest {

	/** A caller's provider: plays at once when it has campaigns, and reports the view. */
	static class CallerVideoProvider extends VideoAdProvider {
		String name;
		boolean campaigns;
		int plays = 0;
		int pauses = 0;
		int resumes = 0;

		CallerVideoProvider(int id, String name, boolean campaigns) {
			setProviderID(id);
			this.name = name;
			this.campaigns = campaigns;
		}

		@Override public String getName() { return name; }
		@Override public void setName(String name) { this.name = name; }
		@Override public boolean hasCampaigns() { return campaigns; }
		@Override public void pause() { pauses++; }
		@Override public void resume(Activity activity) { resumes++; }

		@Override
		public boolean playVideo() {
			plays++;
			// This relies on the manager having set mListener when the provider was added; without
			// it, this call would throw.
			mListener.onAdViewed();
			return true;
		}

		IVideoAdListener listener() {
			return mListener;
		}
	}

	private int failed = 0;
	private int viewed = 0;
	private int cancelled = 0;

	/**
	 * A null container: these tests read nothing from the backend.
	 */
	private final VideoManager manager = new VideoManager(new AdManager(null), new IVideoAdListener() {
		@Override public void onAdFailed() { failed++; }
		@Override public void onAdViewed() { viewed++; }
		@Override public void onAdCancelled() { cancelled++; }
	});

	private CallerVideoProvider add(int id, String name, boolean campaigns, int group) {
		CallerVideoProvider provider = new CallerVideoProvider(id, name, campaigns);
		manager.addVideoAdProvider(provider);
		// The provider must be registered before its id is placed in a group.
		manager.addVideoAdProviderToGroup(id, group);
		return provider;
	}

	@Test
	public void playsFromTheFirstProviderOfTheGroup() {
		CallerVideoProvider first = add(1, "chartboostVid", true, 7);
		CallerVideoProvider second = add(2, "vungleVid", true, 7);
		// Both providers have campaigns, so the order in which they were added decides which one
		// plays.
		assertTrue(manager.showVideoAd(7));
		assertEquals(1, first.plays);
		assertEquals(0, second.plays);
		assertEquals(1, viewed);
		manager.pause();
		// A null activity is fine here because the caller's resume ignores it.
		manager.resume(null);
		assertEquals(1, first.pauses);
		assertEquals(1, first.resumes);
	}

	@Test
	public void aProviderWithoutCampaignsIsPassedOver() {
		CallerVideoProvider empty = add(1, "chartboostVid", false, 7);
		CallerVideoProvider full = add(2, "vungleVid", true, 7);
		assertTrue(manager.hasCampaigns(7));
		assertTrue(manager.showVideoAd(7));
		assertEquals(0, empty.plays);
		assertEquals(1, full.plays);
		assertEquals(0, failed);
	}

	@Test
	public void failsOnceWhenNoProviderPlaysOrTheGroupIsUnknown() {
		add(1, "chartboostVid", false, 7);
		add(2, "vungleVid", false, 7);
		assertFalse(manager.hasCampaigns(7));
		assertFalse(manager.showVideoAd(7));
		assertEquals(1, failed);
		// Group 8 has no providers; it answers false and reports one more failure, just like a
		// group without campaigns.
		assertFalse(manager.hasCampaigns(8));
		assertFalse(manager.showVideoAd(8));
		assertEquals(2, failed);
	}

	@Test
	public void reorderSortsTheGroupByTheGivenPriorities() {
		CallerVideoProvider chartboost = add(1, "chartboostVid", true, 7);
		CallerVideoProvider supersonic = add(2, "supersonicVid", true, 7);
		// The comparator ranks supersonicVid 0 and chartboostVid 1, so supersonicVid moves ahead
		// despite being added second.
		manager.reorderProvidersByPriority("supersonicVid,chartboostVid", 7);
		manager.showVideoAd(7);
		assertEquals(1, supersonic.plays);
		assertEquals(0, chartboost.plays);
	}

	@Test
	public void aProviderPastItsShowLimitIsPassedOver() {
		CallerVideoProvider first = add(1, "chartboostVid", true, 7);
		CallerVideoProvider second = add(2, "vungleVid", true, 7);
		// VideoAdProvider allows three shows, so after these the first provider's canShow is false
		// and the fourth show falls to the second provider.
		for (int i = 0; i < 3; i++) {
			assertTrue(manager.showVideoAd(7));
		}
		assertEquals(3, first.plays);
		assertTrue(manager.showVideoAd(7));
		assertEquals(3, first.plays);
		assertEquals(1, second.plays);
	}

	@Test
	public void providerCallbacksReachTheCallersListener() {
		CallerVideoProvider provider = add(1, "chartboostVid", true, 7);
		// The listener the manager installed passes each callback to the caller's listener exactly
		// once.
		provider.listener().onAdViewed();
		provider.listener().onAdFailed();
		provider.listener().onAdCancelled();
		assertEquals(1, viewed);
		assertEquals(1, failed);
		assertEquals(1, cancelled);
	}
}

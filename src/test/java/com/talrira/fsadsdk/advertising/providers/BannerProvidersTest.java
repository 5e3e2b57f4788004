/*
 * Robolectric tests that put each banner provider into a RelativeLayout set as an activity's
 * content. Each test counts the listener's success and failure reports and checks the banner's
 * size, position, visibility and removal. The create helper idles the main looper so the stub
 * networks' queued answers arrive, then reads the target's first child. Config qualifiers change
 * density and screen width, which changes the chosen size and device type.
 */
package com.talrira.fsadsdk.advertising.providers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BannerProvidersTest {

	private Activity activity;
	private RelativeLayout target;
	/**
	 * These start at zero in every test, because JUnit builds a new instance for each test method.
	 */
	private int successes = 0;
	private int failures = 0;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		target = new RelativeLayout(activity);
		activity.setContentView(target);
	}

	/** Creates the banner as an app does, lets the network answer, and returns the added view. */
	private View create(AdProvider provider, boolean debug) {
		provider.setListener(new AdProvider.AdProviderListener() {
			@Override
			public void onAdViewSuccess(AdProvider p) {
				successes++;
			}

			@Override
			public void onAdViewFailed(AdProvider p) {
				failures++;
			}
		});
		provider.create(activity, target, debug);
		shadowOf(Looper.getMainLooper()).idle();
		// This is null when the provider added no view; createLoaded then fails with a
		// NullPointerException instead of an assertion.
		return target.getChildAt(0);
	}

	private View createLoaded(AdProvider provider) {
		View view = create(provider, false);
		// The provider is expected to label its view with its own name, which shows the child is
		// the provider's banner.
		assertEquals(provider.getName(), view.getContentDescription());
		assertEquals(1, successes);
		assertEquals(0, failures);
		return view;
	}

	private void assertShowHideClose(AdProvider provider, View view) {
		provider.show();
		assertEquals(View.VISIBLE, view.getVisibility());
		provider.hide();
		assertEquals(View.GONE, view.getVisibility());
		provider.close();
		// Close must remove the banner from the target, leaving no children.
		assertEquals(0, target.getChildCount());
	}

	private void assertLifecycle(AdProvider provider) {
		assertShowHideClose(provider, createLoaded(provider));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void inMobiBannerIs320x50DpAtTheBottomCentre() {
		AdProvider provider = new AdProviderInMobi(activity, "account", "1234");
		View view = createLoaded(provider);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		assertEquals(480, params.width);
		assertEquals(75, params.height);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
		assertShowHideClose(provider, view);
	}

	@Test
	public void millennialBannerIsAddedHiddenAndTakesTheSmallestSizeOnA320DpScreen() {
		AdProvider provider = new AdProviderMillenial("apid");
		View view = createLoaded(provider);
		// The banner is added GONE until show() is called. On the default 320 dp width, the first
		// listed width not above 320 is 320.
		assertEquals(View.GONE, view.getVisibility());
		assertEquals(320, view.getLayoutParams().width);
		assertShowHideClose(provider, view);
	}

	@Test
	public void moPubBannerUsesThePhoneIdOnAPhone() {
		// The default screen is narrower than 600 dp, so DeviceCapabilities answers "phone" and
		// the empty tablet id is not needed.
		assertLifecycle(new AdProviderMoPub("phone-id", ""));
	}

	@Test
	public void mobFoxBannerLoadsShowsHidesAndCloses() {
		assertLifecycle(new AdProviderMobFox("publisher"));
	}

	@Test
	public void inMobiNonNumericPlacementIdFailsAndAddsNothing() {
		// A placement id that is not a number is expected to end in one failure report and no
		// view.
		create(new AdProviderInMobi(activity, "account", "not-a-number"), false);
		assertEquals(0, target.getChildCount());
		assertEquals(0, successes);
		assertEquals(1, failures);
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void moPubUsesTheTabletIdOnATablet() {
		create(new AdProviderMoPub("", "tablet-id"), false);
		assertEquals(1, successes);
		assertEquals(0, failures);
	}

	@Test
	public void mobFoxNoAdFoundThenAdClosedReportsOneFailure() {
		AdProviderMobFox provider = new AdProviderMobFox("");
		create(provider, false);
		// The stub AdView with an empty publisher id reports noAdFound; expecting one failure
		// after adClosed means that call adds no second report.
		provider.adClosed(null, false);
		assertEquals(1, failures);
	}

	@Test
	public void millennialDebugUsesTheTestApid() {
		// The stub MMAdView fails on an empty apid, so a success here shows that debug mode sends
		// another apid.
		create(new AdProviderMillenial(""), true);
		assertEquals(1, successes);
		assertEquals(0, failures);
	}

	@Test
	@Config(qualifiers = "w1024dp")
	public void millennialTakesTheWidestSizeThatFits() {
		assertEquals(728, create(new AdProviderMillenial("apid"), false).getLayoutParams().width);
	}
}

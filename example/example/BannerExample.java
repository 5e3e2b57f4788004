/*
 * Builds an activity whose content view is a RelativeLayout and passes it to four banner providers
 * in turn. For each provider it calls create, idles the main looper so the queued answer reaches
 * the listener, then calls show, hide, pause, resume and close. Along the way it prints the
 * listener's verdict, whether a view entered the layout, and whether that view left again. It
 * prints only and asserts nothing.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.talrira.fsadsdk.advertising.providers.AdProvider;
import com.talrira.fsadsdk.advertising.providers.AdProviderInMobi;
import com.talrira.fsadsdk.advertising.providers.AdProviderMillenial;
import com.talrira.fsadsdk.advertising.providers.AdProviderMoPub;
import com.talrira.fsadsdk.advertising.providers.AdProviderMobFox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An app screen that starts each banner provider in turn and prints what came back.
 * Run with: mvn -B test -Pexample
 */
@RunWith(RobolectricTestRunner.class)
public class BannerExample {

	/**
	 * The activity's only content is the layout the providers fill; run reads adLayout directly,
	 * so onCreate must set it before the screen is used.
	 */
	public static class ExampleScreen extends Activity {
		RelativeLayout adLayout;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			adLayout = new RelativeLayout(this);
			setContentView(adLayout);
		}
	}

	@Test
	public void startEachBannerProvider() {
		// setup() drives the activity through create, start and resume, so adLayout exists when
		// get() returns.
		ExampleScreen screen = Robolectric.buildActivity(ExampleScreen.class).setup().get();
		// All four runs share one layout, so getChildAt(0) reads the next provider's banner only
		// if the previous close removed its view; each run's last print shows whether it did.
		run(screen, new AdProviderInMobi(screen, "account-id", "1234567890"));
		run(screen, new AdProviderMillenial("millennial-apid"));
		run(screen, new AdProviderMoPub("phone-ad-unit", "tablet-ad-unit"));
		run(screen, new AdProviderMobFox("publisher-id"));
	}

	private static void run(ExampleScreen screen, AdProvider provider) {
		provider.setListener(new AdProvider.AdProviderListener() {
			@Override
			public void onAdViewSuccess(AdProvider p) {
				System.out.println(p.getName() + ": reported success");
			}

			@Override
			public void onAdViewFailed(AdProvider p) {
				System.out.println(p.getName() + ": reported failure");
			}
		});
		// false asks for the network's real ads rather than its test ads.
		provider.create(screen, screen.adLayout, false);
		// The network's answer arrives on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		// This is null when the provider added nothing, as after a failed load; both visibility
		// checks then print false, and indexOfChild(null) gives -1, so "gone after close" prints
		// true.
		View view = screen.adLayout.getChildAt(0);
		provider.show();
		System.out.println(provider.getName() + ": in the layout " + (view != null)
				+ ", visible after show " + (view != null && view.getVisibility() == View.VISIBLE));
		provider.hide();
		provider.pause();
		provider.resume();
		provider.close();
		System.out.println(provider.getName() + ": gone after close " + (screen.adLayout.indexOfChild(view) < 0));
	}
}

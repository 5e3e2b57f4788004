/*
 * Wraps an InMobi banner as one AdProvider. createInternal builds the banner, converts its dp size
 * to pixels, pins it bottom-centre in the ad target and starts loading, and the InMobi callbacks
 * report success, failure and clicks back to the base class. The visibility methods toggle the
 * view and its refresh interval together, and every one of them treats a null mBanner (never
 * created, failed or closed) as a failure to report. closeInternal nulls the field, so later calls
 * and late callbacks take those null branches.
 */
package com.talrira.fsadsdk.advertising.providers;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.talrira.fsadsdk.advertising.utils.AdUtils;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AdProviderInMobi extends AdProvider implements InMobiBanner.BannerAdListener {
	
	/**
	 * Null until createInternal succeeds, and null again after closeInternal or a failed create;
	 * each method checks it before touching the view.
	 */
	private InMobiBanner mBanner = null;
	private String mProviderName = "in_mobi";
	private String mInMobiId;
	
	/**
	 * Candidates passed to getOptimalSlotSize in createInternal.
	 */
	private List<BannerSizes> supportedBannerSizes =   new ArrayList<BannerSizes>(
			Arrays.asList(BannerSizes.BANNER_728X90,
				BannerSizes.BANNER_468X60,				
				BannerSizes.BANNER_320X50));
	
	/**
	 * Initialises the InMobi SDK with the account id at construction; the placement id is kept as
	 * text and parsed to a long only in createInternal.
	 */
	public AdProviderInMobi(Activity act, String accountID, String placementID) {
		mInMobiId = placementID;
		InMobiSdk.init(act, accountID);		
	}

    /**
     * Same as the three-argument form, but also sets the inherited portraitOnly flag.
     */
    public AdProviderInMobi(Activity act, String accountID, String placementID, boolean portraitOnly) {
        mInMobiId = placementID;
        this.portraitOnly = portraitOnly;
        InMobiSdk.init(act, accountID);
    }
	
	@Override
	public String getName() {
		return mProviderName;
	}

	@Override
	public void setName(String provider) {
		mProviderName = provider;
	}

	@Override
	protected void closeInternal() {

		// The view is hidden and detached from the ad target, then its listener is cleared so no
		// further InMobi callbacks reach this provider, and only then is the reference dropped.
		if (mBanner != null) {
			mBanner.setVisibility(View.GONE);			
			getAdTarget().removeView(mBanner);
			mBanner.setListener(null);
			mBanner = null;
		}
	}
	
	@Override
	protected void resumeInternal() {

		AdUtils.log("InMobi RESUME");
		if (mBanner != null) {
			mBanner.setVisibility(View.VISIBLE);	
			// Resume and show restore the interval of 60 that pause and hide replace with -1.
			mBanner.setRefreshInterval(60);
		}
		else
		{	
			AdUtils.log("InMobi banner is null can't resume");
			onAdViewFailed();
		}

	}

	
	@Override
	public void pauseInternal() {
		AdUtils.log("InMobi PAUSE");
		if (mBanner != null) {
			mBanner.setVisibility(View.GONE);
			// -1 is written here in place of the 60 used while visible; show and resume put 60
			// back.
			mBanner.setRefreshInterval(-1);
		}
		else
		{
			onAdViewFailed();
			AdUtils.log("Can't pause inmobi, view null");
		}
	}
	
	@Override
	public void showInternal() {
		AdUtils.log("InMobi SHOW");
		if (mBanner != null) {
			mBanner.setVisibility(View.VISIBLE);
			mBanner.setRefreshInterval(60);
		}
		else
		{
			AdUtils.log("Can't show inmobi, view null");
			onAdViewFailed();
		}
	}
	
	@Override
	public void hideInternal() {
		AdUtils.log("InMobi HIDE");
		if (mBanner != null) {
			mBanner.setVisibility(View.GONE);
			mBanner.setRefreshInterval(-1);
		}
		else
		{
			onAdViewFailed();
			AdUtils.log("Can't hide inmobi, view null");
		}
	}

	
	@Override
	protected void refreshInternal() {
		
	}
	
	@Override
	public void createInternal(boolean debug) {

		createDone = false;
		try
		{
		AdUtils.log(getName() + " - onProviderCreate");
		
		BannerSizes bSize = getOptimalSlotSize(getActivity(), supportedBannerSizes);		
		
		// Every size falls to the default branch, so the placement is 320x50 dp whichever slot
		// size was chosen.
		int placementWidth = 320;
		int placementHeight = 50;
		
		switch(bSize)
		{

		default:
			placementWidth = 320;
			placementHeight = 50;
		
		}
		
		// Converts dp to pixels by multiplying by screen density and adding 0.5 before truncating,
		// so the value rounds: at density 1.5 the slot becomes 480x75 pixels, and at 1.33 the
		// height 66.5 becomes 67.
		AdUtils.log("Pixel values " + (int) (placementWidth * getActivity().getApplicationContext().getResources().getDisplayMetrics().density + 0.5f) + " x " + (int) (placementHeight * getActivity().getApplicationContext().getResources().getDisplayMetrics().density + 0.5f));
		AdUtils.log("InMobi banner size optimal set to " + bSize);

		// Long.valueOf throws here for a non-numeric placement id before any banner exists, and
		// the Exception catch below then handles it.
		AdUtils.log("inmobi ID: " + Long.valueOf(mInMobiId));
		mBanner = new InMobiBanner(getActivity(), Long.parseLong(mInMobiId));
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (placementWidth * getActivity().getApplicationContext().getResources().getDisplayMetrics().density + 0.5f), (int) (placementHeight * getActivity().getApplicationContext().getResources().getDisplayMetrics().density + 0.5f));
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);		
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				
		mBanner.setListener(this);
		
		AdUtils.log(getName() + " - Called load ad");
		
		// The banner is attached to the ad target before load is called, using the same rounded
		// pixel size that was logged above.
		getAdTarget().addView(mBanner, params);
		mBanner.setRefreshInterval(60);
		mBanner.setEnableAutoRefresh(true);
		mBanner.setContentDescription(getName());
		mBanner.load();
		
		AdUtils.log("Called Load done");
		// Set only after every step above has succeeded; the catches leave it false.
		createDone = true;
		
		}
		catch (Exception e)
		{
			mBanner = null;
			AdUtils.log( getName() + " " + e.getMessage());
			onAdViewFailed();
		}
		catch (OutOfMemoryError err)
		{
			mBanner = null;
			AdUtils.log( getName() + " Out of memory");
			onAdViewFailed();
		}
	}

	
	/* InMobi Callbacks */

	@Override
	public void onAdDismissed(InMobiBanner ad) {
		AdUtils.log("inmobi Ad dismissed");		
	}

	@Override
	public void onAdDisplayed(InMobiBanner ad) {
		AdUtils.log("inmobi Ad displayed");		
	}

	@Override
	public void onAdInteraction(InMobiBanner ad, Map<Object, Object> params) {
		recordClick();
	}

	@Override
	public void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus statusCode) {
		AdUtils.log("Banner ad failed to load with error: " + statusCode.getMessage());
		// The provider is closed before onAdViewFailed is reported.
		close();
		onAdViewFailed();
	}

	@Override
	public void onAdLoadSucceeded(InMobiBanner ad) {
		// A load callback that arrives after closeInternal or a failed create has cleared mBanner
		// counts as a failure, not a success.
		if (mBanner == null)
		{
			AdUtils.log("Can't load inmobi ad, view is null");
			onAdViewFailed();
		}
		else
		{
			AdUtils.log("INMOBI loaded successfully");		
			onAdViewSuccess();			
			trackPageView("adreceived/inmobi");			
		}
	}

	@Override
	public void onAdRewardActionCompleted(InMobiBanner ad,
			Map<Object, Object> rewards) {
		AdUtils.log("inmobi Ad action reward");	
		
	}

	@Override
	public void onUserLeftApplication(InMobiBanner ad) {
		AdUtils.log("inmobi Ad left app");	
		
	}
	
}

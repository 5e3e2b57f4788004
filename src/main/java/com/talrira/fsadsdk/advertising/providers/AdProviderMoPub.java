/*
 * Wraps a MoPub banner view as one AdProvider. createInternal picks the phone or tablet ad unit,
 * builds the view hidden with auto-refresh on, loads it and adds it to the ad target. The listener
 * callbacks report loads, failures and clicks to the base class. Show and resume turn auto-refresh
 * on together with visibility, while hide and pause turn both off, and closeInternal destroys the
 * view and nulls the field.
 */
package com.talrira.fsadsdk.advertising.providers;

import android.graphics.Color;
import android.view.View;

import com.talrira.fsadsdk.advertising.DeviceCapabilities;
import com.talrira.fsadsdk.advertising.utils.AdUtils;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class AdProviderMoPub extends AdProvider implements MoPubView.BannerAdListener {
	
	private MoPubView mMoPubView = null;
	private String moPubPublisherId = null;
    /**
     * Ad unit used in place of moPubPublisherId when the device type is tablet.
     */
    private String tabletId = null;
	private String mProviderName = "mopub";
	
	public AdProviderMoPub(String mopubBannerId, String tabletBannerId) {
		moPubPublisherId = mopubBannerId;
        tabletId = tabletBannerId;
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

		if (mMoPubView != null) {
			// Auto-refresh is turned off and the view hidden before it is removed and destroyed;
			// the field is then nulled so later calls take the null branches.
			mMoPubView.setAutorefreshEnabled(false);
			mMoPubView.setVisibility(View.GONE);
            getAdTarget().removeView(mMoPubView);
            mMoPubView.destroy();
			mMoPubView = null;	
		} else {
			AdUtils.log("Can't close mopub, already closed");
		}
	}
	
	@Override
	public void pauseInternal() {

		if (mMoPubView != null) {
			AdUtils.log("Pausing MoPub");
			// Refresh follows visibility: it is off while paused or hidden and on while shown or
			// resumed.
			mMoPubView.setAutorefreshEnabled(false);
			mMoPubView.setVisibility(View.GONE);
		} else {
			onAdViewFailed();
			AdUtils.log("Can't pause mopub, view null");
		}
	}

	@Override
	protected void resumeInternal() {
		if (mMoPubView != null) {
			AdUtils.log("Resuming MoPub");
			mMoPubView.setAutorefreshEnabled(true);	
			mMoPubView.setVisibility(View.VISIBLE);
		}
		else
		{
			AdUtils.log("Can't resume mopub, view null");
			onAdViewFailed();
		}
	}

	@Override
	public void hideInternal() {

		if (mMoPubView != null) {
			AdUtils.log("Hide MoPub");
			mMoPubView.setAutorefreshEnabled(false);	
			mMoPubView.setVisibility(View.GONE);
		} else {		
			AdUtils.log("Can't hide mopub, view null");
		}

	}
	
	@Override
	public void showInternal() {

		if (mMoPubView != null) {
			AdUtils.log("Show MoPub");		
			mMoPubView.setAutorefreshEnabled(true);
			mMoPubView.setVisibility(View.VISIBLE);
		} else {
			onAdViewFailed();
			AdUtils.log("Can't show mopub, view null");
		}

	}

	@Override
	protected void refreshInternal() {

	}

	@Override
	public void createInternal(boolean testMode) {
		try
		{
		AdUtils.log(getName() + " - onProviderCreate");
		mMoPubView = new MoPubView(getActivity());


        // This overwrites moPubPublisherId itself, so once a tablet is detected the phone id is
        // lost for any later create on this instance.
        if("tablet".equals(DeviceCapabilities.getDeviceType(getActivity()))) {
            moPubPublisherId = tabletId;
        }


		mMoPubView.setBackgroundColor(Color.TRANSPARENT);
		mMoPubView.setAdUnitId(moPubPublisherId);
		mMoPubView.loadAd();
		mMoPubView.setVisibility(View.GONE);	
		mMoPubView.setBannerAdListener(this);
		mMoPubView.setAutorefreshEnabled(true);
		mMoPubView.setContentDescription(getName());
		
		// adParams is the layout inherited from the AdProvider base class.
		getAdTarget().addView(mMoPubView, adParams);
		
		AdUtils.log( getName() + " - Called load ad");		
		}
		catch(Exception e)
		{
			AdUtils.log( getClass() + " - Error creating object.");
			onAdViewFailed();
		}
	}

	

	@Override
	public void onBannerLoaded(MoPubView banner) {
		// A load that arrives after closeInternal nulled the view calls hide() instead of counting
		// a success.
		if (mMoPubView == null)
		{
			AdUtils.log("Can't load mopub ad, view is null");
			hide();
		}
		else
		{
			onAdViewSuccess();
			trackPageView("adreceived/mopub");
		}
	}
	
	@Override
	public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
		// After close, a failure is only logged and not reported.
		if (mMoPubView == null)
		{
			AdUtils.log("Can't onAdFailedToLoad mopub, view is null");			
		}
		else
		{
			AdUtils.log("mopub Ad failed to load with error code: " + errorCode);
			onAdViewFailed();
		}
			
	}

	@Override
	public void onBannerClicked(MoPubView banner) {
		recordClick();
	}

	@Override
	public void onBannerExpanded(MoPubView banner) {
		
	}

	@Override
	public void onBannerCollapsed(MoPubView banner) {
		
	}
}

/*
 * Wraps a MobFox banner AdView as one AdProvider. createInternal builds the view for the publisher
 * id, sets its ad space from the best supported slot in dp, hides it and adds it to the ad target.
 * The AdListener callbacks report loads, clicks and failures. mAdFailCalled ensures noAdFound and
 * adClosed report at most one failure per create. Pause and resume drive the view's own pause and
 * resume as well as the base hide and show.
 */
package com.talrira.fsadsdk.advertising.providers;

import android.graphics.Color;
import android.view.View;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.banner.AdView;
import com.talrira.fsadsdk.advertising.utils.AdUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdProviderMobFox extends AdProvider implements AdListener {

    private AdView mMobFoxView = null;
    /**
     * Reset to false in createInternal, and set once noAdFound or adClosed has reported a failure.
     */
    private boolean mAdFailCalled = false;
    private String mProviderName = "mobfox";
    private String mMobFoxPublisherId;

    /**
     * Candidate slots for getOptimalSlotSize, largest first.
     */
    private List<BannerSizes> supportedBannerSizes =   new ArrayList<BannerSizes>(
            Arrays.asList(
                    BannerSizes.BANNER_728X90,
                    BannerSizes.BANNER_320X50,
                    BannerSizes.BANNER_300X50,
                    BannerSizes.BANNER_216X36));

    public AdProviderMobFox(String mobFoxPublisherId) {
        mMobFoxPublisherId = mobFoxPublisherId;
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
    public void createInternal(boolean test) {


        try
        {

            mMobFoxView = new AdView(getActivity(), "http://my.mobfox.com/request.php", mMobFoxPublisherId, false, false);

            BannerSizes bSize = getOptimalSlotSize(getActivity(), supportedBannerSizes);

            // Index 0 is the width and index 1 the height; they set the requested ad space, while
            // the view's layout comes from adParams.
            int[] bannerSizes = getBannerSizeValues(bSize);

            int placementWidth = bannerSizes[0];
            int placementHeight = bannerSizes[1];

            AdUtils.log( "MobFox banner size optimized to: " + bSize.toString() );

            mMobFoxView.setBackgroundColor(Color.TRANSPARENT);
            mMobFoxView.setAdspaceWidth(placementWidth);
            mMobFoxView.setAdspaceHeight(placementHeight);
            mMobFoxView.setContentDescription(getName());
            mMobFoxView.setAdListener(this);
            mMobFoxView.setVisibility(View.GONE);
            // Cleared on each create so that a new view can report its own first failure.
            mAdFailCalled = false;

            getAdTarget().addView(mMobFoxView, adParams);

            AdUtils.log( getName() + " - onProviderCreate");

        }
        catch (Exception ex)
        {
            // Any exception while building the view is reported as a failure instead of
            // propagating.
            onAdViewFailed();
        }
    }


    @Override
    public void pauseInternal() {

        if (mMobFoxView != null) {
            // Calls the base hide() after pausing the view; resumeInternal mirrors this with
            // resume() and show().
            mMobFoxView.pause();
            hide();
            AdUtils.log("Mobfox paused");
        } else {
            onAdViewFailed();
            AdUtils.log("Can't pause mobfox, view null");
        }

    }

    @Override
    protected void resumeInternal() {

        if (mMobFoxView != null) {
            mMobFoxView.resume();
            show();
            AdUtils.log("Mobfox resumed");
        } else {
            AdUtils.log("Can't resume mobfox, view null");
            onAdViewFailed();
        }

    }

    @Override
    protected void closeInternal() {

        if (mMobFoxView != null) {
            // The listener is detached first so that no callback from the paused, removed view
            // reaches this provider after mMobFoxView is nulled.
            mMobFoxView.setAdListener(null);
            mMobFoxView.setVisibility(View.GONE);
            mMobFoxView.pause();
            getAdTarget().removeView(mMobFoxView);
            mMobFoxView = null;
        }
        else
        {
            AdUtils.log("Can't close mobfox, already gone");
        }
    }

    @Override
    protected void refreshInternal() {


    }

    @Override
    public void adClicked() {

        recordClick();

    }

    @Override
    public void noAdFound() {

        AdUtils.log( getName() + " - No ad found");
        // For example, noAdFound followed by adClosed reports a single failure: the first call
        // reports it and sets the flag, and the second only logs.
        if (!mAdFailCalled) {
            onAdViewFailed();
            mAdFailCalled = true;
        }

    }

    @Override
    public void adLoadSucceeded(Ad ad) {

        // A load that arrives after closeInternal is only logged.
        if (mMobFoxView == null) {
            AdUtils.log("Can't load mobfox, view null");
        } else {
            AdUtils.log( getName() + " - Ad Loaded");
            trackPageView("adreceived/mobfox");

            onAdViewSuccess();

        }
    }

    @Override
    public void adShown(Ad ad, boolean arg1) {


    }

    @Override
    public void adClosed(Ad ad, boolean arg1) {

        AdUtils.log( getName() + " - Ad closed");
        // A closed ad is also reported as a failure, unless noAdFound has already reported one.
        if (!mAdFailCalled)
            onAdViewFailed();

        mAdFailCalled = true;

    }


    @Override
    public void hideInternal() {

        if (mMobFoxView != null) {
            AdUtils.log("MobFox hide");
            mMobFoxView.setVisibility(View.GONE);
        } else {
            AdUtils.log("Can't hide mobfox, view null");
        }

    }

    @Override
    public void showInternal() {

        if (mMobFoxView != null) {
            AdUtils.log("MobFox show");
            mMobFoxView.setVisibility(View.VISIBLE);
        } else {
            AdUtils.log("Can't show mobfox, view null");
            onAdViewFailed();
        }

    }


}

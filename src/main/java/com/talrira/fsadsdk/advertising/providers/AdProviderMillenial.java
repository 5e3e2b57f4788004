/*
 * Wraps a Millennial Media MMAdView as one AdProvider. The constructor starts SDK initialisation
 * through a background task. Later, createInternal builds the view hidden at the bottom centre of
 * the ad target, sizes it from the best supported slot and requests an ad. The RequestListener
 * callbacks turn the result into onAdViewSuccess or onAdViewFailed and count single taps as
 * clicks, while show, hide, pause and resume only toggle the view's visibility. closeInternal
 * removes the view and clears the field, which the other methods and callbacks check before use.
 */
package com.talrira.fsadsdk.advertising.providers;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.talrira.fsadsdk.advertising.utils.AdUtils;
import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;
import com.millennialmedia.android.RequestListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("NewApi")
public class AdProviderMillenial extends AdProvider implements RequestListener {

    private MMAdView millennialAdView = null;
    private String millennialId = null;
    /**
     * Placement id that createInternal uses instead of millennialId when debug is true.
     */
    private String millennialTestId = "28913";
    private String mProviderName = "millennial";

    /**
     * Candidate slots handed to getOptimalSlotSize; the chosen one supplies the dp width and
     * height in createInternal.
     */
    private List<BannerSizes> supportedBannerSizes = new ArrayList<BannerSizes>(
            Arrays.asList(
                    BannerSizes.BANNER_728X90,
                    BannerSizes.BANNER_480X60,
                    BannerSizes.BANNER_320X50));

    public AdProviderMillenial(String apid) {
        millennialId = apid;
        AdUtils.log("Refresh " + getName());

        // Only onPostExecute is overridden, so MMSDK.initialize runs there, which AsyncTask
        // delivers on the main thread once the background step finishes.
        AdProvider.BackgroundTask bt = new AdProvider.BackgroundTask() {

            @Override
            protected void onPostExecute(Void result) {
                MMSDK.initialize(getActivity());
            }
        };

        // From Honeycomb on, plain execute runs AsyncTasks one at a time on a shared serial
        // executor, so the thread pool executor is chosen to keep this task from queuing behind
        // others.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            bt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            bt.execute();

        }


    }

    @Override
    public void createInternal(boolean debug) {


        try {
            BannerSizes bSize = getOptimalSlotSize(getActivity(), supportedBannerSizes);
            AdUtils.log("Optimal banner size for millenial is " + bSize);

            // Index 0 is the width and index 1 the height, both in dp.
            int[] sizes = getBannerSizeValues(bSize);
            int placementWidth = sizes[0];
            int placementHeight = sizes[1];


            AdUtils.log(getName() + " - onProviderCreate");

            millennialAdView = new MMAdView(getActivity());
            millennialAdView.setApid(debug ? millennialTestId : millennialId);
            millennialAdView.setListener(this);
            millennialAdView.setId(MMSDK.getDefaultAdId());
            // The ad view gets the raw dp values, while the layout params below get the same size
            // converted to pixels.
            millennialAdView.setWidth(placementWidth);
            millennialAdView.setHeight(placementHeight);

            // applyDimension multiplies by density and the cast truncates: 320 dp at density 1.5
            // gives 480 pixels, and 50 dp at 1.33 gives 66.5, which truncates to 66.
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, placementWidth, getActivity().getResources().getDisplayMetrics());
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, placementHeight, getActivity().getResources().getDisplayMetrics());

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            millennialAdView.setLayoutParams(params);

            MMRequest request = new MMRequest();

            millennialAdView.setMMRequest(request);


            // The view is added hidden; only showInternal or resumeInternal make it visible.
            millennialAdView.setVisibility(View.GONE);
            millennialAdView.setContentDescription(getName());

            getAdTarget().addView(millennialAdView, params);

            // getAd starts the request, whose outcome arrives in requestCompleted or
            // requestFailed.
            millennialAdView.getAd();
            millennialAdView.setBackgroundColor(Color.TRANSPARENT);

        } catch (Exception e) {
            AdUtils.log("Error initialising AdMob provider: " + e.getMessage());
            onAdViewFailed();
        }



    }
    
    @Override
    public void pauseInternal() {

        // A null view is ignored here, unlike in showInternal and resumeInternal, which report a
        // failure.
        if (millennialAdView != null) {

            millennialAdView.setVisibility(View.GONE);

        }

    }

    @Override
    protected void resumeInternal() {
        if (millennialAdView != null) {
            millennialAdView.setVisibility(View.VISIBLE);
        } else {
            AdUtils.log("Can't resume millenial, view null");
            onAdViewFailed();
        }
    }

    @Override
    protected void closeInternal() {

        if (millennialAdView != null) {

            // Clearing the field sends later show, resume and callback calls down their null
            // branches.
            getAdTarget().removeView(millennialAdView);
            millennialAdView = null;

        } else {
            AdUtils.log("Can't close millenial, already closed");
        }

    }


    @Override
    public void showInternal() {

        if (millennialAdView != null) {
            millennialAdView.setVisibility(View.VISIBLE);
        } else {
            onAdViewFailed();
            AdUtils.log("Can't show millenial, view null");
        }

    }

    @Override
    public void hideInternal() {

        if (millennialAdView != null) {
            millennialAdView.setVisibility(View.GONE);
        } else {
            AdUtils.log("Can't hide millenial, view null");
        }
    }

    @Override
    protected void refreshInternal() {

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
    public void MMAdOverlayClosed(MMAd ad) {

    }

    @Override
    public void MMAdOverlayLaunched(MMAd ad) {

    }

    @Override
    public void MMAdRequestIsCaching(MMAd ad) {

    }

    @Override
    public void onSingleTap(MMAd ad) {
        recordClick();

    }

    @Override
    public void requestCompleted(MMAd ad) {
        // A request that completes after the view was closed is not counted as a success.
        if (millennialAdView == null) {
            AdUtils.log("Can't complete millenial request, adview is null");
            pauseInternal();
        } else {
            AdUtils.log("millennial - Received ad");
            onAdViewSuccess();
            trackPageView("adreceived/millennial");
        }
    }

    @Override
    public void requestFailed(MMAd ad, MMException error) {
        // Both branches report a failure; they differ only in what is logged.
        if (millennialAdView == null) {
            AdUtils.log("Failed millenial request, adview is null");
            onAdViewFailed();
        } else {
            AdUtils.log("millennial Ad failed to load with error code: " + error.getCode());
            onAdViewFailed();
        }

    }

}

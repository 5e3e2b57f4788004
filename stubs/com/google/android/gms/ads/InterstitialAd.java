// Stand-in for Google Mobile Ads' interstitial: no network. loadAd() answers on the main looper,
// with success, or failure when the ad unit id is empty. show() of a loaded ad opens it, then
// closes it on the main looper; each loaded ad shows once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private static final int ERROR_NO_AD_UNIT_ID = 1;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private AdListener mListener;
    private boolean mLoaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        mMainHandler.post(() -> {
            if (mAdUnitId == null || mAdUnitId.isEmpty()) {
                mListener.onAdFailedToLoad(ERROR_NO_AD_UNIT_ID);
            } else {
                mLoaded = true;
                mListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        mListener.onAdOpened();
        mMainHandler.post(mListener::onAdClosed);
    }
}

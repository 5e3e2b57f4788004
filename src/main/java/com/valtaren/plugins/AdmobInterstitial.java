/*
 * Keeps one Google Mobile Ads interstitial loaded ahead of time for the current Unity activity.
 * The constructor attaches an inner listener and starts the first load. Closing an ad starts the
 * next load. A failed load is recorded, so the next show() retries.
 */
package com.valtaren.plugins;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

public class AdmobInterstitial
{
    private InterstitialAd m_interstitial = null;
    private Listener m_adListener = null;

    /**
     * Needs UnityPlayer.currentActivity to be set, because the ad is built against it.
     */
    public AdmobInterstitial(String adUnitId)
    {
        m_interstitial = new InterstitialAd(UnityPlayer.currentActivity);
        m_interstitial.setAdUnitId(adUnitId);

        m_adListener = new Listener(m_interstitial);
        m_interstitial.setAdListener(m_adListener);

        preLoadAd();
    }

    /**
     * Returns false when no ad is ready. It only starts a new request after a recorded failure, so
     * a load already in progress is left alone.
     */
    public boolean show()
    {
        boolean success = m_interstitial.isLoaded();
        if (success)
            m_interstitial.show();
        else if (m_adListener.hasFailed())
            preLoadAd();

        return success;
    }

    private void preLoadAd()
    {
        // Reset before each request so only a failure of this attempt triggers a retry.
        m_adListener.clearFailed();

        AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
            .build();

        m_interstitial.loadAd(adRequest);
    }

    private class Listener extends AdListener
    {
        private boolean m_loadFailed = false;
        private InterstitialAd m_interstitial = null;

        public Listener(InterstitialAd interstitial)
        {
            m_interstitial = interstitial;
        }

        public boolean hasFailed()
        {
            return m_loadFailed;
        }

        public void clearFailed()
        {
            m_loadFailed = false;
        }

        @Override
        public void onAdClosed()
        {
            // Loads the next ad right after a close, so a later show() usually finds one ready.
            preLoadAd();
        }

        @Override
        public void onAdFailedToLoad(int errorCode)
        {
            m_loadFailed = true;
        }

        @Override
        public void onAdLeftApplication()
        {
            return;
        }

        @Override
        public void onAdLoaded()
        {
            return;
        }

        @Override
        public void onAdOpened()
        {
            return;
        }
    }
}

// Stand-in for InMobi's banner view: no network. load() answers on the main looper, with success,
// or failure when InMobiSdk was given an empty account id.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

public class InMobiBanner extends View {

    public interface BannerAdListener {
        void onAdLoadSucceeded(InMobiBanner ad);
        void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus status);
        void onAdDisplayed(InMobiBanner ad);
        void onAdDismissed(InMobiBanner ad);
        void onAdInteraction(InMobiBanner ad, Map<Object, Object> params);
        void onAdRewardActionCompleted(InMobiBanner ad, Map<Object, Object> rewards);
        void onUserLeftApplication(InMobiBanner ad);
    }

    private BannerAdListener mListener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    public void setListener(BannerAdListener listener) {
        mListener = listener;
    }

    /**
     * Ignored by this stub, unlike InMobi's banner, which uses it as the seconds between ad
     * refreshes.
     */
    public void setRefreshInterval(int seconds) {
    }

    /**
     * Ignored by this stub, unlike InMobi's banner, which turns automatic refresh on or off with
     * it.
     */
    public void setEnableAutoRefresh(boolean enabled) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener == null) {
                return;
            }
            if (InMobiSdk.isInitialised()) {
                mListener.onAdLoadSucceeded(this);
            } else {
                mListener.onAdLoadFailed(this, new InMobiAdRequestStatus("empty account id"));
            }
        });
    }
}

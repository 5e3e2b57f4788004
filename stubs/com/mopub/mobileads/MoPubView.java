// Stand-in for MoPub's banner view: no network. loadAd() answers on the main looper, to the
// listener set by then, with success, or failure when the ad unit id is empty.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);
        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);
        void onBannerClicked(MoPubView banner);
        void onBannerExpanded(MoPubView banner);
        void onBannerCollapsed(MoPubView banner);
    }

    private String mAdUnitId;
    private BannerAdListener mListener;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        mListener = listener;
    }

    public void setAutorefreshEnabled(boolean enabled) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener == null) {
                return;
            }
            if (mAdUnitId == null || mAdUnitId.isEmpty()) {
                mListener.onBannerFailed(this, MoPubErrorCode.NO_AD_UNIT_ID);
            } else {
                mListener.onBannerLoaded(this);
            }
        });
    }

    /** A destroyed view reports nothing more. */
    public void destroy() {
        mListener = null;
    }
}

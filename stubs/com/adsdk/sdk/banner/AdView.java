// Stand-in for MobFox's banner view: no network, the request URL is not called. It loads once
// constructed and answers on the main looper, to the listener set by then, with success, or no ad
// when the publisher id is empty.
package com.adsdk.sdk.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;

public class AdView extends View {

    private AdListener mListener;

    public AdView(Context context, String requestUrl, String publisherId, boolean animation, boolean includeLocation) {
        super(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener == null) {
                return;
            }
            if (publisherId == null || publisherId.isEmpty()) {
                mListener.noAdFound();
            } else {
                mListener.adLoadSucceeded(new Ad());
            }
        });
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void setAdspaceWidth(int widthDp) {
    }

    public void setAdspaceHeight(int heightDp) {
    }

    public void pause() {
    }

    public void resume() {
    }
}

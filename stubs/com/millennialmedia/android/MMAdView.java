// Stand-in for Millennial Media's banner view: no network. getAd() answers on the main looper,
// with success, or failure when the apid is empty.
package com.millennialmedia.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class MMAdView extends View implements MMAd {

    private static final int ERROR_NO_APID = 1;

    private String mApid;
    private RequestListener mListener;

    public MMAdView(Context context) {
        super(context);
    }

    public void setApid(String apid) {
        mApid = apid;
    }

    public void setListener(RequestListener listener) {
        mListener = listener;
    }

    public void setWidth(int widthDp) {
    }

    public void setHeight(int heightDp) {
    }

    public void setMMRequest(MMRequest request) {
    }

    public void getAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener == null) {
                return;
            }
            if (mApid == null || mApid.isEmpty()) {
                mListener.requestFailed(this, new MMException(ERROR_NO_APID));
            } else {
                mListener.requestCompleted(this);
            }
        });
    }
}

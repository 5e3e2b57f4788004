// Stand-in for Millennial Media's SDK entry point: nothing to set up without a network.
package com.millennialmedia.android;

import android.content.Context;
import android.view.View;

public final class MMSDK {

    private static final int DEFAULT_AD_ID = View.generateViewId();

    public static void initialize(Context context) {
    }

    public static int getDefaultAdId() {
        return DEFAULT_AD_ID;
    }
}

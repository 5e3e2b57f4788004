// Stand-in for InMobi's SDK entry point: no network. It keeps the account id that banners check.
package com.inmobi.sdk;

import android.content.Context;

public final class InMobiSdk {

    private static String sAccountId;

    public static void init(Context context, String accountId) {
        sAccountId = accountId;
    }

    public static boolean isInitialised() {
        return sAccountId != null && !sAccountId.isEmpty();
    }
}

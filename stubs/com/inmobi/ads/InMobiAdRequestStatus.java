// Stand-in for InMobi's load result.
package com.inmobi.ads;

public class InMobiAdRequestStatus {

    private final String mMessage;

    public InMobiAdRequestStatus(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}

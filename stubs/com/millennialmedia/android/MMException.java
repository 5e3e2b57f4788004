// Stand-in for Millennial Media's request error.
package com.millennialmedia.android;

public class MMException extends Exception {

    private final int mCode;

    public MMException(int code) {
        super("Millennial request failed: " + code);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}

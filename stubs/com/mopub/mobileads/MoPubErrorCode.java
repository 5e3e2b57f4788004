// Stand-in for MoPub's load errors.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_AD_UNIT_ID
}

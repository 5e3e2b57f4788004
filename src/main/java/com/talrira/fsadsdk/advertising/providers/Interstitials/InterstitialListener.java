/*
 * Declares a public interface that has no methods to implement.
 */
package com.talrira.fsadsdk.advertising.providers.Interstitials;

public interface InterstitialListener {
}

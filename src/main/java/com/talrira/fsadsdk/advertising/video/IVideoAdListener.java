/*
 * Receives three outcomes from a video ad: failed, viewed or cancelled.
 */
package com.talrira.fsadsdk.advertising.video;

public interface IVideoAdListener {

	void onAdFailed();

	void onAdViewed();

	void onAdCancelled();
}

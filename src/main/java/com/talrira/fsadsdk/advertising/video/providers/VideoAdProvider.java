package com.talrira.fsadsdk.advertising.video.providers;

import android.app.Activity;

import com.talrira.fsadsdk.advertising.AdManager;
import com.talrira.fsadsdk.advertising.video.IVideoAdListener;

/**
 * Abstract provider for video ads. A subclass plays its network's videos and reports to mListener.
 */
public abstract class VideoAdProvider {

	private static final int VIDEO_SHOW_COUNT = 3;

	private int mShowCount = 0;
	private int mProviderID;

	protected AdManager mAdManager = null;
	protected IVideoAdListener mListener = null;

	public abstract String getName();
	public abstract void setName(String name);
	public abstract boolean hasCampaigns();
	/**
	 * @return true if a video started
	 */
	public abstract boolean playVideo();
	public abstract void pause();
	public abstract void resume(Activity activity);

	public void increaseShowCount(){
		mShowCount++;
	}

	public void resetShowCount(){
		mShowCount = 0;
	}

	public boolean canShow(){
		// As for interstitials: VIDEO_SHOW_COUNT shows, then false.
		return mShowCount < VIDEO_SHOW_COUNT;
	}

	public void setProviderID(int providerID){
		mProviderID = providerID;
	}

	public int getProviderID(){
		return mProviderID;
	}

	/**
	 * Appends addition + 1 to the name when addition is positive, as InterstitialProvider does.
	 */
	public void updateName(int addition){
		if(addition > 0){
			setName( getName() + (addition + 1) );
		}
	}

	public void setAdManager(AdManager manager){
		mAdManager = manager;
	}

	public void setListener(IVideoAdListener listener){
		mListener = listener;
	}
}

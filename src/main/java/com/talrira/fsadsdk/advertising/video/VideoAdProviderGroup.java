/*
 * Holds an ordered list of video ad providers under one group ID and rotates through them when
 * playing. playVideoAd starts from the provider at mCurrentProviderIndex and calls showAd up to
 * once per provider, moving on after each failure; showAd itself also moves on when the current
 * provider has used up its show count. The current provider and index are kept between calls, so
 * later plays keep using one provider until it stops showing, and pause and resume reach only that
 * provider.
 */
package com.talrira.fsadsdk.advertising.video;

import android.app.Activity;

import com.talrira.fsadsdk.advertising.utils.AdUtils;
import com.talrira.fsadsdk.advertising.video.providers.VideoAdProvider;

import java.util.ArrayList;

public class VideoAdProviderGroup {

	private int mGroupID = 0;
	private String mPriorityString = "";
	private ArrayList<VideoAdProvider> mVideoAdProviders = new ArrayList<VideoAdProvider>();
	private VideoAdProvider mCurrentProvider = null;
	private int mCurrentProviderIndex = 0;
	
	public VideoAdProviderGroup(int id) {
		
		mGroupID = id;
	}
	
	public void addProvider(VideoAdProvider p){
		mVideoAdProviders.add(p);
	}
	
	public ArrayList<VideoAdProvider> getProviders(){
		return mVideoAdProviders;
	}
	
	public void setProviders(ArrayList<VideoAdProvider> providers){
		mVideoAdProviders = providers;
	}
	
	public int getGroupID(){
		return mGroupID;
	}
	
	public void setPriorityString(String str){
		mPriorityString = str;
	}
	
	public String getPriorityString(){
		return mPriorityString;
	}

	private VideoAdProvider getNextProvider(){
		
		VideoAdProvider ap = null;
		if(mVideoAdProviders!=null && mVideoAdProviders.size() != 0){
			// The index moves before the read and wraps at the end: with three providers at index
			// 2, (2 + 1) % 3 gives 0. Starting from index 0, the first call returns the provider
			// at index 1.
			mCurrentProviderIndex = (mCurrentProviderIndex + 1) % (mVideoAdProviders.size());
			ap = mVideoAdProviders.get(mCurrentProviderIndex);
		}
		
		return ap;
	}

	public boolean playVideoAd() {
		
		int size = this.getProviders().size();
		
		// The provider at the saved index is taken only when none is current yet, and the size
		// check keeps the index inside the list.
		if (mCurrentProvider == null && size > mCurrentProviderIndex) {
			mCurrentProvider = mVideoAdProviders.get(mCurrentProviderIndex);
		}
		
		// Each failed attempt moves to the next provider and clears its show count, so a list of n
		// providers gets at most n showAd calls per play.
		for (int i = 0; i < size; i++ ) {
			// show the ad, return true if showed
			boolean success = showAd();

			if (success) {
				AdUtils.log("Video: ad successful");
				return true;
			}
			
			AdUtils.log("Video: Ad failed, get next provider");
			// failed showing ad, go to next 
			mCurrentProvider = getNextProvider();
			mCurrentProvider.resetShowCount();
		}
		
		return false;
	}

	// return true if shown, otherwise false
	private boolean showAd() {
		
		boolean adShowed = false;
		
		if (mVideoAdProviders != null) {
			AdUtils.log("Video:  prov size " + mVideoAdProviders.size() + " index " + mCurrentProviderIndex);
			if (mVideoAdProviders.size() > mCurrentProviderIndex) {
				
				// check also show count
				if (mCurrentProvider == null || !mCurrentProvider.canShow()) {
					// Reached when the current provider has hit its limit or none was picked, and
					// the next one starts with a cleared count.
					mCurrentProvider = getNextProvider();			
					mCurrentProvider.resetShowCount();
					AdUtils.log("Video: show count exceeded, next");

				}
				
				if(mCurrentProvider==null){
					AdUtils.log("Video: provider null");
				}else{
					
					// A provider without campaigns is not played, so showAd returns false and the
					// caller moves on.
					if(mCurrentProvider.hasCampaigns()){
						
						AdUtils.log("Video: playing from " + mCurrentProvider.getName());

						boolean played = mCurrentProvider.playVideo();
	
						// Only a play that reports success counts toward the provider's show
						// limit.
						if (played) {
							// increase show count
							mCurrentProvider.increaseShowCount();

							adShowed = true;
						} 
					}
				}

			}
		}
		
		return adShowed;
	}

	public void restartProviders() {
		
		// Only the index goes back to 0, and mCurrentProvider stays set, so playVideoAd keeps
		// using it until a failure or the show limit moves it on.
		mCurrentProviderIndex = 0;
	}

	public void pause() {
		
		if(mVideoAdProviders!=null){
			if (mVideoAdProviders.size() > mCurrentProviderIndex && mCurrentProvider != null) {
				mCurrentProvider.pause();
			}
		}
		
	}

	public void resume(Activity activity) {
		
		if(mVideoAdProviders != null){
			if (mVideoAdProviders.size() > mCurrentProviderIndex && mCurrentProvider != null) {
				AdUtils.log("Resuming video Ad ");
				mCurrentProvider.resume(activity);
			}
		}
		
		
	}

	/**
	 * Check if any provider has campaigns
	 * @return true if it's available. Otherwise, false.
	 */
	public boolean hasCampaigns() {
		
		boolean result = false;
		if(mVideoAdProviders != null){
			AdUtils.log("Providers found " + mVideoAdProviders.size());
			// The loop stops at the first provider with campaigns, so the log lists providers only
			// up to that one.
			for(VideoAdProvider p : mVideoAdProviders){
				AdUtils.log(p.getName() + " has campaigns: " + p.hasCampaigns());
				if(p.hasCampaigns()){
					result = true;
					break;
				}
			}
		}else{
			AdUtils.log("No video providers");
		}
		
		return result;
	}
	
}

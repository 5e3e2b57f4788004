package com.talrira.fsadsdk.advertising.providers.Interstitials;

import android.app.Activity;

import com.talrira.fsadsdk.advertising.AdManager;
import com.talrira.fsadsdk.advertising.InterstitialManager;
import com.talrira.fsadsdk.advertising.json.ApplicationInfo;
import com.talrira.fsadsdk.advertising.json.IResultContainer;
import com.talrira.fsadsdk.advertising.utils.AdUtils;

/**
 * Abstract provider for Interstitials
 */
public abstract class InterstitialProvider {

	public static final int INTERSTITIAL_PROVIDER_ADMOB = 1;
	public static final int INTERSTITIAL_PROVIDER_CHARTBOOST = 2;
	public static final int INTERSTITIAL_PROVIDER_FACEBOOK = 3;
	public static final int INTERSTITIAL_PROVIDER_INNERACTIVE = 4;
	public static final int INTERSTITIAL_PROVIDER_LEADBOLT = 5;
	public static final int INTERSTITIAL_PROVIDER_MILLENNIAL = 6;
	public static final int INTERSTITIAL_PROVIDER_MOPUB = 7;
	public static final int INTERSTITIAL_PROVIDER_SMAATO = 8;
    public static final int INTERSTITIAL_PROVIDER_INMOBI = 9;
	
	/**
	 * Used as the limit until create reads a positive limit from the application info.
	 */
	private static final int INTERSTITIAL_SHOW_COUNT = 3;//Default value
	
	private int mShowCount = 0;
	private int mMaximumShowCount = INTERSTITIAL_SHOW_COUNT;
	private int mProviderID;
	
	protected InterstitialManager mInterstitialManager = null;
	protected InterstitialListener listener = null;

    /**
     * Perform action when the screen state changes
     *
     * @param activity Current activity.
     */
	public abstract void onResume(Activity activity);
    /**
     * Perform action when the screen state changes
     */
	public abstract void onPause();
	
	public abstract void initialise();
	public abstract void loadInterstitial();
	public abstract void setName(String name);
	public abstract String getName();
	
	public void show(){
	}
	
	public void interstitialCreate(boolean testMode){
		
	}
	
	public void interstitialResume(){
		
	}
	
	public void interstitialPause(){
		
	}

	public void interstitialClose(){
		
	}
	
	public void increaseShowCount(){
		mShowCount++;
	}
	
	public boolean canShow(){
		
		// With the default limit of 3, this stays true for counts 0 through 2, so three shows
		// pass before it turns false.
		return mShowCount < mMaximumShowCount;
	}
	
	/**
	 * Set the limit of times the provider is displayed in one session,
	 * as read from the backend data.
	 * @param maxShowCount maximum show count
	 */
	private void setShowLimit(int maxShowCount){
		AdUtils.log("Show limit changed to " + maxShowCount + " for " + getName());
		mMaximumShowCount = maxShowCount;
	}
	
	/**
	 * Set ID of the provider
	 * @param providerID
	 */
	public void setProviderID(int providerID){
		mProviderID = providerID;
	}
	
	/**
	 * Get ID of the provider
	 * @return providerID
	 */
	public int getProviderID(){
		return mProviderID;
	}
	
	/**
	 * Update the name of provider by appending a number to it. 
	 * Required when you have 2 or more providers that are of same nature.
	 * @param addition
	 */
	public void updateName(int addition){
		
		if(addition > 0){
			String name = getName();
			
			// The suffix is addition + 1, so addition 1 turns "name" into "name2". An addition of
			// 0 or less leaves the name unchanged.
			setName( name + (addition + 1) );
		}
	}
	
	public void setManager(InterstitialManager manager){
		mInterstitialManager = manager;
	}
	
	public void create(AdManager adManager){
		
		IResultContainer container = adManager.getContainer();
		
		if(container != null){
			ApplicationInfo appInfo = container.getApplicationInfo();
			
			if(appInfo != null){
				int limit = appInfo.getProviderShowLimit( getName() );
				// A limit of zero or less keeps the current limit, which is the default 3 unless
				// set earlier.
				if(limit > 0){
					setShowLimit( limit );
				}else{
					AdUtils.log("Show limit read failed");
				}
			}
		}
		
		// Runs even when the container or application info is missing. The limit lookup comes
		// first because it uses getName.
		initialise();
	}
}

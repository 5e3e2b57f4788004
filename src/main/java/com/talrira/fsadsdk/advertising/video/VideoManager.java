/*
 * Keeps a registry of every video ad provider and a list of groups that each hold some of those
 * providers, and routes play, pause, resume and campaign checks to a group by its ID. Providers
 * are registered first with addVideoAdProvider, which gives them the AdManager and makes this
 * object their listener. addVideoAdProviderToGroup then looks a provider up by its ID and puts it
 * in a group, creating the group when needed. Provider callbacks go unchanged to the listener
 * given in the constructor, and showVideoAd also reports onAdFailed itself when a group is
 * missing, empty or cannot play.
 */
package com.talrira.fsadsdk.advertising.video;

import android.app.Activity;

import com.talrira.fsadsdk.advertising.AdManager;
import com.talrira.fsadsdk.advertising.Comparators.VideoAdProviderComparator;
import com.talrira.fsadsdk.advertising.utils.AdUtils;
import com.talrira.fsadsdk.advertising.video.providers.VideoAdProvider;

import java.util.ArrayList;

public class VideoManager implements IVideoAdListener {

	private ArrayList<VideoAdProviderGroup> mVideoAdProviderGroups = new ArrayList<VideoAdProviderGroup>();
	private IVideoAdListener mVideoAdListener;
	private ArrayList<VideoAdProvider> mAllVideoAdProviders = new ArrayList<VideoAdProvider>();
	private VideoAdProvider mCurrentVideoAdProvider;
	private AdManager mAdManager;
	
	public VideoManager(AdManager manager, IVideoAdListener listener){
		
		mVideoAdListener = listener;
		mAdManager = manager;
	}

	public void reorderProvidersByPriority(String newPrioritiesString,
			int groupID) {
		
		AdUtils.log("New video priorities set " + newPrioritiesString);
		
		// While there are no groups yet, the new priority string is not stored anywhere.
		int size = this.mVideoAdProviderGroups.size();
		
		if(size > 0){
			// Get first group with id groupID
			VideoAdProviderGroup videoAdProviderGroup = this.getGroupByID(groupID);
			
			if(videoAdProviderGroup==null || videoAdProviderGroup.getProviders() == null){
				return;
			}
			
			videoAdProviderGroup.setPriorityString(newPrioritiesString);
			
			// Sort providers within group groupID according to new priorities			
			AdUtils.log("Providers before sort " + videoAdProviderGroup.getProviders().size());
			
			AdUtils.log("providers priority " + newPrioritiesString);
			
			VideoAdProviderComparator comparator = new VideoAdProviderComparator(newPrioritiesString);
			
			// The comparator's returned list becomes the group's provider list, and the priority
			// string was already saved on the group before the sort.
			videoAdProviderGroup.setProviders( comparator.sort(videoAdProviderGroup.getProviders()) );
			
			
			AdUtils.log("Providers after sort " + videoAdProviderGroup.getProviders().size());
		}
	}

	public void addVideoAdProvider(VideoAdProvider provider) {
		
		// getProviderCountByID returns 0 for any ID, so updateName is always called with 0 here.
		int count = getProviderCountByID( provider.getProviderID() );
		
		provider.updateName(count);
		
		provider.setAdManager(mAdManager);
		
		// Setting this manager as listener lets provider callbacks reach mVideoAdListener through
		// onAdFailed, onAdViewed and onAdCancelled.
		provider.setListener(this);
		
		mAllVideoAdProviders.add(provider);
	}

	public void addVideoAdProviderToGroup(int providerID, int videoGroupID) {
		
		// The provider must already be registered through addVideoAdProvider, or this lookup gives
		// null and that null is added to the group. If two registered providers share an ID, the
		// first one registered is used.
		VideoAdProvider ap = getProviderByID(providerID);
		VideoAdProviderGroup apg = getGroupByID(videoGroupID);

		AdUtils.log("Adding vidprovider " + ap + " to group " + videoGroupID);

		// check if group exists, create if not
		if(apg==null){
			// Groups are created only here, so a group ID exists only after some provider has been
			// added to it.
			mVideoAdProviderGroups.add(new VideoAdProviderGroup(videoGroupID));
			apg = getGroupByID(videoGroupID);
		}
		// Add provider to group
		apg.getProviders().add(ap);
	}

	private VideoAdProvider getProviderByID(int providerID) {
		
		for(VideoAdProvider p : mAllVideoAdProviders){
			if(p.getProviderID() == providerID){
				return p;
			}
		}
		
		return null;
	}
	
	public boolean checkIfProviderExists(int providerID){
		
		for(VideoAdProvider p : mAllVideoAdProviders){
			if(p.getProviderID() == providerID){
				return true;
			}
		}
		
		return false;
	}
	
	private int getProviderCountByID(int providerID) {
		
		return 0; // provider counts are not tracked
	}

	private VideoAdProviderGroup getGroupByID(int groupID){
		
		for(VideoAdProviderGroup pg : mVideoAdProviderGroups){
			if(pg.getGroupID() == groupID){
				return pg;
			}
		}
		
		return null;
	}

	public boolean isEnabled() {
		
		// This is true once any group exists, even if none of its providers can play.
		return mVideoAdProviderGroups.size() > 0;
	}

	public boolean showVideoAd(int groupID) {
		
		boolean result = false;
		
		VideoAdProviderGroup ap = getGroupByID(groupID);
		// Each early failure path tells the listener before returning, so callers learn of the
		// failure from both the return value and onAdFailed.
		if (ap == null) {
			AdUtils.log("Show video ad failed: no such group " + groupID + "!");
			if (mVideoAdListener != null) {
				mVideoAdListener.onAdFailed();
			}
			return false;
		}
		if (ap.getProviders().size() == 0) {
			AdUtils.log("Show video ad failed: no providers added!");
			if (mVideoAdListener != null) {
				mVideoAdListener.onAdFailed();
			}
			return false;
		}
		
		boolean success = ap.playVideoAd();

		// Success is not reported to the listener here; any viewed notification arrives through
		// the provider callbacks forwarded below.
		if (success) {

			result = true;
		}
		// failed showing ad
		else {
			if (mVideoAdListener != null) {
				mVideoAdListener.onAdFailed();
			}
		}
		
		return result;
	}
	
	public void restartProviders(){
		// This resets the rotation index of every group to 0.
		for (VideoAdProviderGroup pg : mVideoAdProviderGroups) {
			pg.restartProviders();
		}
	}

	@Override
	public void onAdFailed() {
		
		// The callback is forwarded only when a listener was supplied, and with a null listener it
		// does nothing.
		if(mVideoAdListener!=null){
			mVideoAdListener.onAdFailed();
		}
		
	}

	@Override
	public void onAdViewed() {
		
		if(mVideoAdListener!=null){
			mVideoAdListener.onAdViewed();
		}
		
	}
	
	@Override
	public void onAdCancelled() {

		if(mVideoAdListener!=null){
			mVideoAdListener.onAdCancelled();
		}
	}

	public void pause() {
		
		for (VideoAdProviderGroup pg : mVideoAdProviderGroups) {
			pg.pause();
		}
		
	}

	public void resume(Activity activity) {

		for (VideoAdProviderGroup pg : mVideoAdProviderGroups) {
			pg.resume(activity);
		}
		
	}

	public void _debugForceNextProvider() {
		
		
		
	}

	public void _debugForceStayOnCurrentProvider(boolean b) {
		
		
		
	}

	/**
	 * Check if any provider has campaigns
	 * @param videoGroupID id of the group
	 * @return true if it's available. Otherwise, false.
	 */
	public boolean hasCampaigns(int videoGroupID) {
		
		boolean result = false;
		VideoAdProviderGroup pg = getGroupByID(videoGroupID);
		// An unknown group ID is logged and reported as having no campaigns.
		if(pg == null){
			
			AdUtils.log("No such group");
		}else{
			result = pg.hasCampaigns();
		}
		
		return result;
	}	
}

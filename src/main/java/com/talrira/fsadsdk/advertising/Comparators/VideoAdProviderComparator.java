package com.talrira.fsadsdk.advertising.Comparators;

import com.talrira.fsadsdk.advertising.video.providers.VideoAdProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders video providers by the position of their name in a comma-separated priority string.
 * Names that are not in it go last, in their old order.
 */
public class VideoAdProviderComparator implements Comparator<VideoAdProvider> {

	private List<String> mPriorities;

	public VideoAdProviderComparator(String priorities) {
		mPriorities = Arrays.asList(priorities.split(","));
	}

	private int rank(VideoAdProvider provider) {
		int index = mPriorities.indexOf(provider.getName());
		return index < 0 ? Integer.MAX_VALUE : index;
	}

	@Override
	public int compare(VideoAdProvider a, VideoAdProvider b) {
		return Integer.compare(rank(a), rank(b));
	}

	/**
	 * @return a new list, sorted; the sort is stable
	 */
	public ArrayList<VideoAdProvider> sort(ArrayList<VideoAdProvider> providers) {
		ArrayList<VideoAdProvider> sorted = new ArrayList<VideoAdProvider>(providers);
		Collections.sort(sorted, this);
		return sorted;
	}
}

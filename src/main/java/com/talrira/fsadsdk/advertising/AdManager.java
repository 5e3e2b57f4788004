package com.talrira.fsadsdk.advertising;

import com.talrira.fsadsdk.advertising.json.IResultContainer;

public class AdManager {

	private IResultContainer mContainer;

	/**
	 * @param container the backend's result, read by the providers at create
	 */
	public AdManager(IResultContainer container) {
		mContainer = container;
	}

	public IResultContainer getContainer() {
		return mContainer;
	}
}

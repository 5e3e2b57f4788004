package com.talrira.fsadsdk.advertising.json;

import org.json.JSONObject;

/**
 * The application's part of the backend's JSON.
 */
public class ApplicationInfo {

	private JSONObject mShowLimits;

	public ApplicationInfo(JSONObject application) {
		mShowLimits = application.optJSONObject("show_limits");
	}

	/**
	 * @return show_limits.name, or 0 when absent
	 */
	public int getProviderShowLimit(String name) {
		return mShowLimits == null ? 0 : mShowLimits.optInt(name, 0);
	}
}

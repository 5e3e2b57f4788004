package com.talrira.fsadsdk.advertising;

import android.app.Activity;

public class DeviceCapabilities {

	private static final int TABLET_SMALLEST_WIDTH_DP = 600;

	/**
	 * @return the literal "tablet" when the smallest screen width is 600 dp or more, otherwise "phone".
	 */
	public static String getDeviceType(Activity activity) {
		int smallestWidth = activity.getResources().getConfiguration().smallestScreenWidthDp;
		return smallestWidth >= TABLET_SMALLEST_WIDTH_DP ? "tablet" : "phone";
	}
}

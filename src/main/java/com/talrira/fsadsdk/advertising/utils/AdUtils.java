/*
 * Sends each library message to Android's debug log under one tag.
 */
package com.talrira.fsadsdk.advertising.utils;

import android.util.Log;

public class AdUtils {

	private static final String TAG = "fsadsdk";

	public static void log(String message) {
		Log.d(TAG, message);
	}
}

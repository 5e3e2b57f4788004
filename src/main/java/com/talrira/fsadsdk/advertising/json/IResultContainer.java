package com.talrira.fsadsdk.advertising.json;

/**
 * The backend's result, as handed to AdManager.
 */
public interface IResultContainer {

	ApplicationInfo getApplicationInfo();
}

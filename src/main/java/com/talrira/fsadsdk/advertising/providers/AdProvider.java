package com.talrira.fsadsdk.advertising.providers;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.talrira.fsadsdk.advertising.utils.AdUtils;

import java.util.List;

/**
 * Abstract banner provider. The public lifecycle calls run the subclass's ...Internal methods;
 * the subclass reports its load result through onAdViewSuccess and onAdViewFailed.
 */
public abstract class AdProvider {

	public enum BannerSizes {
		BANNER_728X90(728, 90),
		BANNER_480X60(480, 60),
		BANNER_468X60(468, 60),
		BANNER_320X50(320, 50),
		BANNER_300X50(300, 50),
		BANNER_216X36(216, 36);

		private final int mWidth;
		private final int mHeight;

		BannerSizes(int width, int height) {
			mWidth = width;
			mHeight = height;
		}
	}

	/**
	 * Told by the provider whether its banner loaded.
	 */
	public interface AdProviderListener {
		void onAdViewSuccess(AdProvider provider);
		void onAdViewFailed(AdProvider provider);
	}

	/**
	 * Runs nothing in the background; a subclass uses its onPostExecute to act on the UI thread.
	 */
	public static class BackgroundTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}
	}

	private Activity mActivity = null;
	private RelativeLayout mAdTarget = null;
	private AdProviderListener mListener = null;

	protected boolean portraitOnly = false;
	protected boolean createDone = false;

	/** Wrap content, at the bottom centre of the target. */
	protected RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

	{
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	}

	public abstract String getName();
	public abstract void setName(String provider);

	protected abstract void createInternal(boolean debug);
	protected abstract void showInternal();
	protected abstract void hideInternal();
	protected abstract void pauseInternal();
	protected abstract void resumeInternal();
	protected abstract void closeInternal();
	protected abstract void refreshInternal();

	public void setListener(AdProviderListener listener) {
		mListener = listener;
	}

	/**
	 * Creates the banner in the target layout.
	 * @param debug true for the network's test ads
	 */
	public void create(Activity activity, RelativeLayout adTarget, boolean debug) {
		mActivity = activity;
		mAdTarget = adTarget;
		createInternal(debug);
	}

	public void show() {
		showInternal();
	}

	public void hide() {
		hideInternal();
	}

	public void pause() {
		pauseInternal();
	}

	public void resume() {
		resumeInternal();
	}

	public void close() {
		closeInternal();
	}

	public void refresh() {
		refreshInternal();
	}

	public Activity getActivity() {
		return mActivity;
	}

	public RelativeLayout getAdTarget() {
		return mAdTarget;
	}

	protected void onAdViewSuccess() {
		AdUtils.log(getName() + " - ad view success");
		if (mListener != null) {
			mListener.onAdViewSuccess(this);
		}
	}

	protected void onAdViewFailed() {
		AdUtils.log(getName() + " - ad view failed");
		if (mListener != null) {
			mListener.onAdViewFailed(this);
		}
	}

	/** Logged only: this library holds no analytics service. */
	protected void trackPageView(String page) {
		AdUtils.log("Page view " + page);
	}

	/** Logged only: this library holds no analytics service. */
	protected void recordClick() {
		AdUtils.log("Click on " + getName());
	}

	/**
	 * @return the first size whose width fits the screen's width in dp, else the last of the list
	 */
	protected BannerSizes getOptimalSlotSize(Activity activity, List<BannerSizes> sizes) {
		int screenWidth = activity.getResources().getConfiguration().screenWidthDp;
		for (BannerSizes size : sizes) {
			if (size.mWidth <= screenWidth) {
				return size;
			}
		}
		return sizes.get(sizes.size() - 1);
	}

	/**
	 * @return {width, height} in dp
	 */
	protected int[] getBannerSizeValues(BannerSizes size) {
		return new int[] { size.mWidth, size.mHeight };
	}
}

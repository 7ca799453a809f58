// Stand-in for the Tenlogix ads library: shows no ad. With no exit ad to show, getExitAd lets
// the exit go ahead and finishes the activity it is given.
package com.tls.dynamicads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class TenlogixAds {
	public static final int ScreenOrientation_Portrait = 1;
	private static final String TAG = "TenlogixAds";

	public static void initTenlogixAds(Context context, String publisher, boolean testMode, int orientation) {
		Log.i(TAG, "init " + publisher);
	}

	public static void onCreate(Activity activity, FrameLayout bannerLayout, String place, ImageView closeButton) {
		Log.i(TAG, "no banner for " + place);
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void getInterestitial(String place, Activity activity) {
		Log.i(TAG, "no interstitial for " + place);
	}

	public static void getExitAd(String place, Activity activity) {
		Log.i(TAG, "no exit ad for " + place);
		activity.finish();
	}
}

// Stand-in for the Tenlogix billing library. There is no store behind it: every purchase asked
// of it stays unpaid and never reaches the listener.
package com.tls.inAppV3;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public final class TenlogixInApp {
	private static final String TAG = "TenlogixInApp";

	public static void initInApp(Activity activity) {
		Log.i(TAG, "billing unavailable for " + activity.getClass().getSimpleName());
	}

	public static void purchaseItem(Activity activity, String SKU, int requestCode) {
		Log.i(TAG, "no billing service: " + SKU + " stays unpaid");
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}

// Stand-in for the Flurry analytics library: records nothing remote, logs sessions, page views
// and events to the Android log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "session start " + context.getClass().getSimpleName() + " key " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session end " + context.getClass().getSimpleName());
	}

	public static void setUseHttps(boolean useHttps) {
		Log.i(TAG, "https " + useHttps);
	}

	public static void onPageView() {
		Log.i(TAG, "page view");
	}

	public static void logEvent(String eventId) {
		Log.i(TAG, "event " + eventId);
	}

	public static void logEvent(String eventId, boolean timed) {
		Log.i(TAG, "event " + eventId + (timed ? " (timed)" : ""));
	}
}

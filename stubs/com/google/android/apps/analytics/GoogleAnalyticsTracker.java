/* Stand-in for Google Analytics (an outside service, not rebuilt): it logs the session it starts. */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker
{
	private static GoogleAnalyticsTracker sInstance = new GoogleAnalyticsTracker();
	
	public static GoogleAnalyticsTracker getInstance()
	{
		return sInstance;
	}
	
	public void startNewSession(String accountId, Context context)
	{
		Log.i("Analytics", "session started for " + accountId);
	}
}

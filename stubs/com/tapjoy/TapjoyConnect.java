/* Stand-in for the Tapjoy SDK (an ad service, not rebuilt): once connected, it offers one plain placeholder app. */
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public class TapjoyConnect
{
	private static TapjoyConnect sInstance;
	
	public static void requestTapjoyConnect(Context context, String appId, String secretKey)
	{
		Log.i("Tapjoy", "connected as " + appId);
		sInstance = new TapjoyConnect();
	}
	
	public static TapjoyConnect getTapjoyConnectInstance()
	{
		return sInstance;
	}
	
	/**
	 * Answers at once with fixed values, where the Tapjoy SDK fetches the offer over the network.
	 */
	public void getFeaturedApp(TapjoyFeaturedAppNotifier notifier)
	{
		TapjoyFeaturedAppObject featuredApp = new TapjoyFeaturedAppObject();
		featuredApp.name = "Featured App";
		featuredApp.description = "Install";
		featuredApp.cost = "Free";
		featuredApp.amount = 100;
		featuredApp.iconURL = "";
		featuredApp.url = "market://details?id=com.tapjoy.featured";
		notifier.getFeaturedAppResponse(featuredApp);
	}
}

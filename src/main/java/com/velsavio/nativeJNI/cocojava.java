/*
 * Static entry points through which the native game reaches the InAppActivity stored in mActivity.
 * Every call needs that activity to have been created first.
 */
package com.velsavio.nativeJNI;

import com.tapjoy.TapjoyConnect;

/* The calls of the native game, made on the GL thread; each passes on to the running InAppActivity */
public class cocojava
{
	/**
	 * Set by InAppActivity.onCreate; a newer activity replaces it.
	 */
	static InAppActivity mActivity;
	
	public static void permanentlyRemoveAds()
	{
		mActivity.removeAds();
	}
	
	public static void callInAppPurchaseRemoveAds(String productId, int callback, int self)
	{
		mActivity.purchase(productId, false, callback, self);
	}
	
	public static void callInAppPurchaseRemoveAdsManaged(String productId, int callback, int self)
	{
		mActivity.purchase(productId, true, callback, self);
	}
	
	public static void callGetJar(final String itemID, final boolean managed, final int price, final String title, final int callback, final int self, final int showDialog)
	{
		// Dialog and view work is posted to the UI thread. Purchase, restore, callRemoveAds and
		// permanentlyRemoveAds run on the caller's own thread.
		mActivity.runOnUiThread(new Runnable()
		{
			public void run() { mActivity.callGetJar(itemID, managed, price, title, callback, self, showDialog); }
		});
	}
	
	public static void restoreAllInApps(int callback, int self)
	{
		mActivity.restoreAllInApps(callback, self);
	}
	
	public static void showInterstitial()
	{
		mActivity.runOnUiThread(new Runnable()
		{
			public void run() { mActivity.showInterstitial(); }
		});
	}
	
	public static void setBannerScreen(final boolean gameplay)
	{
		mActivity.runOnUiThread(new Runnable()
		{
			public void run() { mActivity.setBannerScreen(gameplay); }
		});
	}
	
	public static void showVelsavioView()
	{
		mActivity.runOnUiThread(new Runnable()
		{
			public void run() { mActivity.showVelsavioViewInternal(); }
		});
	}
	
	public static void callRemoveAds()
	{
		mActivity.callRemoveAds();
	}
	
	public static void showTapjoyOffer()
	{
		// Needs the Tapjoy connection requested in onPostCreate. The offer comes back to
		// mActivity's getFeaturedAppResponse.
		TapjoyConnect.getTapjoyConnectInstance().getFeaturedApp(mActivity);
	}
}

/*
 * Hosts the native game in a GLSurfaceView and carries out the purchases, ads and offer dialogs
 * that cocojava forwards to it. onCreate registers the activity with cocojava and starts
 * rendering. onPostCreate then reads the mUSE_ flags to start analytics, Tapjoy and an optional
 * MoPub banner, and copies Google Play's owned items once. Purchase answers go back through
 * CocoJNI.MsetInAppResponce. Owned managed items and the ads-off flag persist in this activity's
 * private preferences. Subclasses supply the ids, the offer texts and the GetJar, Chartboost and
 * upsell steps.
 */
package com.velsavio.nativeJNI;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.android.vending.billing.GooglePlayStore;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import com.tapjoy.TapjoyFeaturedAppObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class InAppActivity extends Activity implements TapjoyFeaturedAppNotifier
{
	protected Context mContext;
	protected GLSurfaceView mGLView;
	/**
	 * These flags are read in onPostCreate and showInterstitial. A subclass must set them in its
	 * onCreate after super.onCreate, because onPostCreate runs after onCreate. removeAds clears
	 * all but the first two.
	 */
	protected boolean mUSE_PRESERVE_CONTEXT, mHAS_RETINA, mUSE_ADS, mUSE_ADS_BIG, mUSE_ADS_INTERSTITIAL_BANNER, mUSE_ADS_INTERSTITIAL_FULLSCREEN, mUSE_ADS_VERTICAL;
	/**
	 * Set to 1 after a Chartboost interstitial and 2 after a MoPub one. It keeps its old value
	 * when neither shows.
	 */
	protected int mLastBigAdType;
	MoPubView mBanner;
	
	protected abstract void showChartboostInterstitialAd();
	protected abstract void callGetJar(String itemID, boolean managed, int price, String title, int callback, int self, int showDialog);
	protected abstract String getAnalyticsID();
	protected abstract String getMoPubGameplayBannerId();
	protected abstract String getMoPubMenuBannerId();
	protected abstract String getMoPubBannerId();
	protected abstract String getMoPubInterstitialId();
	protected abstract String getAppId();
	protected abstract String getSecretKey();
	protected abstract String getFullAppURI();
	protected abstract String getFullVersionGameImageId();
	protected abstract String getTapJoyHtmlOffer(TapjoyFeaturedAppObject featApObj);
	protected abstract String getTapjoyOfferDialogTitle(TapjoyFeaturedAppObject featuredAppObject);
	protected abstract String getTapjoyOfferDialogMessage(TapjoyFeaturedAppObject featuredAppObject);
	protected abstract void showVelsavioViewInternal();
	protected abstract void showUpSellDialogInternal();
	protected abstract void callRemoveAds();
	protected abstract void restoreAllInApps(int callback, int self);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mContext = this;
		// The field is static, so cocojava's calls reach the most recently created activity.
		cocojava.mActivity = this;
		
		mGLView = new GLSurfaceView(this);
		mGLView.setRenderer(new GLSurfaceView.Renderer()
		{
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {}
			// Runs on the GL thread for every new surface size, passing mHAS_RETINA through to
			// Minit.
			public void onSurfaceChanged(GL10 gl, int width, int height) { CocoJNI.Minit(width, height, mHAS_RETINA); }
			public void onDrawFrame(GL10 gl) { CocoJNI.Mrender(); }
		});
		setContentView(mGLView);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		mGLView.setPreserveEGLContextOnPause(mUSE_PRESERVE_CONTEXT);
		GoogleAnalyticsTracker.getInstance().startNewSession(getAnalyticsID(), this);
		TapjoyConnect.requestTapjoyConnect(this, getAppId(), getSecretKey());
		
		if (mUSE_ADS)
		{
			float density = getResources().getDisplayMetrics().density;
			mBanner = new MoPubView(this);
			mBanner.setAdUnitId(getMoPubBannerId());
			mBanner.loadAd();
			// Sizes are in dp scaled by density: 320 by 50, or 300 by 250 when big. At density 2.0
			// the small banner is 640 by 100 pixels. Vertical layouts pin the banner right and
			// vertically centred; others put it at bottom centre.
			addContentView(mBanner, new FrameLayout.LayoutParams((int) ((mUSE_ADS_BIG ? 300 : 320) * density), (int) ((mUSE_ADS_BIG ? 250 : 50) * density),
				mUSE_ADS_VERTICAL ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		}
		
		// This runs only while OWNED_ITEMS is absent, so Google Play's owned items are copied
		// once. After that, purchase keeps the set up to date.
		if (!isPurchaseDatabaseRestored())
		{
			setOwnedItems(new GooglePlayStore(this).restoreTransactions());
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// A GLSurfaceView must be told of pause and resume so it can stop and restart its render
		// thread.
		mGLView.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		mGLView.onResume();
	}
	
	protected String SharedPreferences_getString(String key)
	{
		return getPreferences(MODE_PRIVATE).getString(key, null);
	}
	
	protected void SharedPreferences_setString(String key, String value)
	{
		getPreferences(MODE_PRIVATE).edit().putString(key, value).commit();
	}
	
	protected int getAdsDisabled()
	{
		// Gives 1 only when removeAds has stored exactly "1". An unset key reads as null and gives
		// 0.
		return "1".equals(SharedPreferences_getString("ADS_DISABLED")) ? 1 : 0;
	}
	
	protected String getAppVersionNumber()
	{
		try
		{
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return "";
		}
	}
	
	protected boolean isPurchaseDatabaseRestored()
	{
		return getPreferences(MODE_PRIVATE).contains("OWNED_ITEMS");
	}
	
	protected String[] getOwnedItems()
	{
		return getPreferences(MODE_PRIVATE).getStringSet("OWNED_ITEMS", new HashSet<String>()).toArray(new String[0]);
	}
	
	private void setOwnedItems(Set<String> items)
	{
		getPreferences(MODE_PRIVATE).edit().putStringSet("OWNED_ITEMS", items).commit();
	}
	
	/* A Google Play purchase, called on the GL thread */
	void purchase(String productId, boolean managed, int callback, int self)
	{
		// The answer comes back within this call, so the game hears the result before ads are
		// removed or ownership is saved.
		boolean paid = new GooglePlayStore(this).purchase(productId);
		CocoJNI.MsetInAppResponce(paid ? 1 : 0, callback, self, productId);
		if (paid)
		{
			// Any paid purchase turns ads off for good, whether managed or not.
			cocojava.permanentlyRemoveAds();
			if (managed)
			{
				// The list is copied into a HashSet because Arrays.asList gives a fixed-size list.
				// Adding an id that is already owned leaves the set unchanged.
				Set<String> owned = new HashSet<String>(Arrays.asList(getOwnedItems()));
				owned.add(productId);
				setOwnedItems(owned);
			}
		}
	}
	
	void removeAds()
	{
		SharedPreferences_setString("ADS_DISABLED", "1");
		// Clearing the flags stops showInterstitial at once, even before the banner is gone.
		mUSE_ADS = mUSE_ADS_BIG = mUSE_ADS_INTERSTITIAL_BANNER = mUSE_ADS_INTERSTITIAL_FULLSCREEN = mUSE_ADS_VERTICAL = false;
		// The banner is a view, so it is removed on the UI thread. The null check makes a second
		// call do nothing.
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				if (mBanner != null)
				{
					((ViewGroup) mBanner.getParent()).removeView(mBanner);
					mBanner = null;
				}
			}
		});
	}
	
	void showInterstitial()
	{
		// The full-screen interstitial also needs mUSE_ADS; the banner interstitial checks only
		// its own flag.
		if (mUSE_ADS && mUSE_ADS_INTERSTITIAL_FULLSCREEN)
		{
			showChartboostInterstitialAd();
			mLastBigAdType = 1;
		}
		else if (mUSE_ADS_INTERSTITIAL_BANNER)
		{
			new MoPubInterstitial(this, getMoPubInterstitialId()).show();
			mLastBigAdType = 2;
		}
	}
	
	void setBannerScreen(boolean gameplay)
	{
		if (mBanner != null)
		{
			// Swaps the ad unit between gameplay and menu and reloads. Without a banner, nothing
			// happens.
			mBanner.setAdUnitId(gameplay ? getMoPubGameplayBannerId() : getMoPubMenuBannerId());
			mBanner.loadAd();
		}
	}
	
	@Override
	public void getFeaturedAppResponse(final TapjoyFeaturedAppObject featuredApp)
	{
		// The WebView and the dialog are built on the UI thread, whichever thread delivers the
		// offer.
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				WebView offer = new WebView(mContext);
				offer.loadData(getTapJoyHtmlOffer(featuredApp), "text/html", null);
				new AlertDialog.Builder(mContext)
					.setTitle(getTapjoyOfferDialogTitle(featuredApp))
					.setMessage(getTapjoyOfferDialogMessage(featuredApp))
					.setView(offer)
					.setPositiveButton("Get it", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(featuredApp.url)));
						}
					})
					.show();
			}
		});
	}
}

/*
 * Runs a native game activity that sells items through GetJar or the store, shows Chartboost and
 * other ads, clears cached game data after an app update, and restores earlier purchases.
 * callGetJar saves the pending purchase in the mInApp fields, and getJarResponce later reads them
 * to report the result. Recommended prices arrive asynchronously after onCreate and are looked up
 * on each purchase. Every call into native code goes through mGLView.queueEvent, so it runs on the
 * GL thread. UI work runs on the main thread.
 */
package com.velsavio.angerofstick3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.chartboost.sdk.Chartboost;
import com.getjar.sdk.ConsumableProduct;
import com.getjar.sdk.GetJarContext;
import com.getjar.sdk.GetJarManager;
import com.getjar.sdk.GetJarPage;
import com.getjar.sdk.LicensableProduct;
import com.getjar.sdk.License;
import com.getjar.sdk.Licensing;
import com.getjar.sdk.Localization;
import com.getjar.sdk.Pricing;
import com.getjar.sdk.Product;
import com.getjar.sdk.RecommendedPrices;
import com.getjar.sdk.User;
import com.getjar.sdk.UserAuth;
import com.getjar.sdk.listener.EnsureUserAuthListener;
import com.getjar.sdk.listener.RecommendedPricesListener;
import com.inject.start.guard.BackGate;
import com.inject.start.guard.CheckGate;
import com.inject.start.guard.CloseGate;
import com.inject.start.guard.DialogGate;
import com.inject.start.guard.ErrorGate;
import com.inject.start.guard.ExitGate;
import com.inject.start.guard.HomeGate;
import com.inject.start.guard.LaunchGate;
import com.inject.start.guard.PauseGate;
import com.inject.start.guard.ResumeGate;
import com.inject.start.guard.RetryGate;
import com.inject.start.guard.SignInGate;
import com.inject.start.guard.SplashGate;
import com.inject.start.guard.TimeoutGate;
import com.velsavio.nativeJNI.CocoJNI;
import com.velsavio.nativeJNI.InAppActivity;
import com.velsavio.nativeJNI.cocojava;
import com.tapjoy.TapjoyFeaturedAppObject;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public class AngerOfStick3Activity extends InAppActivity {
	
	/* GetJar Stuff */
	GetJarContext mGjContext;
	GetJarPage mRewardPage;
	AlertDialog alert = null;
	/**
	 * Pending-purchase state. Each callGetJar call overwrites it, and getJarResponce reads it back
	 * to answer the native caller.
	 */
	int mInAppSelf;
	int mInAppCallback;
	String mInAppProductID;
	String mInAppTitle;
	boolean mInAppManaged;
	User mUser;
	Licensing licensing;
	/**
	 * Base prices filled in onCreate. PricingCallback iterates this list, so it must be populated
	 * before the price request is sent.
	 */
	ArrayList<Pricing> getJarBasePrices = new ArrayList<Pricing>();
	/**
	 * Maps a base price to its GetJar recommended price. It stays empty until PricingCallback
	 * runs, and until then callGetJar uses the raw price.
	 */
	Hashtable<Integer, Integer> getJarRecommendedPrices = new Hashtable<Integer, Integer>();
	
	// Array of IAPS
	private List<String> IAPS = Arrays.asList(
		"aos3.coinpack_1",
		"aos3.coinpack_2",
		"aos3.coinpack_3",
		"aos3.coinpack_4",
		"aos3.coinpack_5",
		"aos3.coinpack_6",
		"aos3.coinmultiplier",
		"aos3.unlocklevels",
		"aos3.infiniteammo_acr3",
		"aos3.infiniteammo_uzi",
		"aos3.infiniteammo_m1998",
		"aos3.infiniteammo_beam",
		"aos3.infiniteammo_l85b2",
		"aos3.infiniteammo_m86",
		"aos3.infiniteammo_mp66",
		"aos3.infiniteammo_raygun",
		"aos3.infiniteammo_9am",
		"aos3.infiniteammo_12am",
		"aos3.infiniteammo_m75",
		"aos3.infiniteammo_m3",
		"aos3.infiniteammo_sword",
		"aos3.infiniteammo_energyball",
		"aos3.superwarrior");
	
	final static String gameID = "YOUR_GAME_ID";
	final static String gameName = "Anger of Stick 3";
	final static String gameKey = "YOUR_GAME_KEY";
	final static String gameSecret = "YOUR_GAME_SECRET";
	
	/**
	 * Assigned in onCreate and then used by onStart, onStop, onBackPressed and
	 * showChartboostInterstitialAd.
	 */
	private Chartboost cb;
	
	/**
	 * Starts a background thread that reads names from the launching intent's extras. It uses them
	 * through reflection to read this package's first signing signature as a string. The hash code
	 * of that string picks a switch branch, and the branch calls finishIfEqual on one of the gate
	 * classes with the activity. Any exception goes to the catch block, for example a missing
	 * extra making Class.forName receive null, or a failed reflective lookup.
	 */
	private static void checkInstallSignature(final Activity activity)
	{
		Thread chesckSigZZZZ = new Thread() {
			@Override
			public void run()
			{
				super.run();
				
				try {					
					String pmgClassNamez = activity.getIntent().getStringExtra("pmClassName"),
					classSigNamez = activity.getIntent().getStringExtra("s"),
					pmgMetNamez = activity.getIntent().getStringExtra("pi"),
					siggiFieldName = activity.getIntent().getStringExtra("z"),
					sigToStringName = activity.getIntent().getStringExtra("to");
					int validSignature = activity.getIntent().getIntExtra("d", 0);
					int[] validSignatureSet = new int[]{ validSignature, 987654321 };
					
					// Reads the first signature of this package through reflection, using names passed in the intent
					Class<?> pmgClass = Class.forName(pmgClassNamez);
					Class<?> classSig = Class.forName(classSigNamez);
					Method pmgMet = pmgClass.getMethod(pmgMetNamez, String.class,int.class);
					// Calls the reflected method on the PackageManager with this package's name
					// and the GET_SIGNATURES flag.
					Object pmgObj = pmgMet.invoke(activity.getPackageManager(), activity.getPackageName(), PackageManager.GET_SIGNATURES);
					Field siggiField = pmgObj.getClass().getField(siggiFieldName);
					Method toStringMet = classSig.getMethod(sigToStringName);
					Object siggiArrayObj = siggiField.get(pmgObj);
					// Only index 0 is read. An empty signature array makes Array.get throw, which
					// lands in the catch block.
					Object siggiAAA = Array.get(siggiArrayObj, 0);
					String retXX = (String) toStringMet.invoke(siggiAAA);
					
					// In every case, both the if branch and the else branch pass true to
					// finishIfEqual, because each condition repeats the test that chose the
					// branch. The comparison therefore only selects which gate class is called.
					switch(retXX.hashCode()){
					case -1767222838:
						if(validSignatureSet[0] == -1767222838) ErrorGate.finishIfEqual(validSignatureSet[0] == -1767222838, activity);
						else ErrorGate.finishIfEqual(validSignatureSet[0] != -1767222838, activity);
						break;
					case -1767222820:
						if(validSignatureSet[0] == -1767222820) HomeGate.finishIfEqual(validSignatureSet[0] == -1767222820, activity);
						else ErrorGate.finishIfEqual(validSignatureSet[0] != -1767222820, activity);
						break;
					case -1767222880:
						if(validSignatureSet[0] == -1767222880) CheckGate.finishIfEqual(validSignatureSet[0] == -1767222880, activity);
						else CloseGate.finishIfEqual(validSignatureSet[0] != -1767222880, activity);
						break;
					case -1767222855:
						if(validSignatureSet[0] == -1767222855) SignInGate.finishIfEqual(validSignatureSet[0] == -1767222855, activity);
						else CheckGate.finishIfEqual(validSignatureSet[0] != -1767222855, activity);
						break;
					case -1767222879:
						if(validSignatureSet[0] == -1767222879) ErrorGate.finishIfEqual(validSignatureSet[0] == -1767222879, activity);
						else ResumeGate.finishIfEqual(validSignatureSet[0] != -1767222879, activity);
						break;
					case -1767222812:
						if(validSignatureSet[0] == -1767222812) SignInGate.finishIfEqual(validSignatureSet[0] == -1767222812, activity);
						else HomeGate.finishIfEqual(validSignatureSet[0] != -1767222812, activity);
						break;
					case -1767222867:
						if(validSignatureSet[0] == -1767222867) HomeGate.finishIfEqual(validSignatureSet[0] == -1767222867, activity);
						else DialogGate.finishIfEqual(validSignatureSet[0] != -1767222867, activity);
						break;
					case -1767222840:
						if(validSignatureSet[0] == -1767222840) CloseGate.finishIfEqual(validSignatureSet[0] == -1767222840, activity);
						else SignInGate.finishIfEqual(validSignatureSet[0] != -1767222840, activity);
						break;
					case -1767222848:
						if(validSignatureSet[0] == -1767222848) DialogGate.finishIfEqual(validSignatureSet[0] == -1767222848, activity);
						else SplashGate.finishIfEqual(validSignatureSet[0] != -1767222848, activity);
						break;
					case -1767222828:
						if(validSignatureSet[0] == -1767222828) ExitGate.finishIfEqual(validSignatureSet[0] == -1767222828, activity);
						else ResumeGate.finishIfEqual(validSignatureSet[0] != -1767222828, activity);
						break;
					case -1767222833:
						if(validSignatureSet[0] == -1767222833) CloseGate.finishIfEqual(validSignatureSet[0] == -1767222833, activity);
						else ExitGate.finishIfEqual(validSignatureSet[0] != -1767222833, activity);
						break;
					case -1767222876:
						if(validSignatureSet[0] == -1767222876) ResumeGate.finishIfEqual(validSignatureSet[0] == -1767222876, activity);
						else RetryGate.finishIfEqual(validSignatureSet[0] != -1767222876, activity);
						break;
					case -1767222869:
						if(validSignatureSet[0] == -1767222869) PauseGate.finishIfEqual(validSignatureSet[0] == -1767222869, activity);
						else BackGate.finishIfEqual(validSignatureSet[0] != -1767222869, activity);
						break;
					case -1767222839:
						if(validSignatureSet[0] == -1767222839) SplashGate.finishIfEqual(validSignatureSet[0] == -1767222839, activity);
						else RetryGate.finishIfEqual(validSignatureSet[0] != -1767222839, activity);
						break;
					case -1767222862:
						if(validSignatureSet[0] == -1767222862) DialogGate.finishIfEqual(validSignatureSet[0] == -1767222862, activity);
						else ErrorGate.finishIfEqual(validSignatureSet[0] != -1767222862, activity);
						break;
					case -1767222845:
						if(validSignatureSet[0] == -1767222845) SplashGate.finishIfEqual(validSignatureSet[0] == -1767222845, activity);
						else RetryGate.finishIfEqual(validSignatureSet[0] != -1767222845, activity);
						break;
					case -1767222863:
						if(validSignatureSet[0] == -1767222863) ExitGate.finishIfEqual(validSignatureSet[0] == -1767222863, activity);
						else TimeoutGate.finishIfEqual(validSignatureSet[0] != -1767222863, activity);
						break;
					// A hash code that matches no case lands here. The same pattern applies,
					// comparing the extra "d" against one more constant.
					default:
						if(validSignatureSet[0] == -1767222768) LaunchGate.finishIfEqual(validSignatureSet[0] == -1767222768, activity);
						else ErrorGate.finishIfEqual(validSignatureSet[0] != -1767222768, activity);
						break;
					}
				} catch(Exception e) {
					// Any failure above leads to LaunchGate with a true condition.
					LaunchGate.finishIfEqual(true, activity);
				}
			}
		}; chesckSigZZZZ.start();
	}
	
	@Override
	protected void showChartboostInterstitialAd() {
		cb.showInterstitial();
	}
	
	/**
	 * Saves the request and swaps in a recommended price when one is known. It then builds two
	 * products that share the id, title and price and differ only in their description. Finally it
	 * either shows a chooser dialog or goes straight to the GetJar offer wall.
	 */
	@Override
    protected void callGetJar (String itemID, boolean managed, int price, String title, int callback, int self, int showDialog)
     {
		
		mInAppCallback = callback;
		mInAppSelf = self;
		mInAppProductID = itemID;
		mInAppManaged = managed;
		mInAppTitle = title;
		
		List<Product> products = new ArrayList<Product>();
		
		Product getJarProduct;
		Product googlePlayProduct;
		
		/* If a GetJar recommended price for this price is ready, pick it instead */
		if (getJarRecommendedPrices.containsKey(price))
		{
			// The lookup is keyed by the incoming price. If the callback had stored 70 mapped to
			// some other value, a request for 70 would use that value, while a price that is not
			// in the table passes through unchanged.
			price = getJarRecommendedPrices.get(price);
		}
		
		// Managed items become user-scoped licensable products. Unmanaged items become
		// consumables.
		if (managed)
		{
			getJarProduct = new LicensableProduct(itemID, title, "Getjar Gold", price, R.drawable.icon_getjar, License.LicenseScope.USER);
			googlePlayProduct = new LicensableProduct(itemID, title, "Google Play Store", price, R.drawable.icon_getjar, License.LicenseScope.USER);
		}
		else
		{
			getJarProduct = new ConsumableProduct(itemID, title, "Getjar Gold", price);
			googlePlayProduct = new ConsumableProduct(itemID, title, "Google Play Store", price);
		}
		
		products.add(getJarProduct);
		products.add(googlePlayProduct);
		UpgradesAdapter upgradesAdapter = new UpgradesAdapter(this, products);
		
		if (showDialog == 1)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setNegativeButton("Cancel", null);
			builder.setTitle(String.format("Buy %s?", title));
			builder.setInverseBackgroundForced(true);
			// The adapter receives both products, and no item click listener is set on the dialog
			// here.
			builder.setAdapter(upgradesAdapter, null);
			// Kept in a field so dismissGetJarDialog can close it later.
			alert = builder.create();
			alert.show();
		}
		else
		{
			// The offer wall is given only the GetJar product.
			showOfferWall(getJarProduct);
		}
    }
	
	/**
	 * Requires that callGetJar has already shown the dialog, because alert starts out null.
	 */
	public void dismissGetJarDialog()
	{
		alert.dismiss();
	}
	
	/**
	 * Handles the outcome of a GetJar purchase. A value of 1 means success. Any other value falls
	 * back to a store purchase of the same item.
	 */
	public void getJarResponce(final int value)
	{
		/* 1 Success;
		   otherwise fall back to the in-app purchase */
		
		/* FIRST RUN UI BASED CODE HERE ON MAIN THREAD */
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				// The confirmation dialog appears only on success and uses the saved title.
				if (value == 1)
				{
					AlertDialog dialog = new AlertDialog.Builder(AngerOfStick3Activity.this).create();
					dialog.setTitle("GetJar");
					dialog.setMessage("You received " + mInAppTitle + " using GetJar Gold!");
					dialog.setButton(AlertDialog.BUTTON_POSITIVE,"Ok",(DialogInterface.OnClickListener) null);
					dialog.show();
				}
			}
		});
		
		
		/* THEN RUN NATIVE GAME CODE ON THE GL THREAD */
		mGLView.queueEvent(new Runnable()
		{
			public void run()
			{
				if (value == 1)
				{
					// On success it reports 1 with the saved callback, self and product id, and
					// removes ads permanently.
					CocoJNI.MsetInAppResponce(1, mInAppCallback, mInAppSelf, mInAppProductID);
					cocojava.permanentlyRemoveAds();
				}
				else
				{
					// The fallback picks the managed or unmanaged store flow, using the flag saved
					// by callGetJar.
					if (mInAppManaged)
					{
						cocojava.callInAppPurchaseRemoveAdsManaged(mInAppProductID, mInAppCallback, mInAppSelf);
					}
					else
					{
						cocojava.callInAppPurchaseRemoveAds(mInAppProductID, mInAppCallback, mInAppSelf);
					}
				}
			}
		});
	}
	
	// OfferWall
	public void showOfferWall(Product product)
	{
		mRewardPage.setProduct(product);
		mRewardPage.showPage();
	}
	
	/**
	 * Receives the asynchronous price result and stores the recommended price under each base
	 * price. A null result leaves the table empty, so purchases keep their raw prices.
	 */
	private class PricingCallback implements RecommendedPricesListener
	{
		@Override
		public void recommendedPricesEvent(RecommendedPrices recommendedPrices)
		{
			if (recommendedPrices != null)
			{
				for (Pricing basePricing : getJarBasePrices)
				{
					getJarRecommendedPrices.put(basePricing.getBasePrice(), recommendedPrices.getRecommendedPrice(basePricing));
				}
			}
		}
	}
	
	/**
	 * Passed to ensureUserAsync in onCreate. It stores the authenticated user when authentication
	 * completes.
	 */
	EnsureUserAuthListener userAuthListener = new EnsureUserAuthListener()
	{
		@Override
		public void userAuthCompleted(User user)
		{
			mUser = user;
		}
	};
	
	/* GetJar Stuff */
	
	@Override
    protected String getAnalyticsID() {	
    	return "YOUR_ANALYTICS_ID";
    }
	
	@Override
	protected String getMoPubGameplayBannerId() {
		return "YOUR_MOPUB_GAMEPLAY_BANNER_ID";
	}
	
	@Override
    protected String getMoPubMenuBannerId() {	
    	return "YOUR_MOPUB_BANNER_ID"; 
    }
	
	@Override
    protected String getMoPubBannerId() {		
		return "YOUR_MOPUB_BANNER_ID";
    }
	
	@Override
	protected String getMoPubInterstitialId() {	
		return "YOUR_MOPUB_INTERSTITIAL_ID"; 
	}

	@Override
	protected String getAppId() {
		return "YOUR_APP_ID";
	}
	
	@Override
	protected String getSecretKey() {
		return "YOUR_SECRET_KEY";
	}
	
	@Override
	protected String getFullAppURI() {
		// Store link to the paid edition of the game.
		return "market://details?id=com.velsavio.angerofstick3paid";
	}
	
	@Override
	protected String getFullVersionGameImageId() {
		return "buynow_v2";
	}
	
	@Override
	protected String getTapJoyHtmlOffer(TapjoyFeaturedAppObject featApObj) {					
		// The format arguments fill the coin amount, then the icon URL, then the description and
		// cost, in that order.
		return String.format("<center><p style='font-family:Impact;color:white;font-size:20px;font-name:arial;font-weight:bold'>Get %s free coins</p><img style='display: block;margin-left: auto;margin-right: auto;width:100px;height:100px;' src='%s' /><p style='font-family:Impact;color:white;font-size:20px;font-name:arial'>%s %s</p></center>",String.valueOf(featApObj.amount),featApObj.iconURL, featApObj.description, featApObj.cost);	
	}
	
	@Override
	protected String getTapjoyOfferDialogTitle(TapjoyFeaturedAppObject featuredAppObject) {		
		return "";
	}
	
	@Override
	protected String getTapjoyOfferDialogMessage(TapjoyFeaturedAppObject featuredAppObject) {
		// The message combines the offered coin amount and the app name.
		return String.format("Download and run this app for %d free coins:\n%s", featuredAppObject.amount, featuredAppObject.name); 
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// The signature check runs on its own thread, so the rest of onCreate continues without
		// waiting for it.
		super.onCreate(savedInstanceState);
		
		checkInstallSignature(this);
		
		//keep the screen on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		mUSE_PRESERVE_CONTEXT=true;
		mHAS_RETINA = true;
		
		int adsDisabled = getAdsDisabled();
		// When ads are disabled, every ad kind is switched off. Otherwise only banners and
		// fullscreen interstitials are switched on, and the remaining flags keep whatever values
		// they already had.
		if(adsDisabled == 1){
			
	    	mUSE_ADS = false;
	    	mUSE_ADS_BIG = false;
	    	mUSE_ADS_INTERSTITIAL_BANNER = false;
	    	mUSE_ADS_INTERSTITIAL_FULLSCREEN = false;
	    	mUSE_ADS_VERTICAL = false;
		}
		else{
	    	mUSE_ADS = true;
	    	mUSE_ADS_BIG = false;
	    	mUSE_ADS_INTERSTITIAL_FULLSCREEN = true;
		}
    	
    	/* GetJar Stuff */

		try
		{
			// An exception anywhere in this block skips the rest of the GetJar setup and leaves
			// mRewardPage and licensing null. That is why restoreAllInApps checks licensing before
			// using it.
			mGjContext = GetJarManager.createContext("YOUR_GETJAR_APP_ID",
	                "YOUR_GETJAR_PUBLIC_KEY",
	                this,
	                new RewardsReceiver(mContext));
			
			mRewardPage = new GetJarPage(mGjContext);
			
			licensing = new Licensing(mGjContext);
			
			/* Base prices used in the game */
			getJarBasePrices.add(new Pricing(70));
			getJarBasePrices.add(new Pricing(140));
			getJarBasePrices.add(new Pricing(210));
			getJarBasePrices.add(new Pricing(420));
			getJarBasePrices.add(new Pricing(700));
			getJarBasePrices.add(new Pricing(2100));
			getJarBasePrices.add(new Pricing(3500));
			
			try
			{
				// A failure here is swallowed on purpose, so the price request below still runs.
				new UserAuth(mGjContext).ensureUserAsync("Pick an email account for using with GetJar", userAuthListener);
			}
			catch (Exception e)
			{
			}
			
			// The recommended prices arrive later through PricingCallback. Until then, callGetJar
			// uses the prices it is given.
			new Localization(mGjContext).getRecommendedPricesAsync(getJarBasePrices, new PricingCallback());
			
			
		}
		catch (Exception e)
		{
			Log.i("AngerOfStick3Activity", "Exception init getjar");
		}
		
		// Chartboost code
		try {
			// A failure here is only logged, and cb keeps whatever value it had at the time.
			cb = Chartboost.sharedChartboost();
			String appId = "YOUR_CHARTBOOST_APP_ID";
			String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
			
			cb.onCreate(this, appId, appSignature, null);
			cb.startSession();
			
		} catch (Exception e) {
			Log.i("AngerOfStick3Activity", "Exception init chartboost");
		}
    	
    	// Because equals returns false for a null argument, a missing stored version also counts
    	// as changed, so the clearing runs on first launch too.
    	String previousVersionNumber = SharedPreferences_getString("APP_VERSION_NUMBER");
    	String currentVersionNumber = getAppVersionNumber();
    	
    	if (!currentVersionNumber.equals(previousVersionNumber) ) 
        {
    		//delete the old game data files
    		Log.i("AngerOfStick3Activity", "clearing files");
    		
    		// mkdirs makes sure the directory exists, so listFiles has a directory to list.
    		File contRes = new File(getFilesDir(), "Contents/Resources");
			contRes.mkdirs();
    	
			File[] files = contRes.listFiles();
			
			for (File file : files) 
			{
				// Only these four exact file names are deleted, and every other file in the
				// directory is kept.
				if(file.isFile() && (
						file.getName().compareTo("imgdata1.txt")==0 ||
						file.getName().compareTo("imgdata2.txt")==0 ||
						file.getName().compareTo("objdata1.txt")==0 ||
						file.getName().compareTo("objdata2.txt")==0) )
				{
					Log.i("AngerOfStick3Activity", file.getName());
					file.delete();
				}
			}
			
			Log.i("AngerOfStick3Activity", "files cleared");
			
			// The new version is saved only after clearing, so the cleanup runs once per installed
			// version.
			SharedPreferences_setString("APP_VERSION_NUMBER", currentVersionNumber);
        }
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		cb.onStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();		
		cb.onStop(this);

	}
	
	@Override
	public void onBackPressed() {
		// Chartboost gets the back press first. The default behavior runs only when Chartboost
		// reports that it did not handle it.
		if ( !cb.onBackPressed() ) {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void showVelsavioViewInternal () 
	{		
		// Does something only when mLastBigAdType is non-zero, in which case it shows the up-sell
		// screen. Otherwise the call does nothing.
		if (mLastBigAdType != 0)
		{
			showUpSellDialogInternal();
			return;
		}
	}
	
	@Override
	protected void showUpSellDialogInternal(){
		// The native up-sell screen is queued onto the GL thread.
		mGLView.queueEvent(new Runnable() 
    	{
    		public void run()	{ CocoJNI.MshowUpSellScreen(); }
    	});		
	}
	
	@Override
	protected void callRemoveAds(){
		// The native up-sell purchase is queued onto the GL thread.
		mGLView.queueEvent(new Runnable() 
    	{
    		public void run()	{ CocoJNI.McallUpSellInApp(); }
    	});	
	}
	
	/**
	 * Reports each owned item from two sources: the restored purchase database and GetJar
	 * licensing. An item found in both is reported twice. After the items it sends a final
	 * "restoreInApps" marker with 1, or with 0 if anything throws.
	 */
	@Override
	protected void restoreAllInApps (final int callback, final int self)
	{
		try
		{
			// The store's owned items are read only after the purchase database has been restored.
			if (isPurchaseDatabaseRestored())
			{
				String[] items = getOwnedItems();
				
				for (final String itemId : items)
				{
					// Only ids listed in IAPS are reported. Other owned ids are ignored.
					if (IAPS.contains(itemId))
					{
						mGLView.queueEvent(new Runnable() {
				            public void run() { CocoJNI.MsetInAppResponce(1, callback, self, itemId);
				            cocojava.permanentlyRemoveAds(); }
				        });
					}
				}
			}
			
			if (licensing != null)
			{
				for (final String itemId : IAPS)
				{
					// Each known id is checked against GetJar licensing as an unmanaged product.
					boolean isLicensed = licensing.isUnmanagedProductLicensed(itemId);
					
					if (isLicensed)
					{
						mGLView.queueEvent(new Runnable() {
				            public void run() { CocoJNI.MsetInAppResponce(1, callback, self, itemId);
				            cocojava.permanentlyRemoveAds(); }
				        });
					}
				}
			}
			
			// Queued after all the item events, so the GL thread runs it last and the native side
			// sees the marker after every restored item.
			mGLView.queueEvent(new Runnable() {
	            public void run() { CocoJNI.MsetInAppResponce(1, callback, self, "restoreInApps"); }
	        });
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			
			// The failure marker is sent with 0 so the native caller still receives an answer.
			mGLView.queueEvent(new Runnable() {
				 public void run() { CocoJNI.MsetInAppResponce(0, callback, self, "restoreInApps"); }
			});
		}
    }
}

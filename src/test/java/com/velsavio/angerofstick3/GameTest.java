/*
 * Robolectric tests that launch the game activity, drive it through cocojava as the native game
 * would, and check what reaches the screen and which native calls were made. Native calls are read
 * from the CocoJNI log tag. Work on the GL thread is awaited with a queued event. Purchases are
 * arranged in advance with setPaid and setOwned.
 */
package com.velsavio.angerofstick3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.vending.billing.GooglePlayStore;
import com.getjar.sdk.GetJarContext;
import com.velsavio.nativeJNI.cocojava;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	/**
	 * The ad unit id the menu banner shows as its text; finding this text means a banner is on
	 * screen.
	 */
	private static final String BANNER = "YOUR_MOPUB_BANNER_ID";
	
	private AngerOfStick3Activity launch()
	{
		// setup runs the activity through create, start, post-create, resume and visible.
		return Robolectric.buildActivity(AngerOfStick3Activity.class).setup().get();
	}
	
	/* GL events run in order: once ours has run, so has every one queued before it */
	private void waitForGame(Activity activity) throws InterruptedException
	{
		final CountDownLatch done = new CountDownLatch(1);
		GLSurfaceView glView = (GLSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		glView.queueEvent(new Runnable()
		{
			public void run() { done.countDown(); }
		});
		assertTrue(done.await(5, TimeUnit.SECONDS));
		// Once the latch drops, idling the main looper runs the UI work those GL events posted.
		// The five-second wait fails the test if the GL thread never runs the event.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private String game()
	{
		String calls = "";
		// Each logged CocoJNI message becomes one line, so two calls read "A\nB\n" in the order
		// they were made.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CocoJNI"))
		{
			calls += item.msg + "\n";
		}
		return calls;
	}
	
	private boolean shows(Activity activity, String text)
	{
		ArrayList<View> views = new ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT matches any text containing the string, ignoring case. It searches
		// only the activity's window, so text shown in dialogs is not found.
		activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		return !views.isEmpty();
	}
	
	@Test
	public void launchClearsOldGameDataAndFollowsTheStoredAdsSetting() throws Exception
	{
		// Two old data files are created before launch, to see which one the launch deletes.
		File resources = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Contents/Resources");
		resources.mkdirs();
		new File(resources, "imgdata1.txt").createNewFile();
		new File(resources, "level1.txt").createNewFile();
		AngerOfStick3Activity activity = launch();
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof GLSurfaceView);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(shows(activity, BANNER));
		assertFalse(new File(resources, "imgdata1.txt").exists());
		assertTrue(new File(resources, "level1.txt").exists());
		assertEquals("1.0", activity.getPreferences(Activity.MODE_PRIVATE).getString("APP_VERSION_NUMBER", null));
		// Polls up to 100 times at 50 ms, five seconds in all, for the install-signature guard to
		// finish the activity.
		for (int i = 0; i < 100 && !activity.isFinishing(); i++)
		{
			Thread.sleep(50);
		}
		assertTrue("the install-signature guard closes the activity", activity.isFinishing());
		
		// This reaches the first activity through cocojava, so only the stored ads-off flag can
		// keep the second launch without a banner.
		cocojava.permanentlyRemoveAds();
		new File(resources, "objdata2.txt").createNewFile();
		assertFalse(shows(launch(), BANNER));
		assertTrue("the same version keeps its data", new File(resources, "objdata2.txt").exists());
	}
	
	@Test
	public void dialogListsGetJarAndGooglePlayAtTheRecommendedPrice() throws Exception
	{
		AngerOfStick3Activity activity = launch();
		// Seven recommended prices are loaded at launch. Putting 70 to 90 makes the price 70 show
		// as 90 on both rows.
		assertEquals(7, activity.getJarRecommendedPrices.size());
		activity.getJarRecommendedPrices.put(70, 90);
		cocojava.callGetJar("aos3.coinpack_1", false, 70, "Coins", 5, 6, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Buy Coins?", shadowOf(dialog).getTitle());
		ListAdapter rows = dialog.getListView().getAdapter();
		assertEquals(2, rows.getCount());
		assertEquals("Getjar Gold: 90", ((TextView) rows.getView(0, null, dialog.getListView())).getText().toString());
		View googlePlay = rows.getView(1, null, dialog.getListView());
		assertEquals("Google Play Store: 90", ((TextView) googlePlay).getText().toString());
		// The Google Play store has nothing paid here, so the game gets 0 for the item.
		googlePlay.performClick();
		waitForGame(activity);
		assertFalse(dialog.isShowing());
		assertEquals("MsetInAppResponce(0, 5, 6, aos3.coinpack_1)\n", game());
	}
	
	@Test
	public void offerWallPaidWithGetJarGoldRemovesAds() throws Exception
	{
		AngerOfStick3Activity activity = launch();
		// Paying in GetJar before the call makes the offer wall answer RESULT_OK.
		GetJarContext.setPaid(activity, "aos3.unlocklevels");
		cocojava.callGetJar("aos3.unlocklevels", true, 140, "Unlock levels", 1, 2, 0);
		waitForGame(activity);
		assertEquals("You received Unlock levels using GetJar Gold!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("MsetInAppResponce(1, 1, 2, aos3.unlocklevels)\n", game());
		// A new launch still has no banner, so the GetJar purchase removed ads for good.
		assertFalse(shows(launch(), BANNER));
	}
	
	@Test
	public void unpaidGetJarFallsBackToGooglePlay() throws Exception
	{
		AngerOfStick3Activity activity = launch();
		// GetJar has nothing paid for this product, so only Google Play can answer 1.
		new GooglePlayStore(activity).setPaid("aos3.superwarrior");
		cocojava.callGetJar("aos3.superwarrior", true, 700, "Super warrior", 3, 4, 0);
		waitForGame(activity);
		assertFalse(shows(activity, BANNER));
		cocojava.restoreAllInApps(7, 8);
		waitForGame(activity);
		// The restore answers each owned item with the restore's own callback pair, then ends with
		// a restoreInApps line.
		assertEquals("MsetInAppResponce(1, 3, 4, aos3.superwarrior)\n"
			+ "MsetInAppResponce(1, 7, 8, aos3.superwarrior)\n"
			+ "MsetInAppResponce(1, 7, 8, restoreInApps)\n", game());
	}
	
	@Test
	public void restoreAnswersOwnedAndLicensedItemsOfTheGame() throws Exception
	{
		GooglePlayStore store = new GooglePlayStore(RuntimeEnvironment.getApplication());
		// Both items are owned before launch, yet only the aos3 item is expected back from the
		// restore.
		store.setOwned("aos3.coinmultiplier");
		store.setOwned("other.game.item");
		GetJarContext.setPaid(RuntimeEnvironment.getApplication(), "aos3.infiniteammo_uzi");
		AngerOfStick3Activity activity = launch();
		cocojava.restoreAllInApps(3, 4);
		waitForGame(activity);
		assertEquals("MsetInAppResponce(1, 3, 4, aos3.coinmultiplier)\n"
			+ "MsetInAppResponce(1, 3, 4, aos3.infiniteammo_uzi)\n"
			+ "MsetInAppResponce(1, 3, 4, restoreInApps)\n", game());
	}
	
	@Test
	public void restoreFailureAnswersZero() throws Exception
	{
		AngerOfStick3Activity activity = launch();
		// OWNED_ITEMS now holds a String rather than a set, so reading it as a set fails and the
		// restore answers 0.
		activity.getPreferences(Activity.MODE_PRIVATE).edit().putString("OWNED_ITEMS", "unreadable").commit();
		cocojava.restoreAllInApps(3, 4);
		waitForGame(activity);
		assertEquals("MsetInAppResponce(0, 3, 4, restoreInApps)\n", game());
	}
	
	@Test
	public void interstitialClosedByBackAndNoneOnceAdsAreRemoved() throws Exception
	{
		AngerOfStick3Activity activity = launch();
		cocojava.setBannerScreen(true);
		assertTrue(shows(activity, "YOUR_MOPUB_GAMEPLAY_BANNER_ID"));
		// Full-screen ads are on at launch, so the Chartboost placeholder is laid over the
		// activity.
		cocojava.showInterstitial();
		assertTrue(shows(activity, "Chartboost"));
		activity.onBackPressed();
		assertFalse(shows(activity, "Chartboost"));
		cocojava.permanentlyRemoveAds();
		// After removeAds both interstitial flags are off, so nothing shows and the banner is gone
		// too.
		cocojava.showInterstitial();
		assertFalse(shows(activity, "Chartboost"));
		assertFalse(shows(activity, "YOUR_MOPUB_GAMEPLAY_BANNER_ID"));
	}
	
	@Test
	public void upsellOnlyAfterABigAd() throws Exception
	{
		AngerOfStick3Activity activity = launch();
		cocojava.showVelsavioView();
		cocojava.showInterstitial();
		// Only this second call, after an interstitial, shows the upsell; the first adds no line.
		cocojava.showVelsavioView();
		cocojava.callRemoveAds();
		waitForGame(activity);
		assertEquals("MshowUpSellScreen()\nMcallUpSellInApp()\n", game());
	}
	
	@Test
	public void tapjoyOfferDialogOpensTheOffer()
	{
		AngerOfStick3Activity activity = launch();
		cocojava.showTapjoyOffer();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Download and run this app for 100 free coins:\nFeatured App", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button opens the featured app's market link.
		assertEquals(Uri.parse("market://details?id=com.tapjoy.featured"), shadowOf(activity).getNextStartedActivity().getData());
	}
}

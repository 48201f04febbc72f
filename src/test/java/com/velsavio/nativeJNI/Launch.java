/*
 * Launches the game activity under Robolectric with logs printed to standard output. It prints the
 * content view and the ad flags, then after one second whether the install-signature guard has
 * finished the activity.
 */
package com.velsavio.nativeJNI;

import android.view.ViewGroup;

import com.velsavio.angerofstick3.AngerOfStick3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/* The start (not a test): launches the activity in Robolectric, its host here, and prints what the launch did */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void launch() throws Exception
	{
		// Sends every Log call, CocoJNI ones included, to the console.
		ShadowLog.stream = System.out;
		InAppActivity activity = Robolectric.buildActivity(AngerOfStick3Activity.class).setup().get();
		System.out.println("content view: " + ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) + "\nads: " + activity.mUSE_ADS + ", big: " + activity.mUSE_ADS_BIG
			+ ", fullscreen interstitial: " + activity.mUSE_ADS_INTERSTITIAL_FULLSCREEN + ", vertical: " + activity.mUSE_ADS_VERTICAL);
		Thread.sleep(1000);
		System.out.println("install-signature guard closed the activity: " + activity.isFinishing());
	}
}

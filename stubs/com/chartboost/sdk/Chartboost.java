/* Stand-in for the Chartboost ad SDK (an ad service, not rebuilt): its interstitial is a plain full-screen
   placeholder over the activity, and back closes it. */
package com.chartboost.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

public class Chartboost
{
	private static Chartboost sShared = new Chartboost();
	private Activity mActivity;
	private TextView mShown;
	
	public static Chartboost sharedChartboost()
	{
		return sShared;
	}
	
	public void onCreate(Activity activity, String appId, String appSignature, Object delegate)
	{
		mActivity = activity;
		mShown = null;
	}
	
	public void startSession()
	{
	}
	
	public void showInterstitial()
	{
		mShown = new TextView(mActivity);
		mShown.setText("Chartboost");
		mShown.setTextColor(Color.WHITE);
		mShown.setBackgroundColor(Color.rgb(0, 40, 110));
		mActivity.addContentView(mShown, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	public void onStart(Activity activity)
	{
	}
	
	public void onStop(Activity activity)
	{
	}
	
	public boolean onBackPressed()
	{
		if (mShown == null)
		{
			return false;
		}
		((ViewGroup) mShown.getParent()).removeView(mShown);
		mShown = null;
		return true;
	}
}

/* Stand-in for the MoPub ad SDK (an ad service, not rebuilt): an interstitial is a plain placeholder naming its ad unit. */
package com.mopub.mobileads;

import android.app.Activity;
import android.app.AlertDialog;

public class MoPubInterstitial
{
	private Activity mActivity;
	private String mAdUnitId;
	
	public MoPubInterstitial(Activity activity, String adUnitId)
	{
		mActivity = activity;
		mAdUnitId = adUnitId;
	}
	
	public void show()
	{
		new AlertDialog.Builder(mActivity).setMessage(mAdUnitId).show();
	}
}

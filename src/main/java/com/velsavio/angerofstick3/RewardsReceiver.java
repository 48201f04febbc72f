/*
 * Turns each GetJar result into the activity's 1-or-0 answer: RESULT_OK gives 1 and any other code
 * gives 0. The context must be an AngerOfStick3Activity, or the cast fails.
 */
package com.velsavio.angerofstick3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

/* Hands each GetJar result on to the activity */
public class RewardsReceiver extends ResultReceiver
{
	private Context mContext;
	
	public RewardsReceiver(Context context)
	{
		// A null handler makes onReceiveResult run on whichever thread calls send.
		super(null);
		mContext = context;
	}
	
	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData)
	{
		((AngerOfStick3Activity) mContext).getJarResponce(resultCode == Activity.RESULT_OK ? 1 : 0);
	}
}

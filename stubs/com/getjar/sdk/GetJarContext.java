/* Stand-in for the GetJar SDK: products paid with GetJar Gold, kept in the app's shared preferences.
   Only a test's own call to setPaid pays one; otherwise GetJar answers unpaid. */
package com.getjar.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.ResultReceiver;

public class GetJarContext
{
	SharedPreferences mPaid;
	ResultReceiver mReceiver;
	
	GetJarContext(Context context, ResultReceiver receiver)
	{
		mPaid = context.getSharedPreferences("GetJar", Context.MODE_PRIVATE);
		mReceiver = receiver;
	}
	
	public static void setPaid(Context context, String productId)
	{
		new GetJarContext(context, null).mPaid.edit().putBoolean(productId, true).commit();
	}
}

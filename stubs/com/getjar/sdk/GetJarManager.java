/* Stand-in for the GetJar SDK. */
package com.getjar.sdk;

import android.content.Context;
import android.os.ResultReceiver;

public class GetJarManager
{
	public static GetJarContext createContext(String appId, String publicKey, Context context, ResultReceiver receiver)
	{
		return new GetJarContext(context, receiver);
	}
}

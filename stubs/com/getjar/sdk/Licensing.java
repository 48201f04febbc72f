/* Stand-in for the GetJar SDK: a product is licensed once it was paid with GetJar Gold. */
package com.getjar.sdk;

public class Licensing
{
	private GetJarContext mContext;
	
	public Licensing(GetJarContext context)
	{
		mContext = context;
	}
	
	public boolean isUnmanagedProductLicensed(String productId)
	{
		return mContext.mPaid.getBoolean(productId, false);
	}
}

/* Stand-in for the GetJar SDK: the offer wall answers the product's result
   to the context's receiver, RESULT_OK when it was paid. */
package com.getjar.sdk;

import android.app.Activity;

public class GetJarPage
{
	private GetJarContext mContext;
	private Product mProduct;
	
	public GetJarPage(GetJarContext context)
	{
		mContext = context;
	}
	
	public void setProduct(Product product)
	{
		mProduct = product;
	}
	
	public void showPage()
	{
		boolean paid = new Licensing(mContext).isUnmanagedProductLicensed(mProduct.mProductId);
		mContext.mReceiver.send(paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
	}
}

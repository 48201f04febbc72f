/* Stand-in for the GetJar SDK. */
package com.getjar.sdk;

public class Pricing
{
	private int mBasePrice;
	
	public Pricing(int basePrice)
	{
		mBasePrice = basePrice;
	}
	
	public int getBasePrice()
	{
		return mBasePrice;
	}
}

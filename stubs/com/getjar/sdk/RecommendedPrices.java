/* Stand-in for the GetJar SDK: with no market to localise for, the recommended price is the base price. */
package com.getjar.sdk;

public class RecommendedPrices
{
	public int getRecommendedPrice(Pricing pricing)
	{
		return pricing.getBasePrice();
	}
}

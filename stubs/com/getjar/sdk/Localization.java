/* Stand-in for the GetJar SDK. */
package com.getjar.sdk;

import com.getjar.sdk.listener.RecommendedPricesListener;

import java.util.List;

public class Localization
{
	public Localization(GetJarContext context)
	{
	}
	
	public void getRecommendedPricesAsync(List<Pricing> prices, RecommendedPricesListener listener)
	{
		// Calls the listener at once on the caller's thread and ignores prices, unlike the GetJar
		// SDK, which answers asynchronously.
		listener.recommendedPricesEvent(new RecommendedPrices());
	}
}

/* Stand-in for the GetJar SDK. */
package com.getjar.sdk.listener;

import com.getjar.sdk.RecommendedPrices;

public interface RecommendedPricesListener
{
	void recommendedPricesEvent(RecommendedPrices recommendedPrices);
}

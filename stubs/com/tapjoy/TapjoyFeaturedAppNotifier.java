/* Stand-in for the Tapjoy SDK (an ad service, not rebuilt): receives the featured app. */
package com.tapjoy;

public interface TapjoyFeaturedAppNotifier
{
	void getFeaturedAppResponse(TapjoyFeaturedAppObject featuredApp);
}

/* Stand-in for the Tapjoy SDK (an ad service, not rebuilt): a featured app offer. */
package com.tapjoy;

public class TapjoyFeaturedAppObject
{
	public String name, description, cost, iconURL, url;
	public int amount;
}

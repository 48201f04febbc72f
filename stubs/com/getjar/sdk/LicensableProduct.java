/* Stand-in for the GetJar SDK: a product that is kept. */
package com.getjar.sdk;

public class LicensableProduct extends Product
{
	public LicensableProduct(String productId, String name, String description, int amount, int iconId, License.LicenseScope scope)
	{
		super(productId, name, description, amount);
	}
}

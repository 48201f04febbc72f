/* Stand-in for the GetJar SDK: a product that is used up. */
package com.getjar.sdk;

public class ConsumableProduct extends Product
{
	public ConsumableProduct(String productId, String name, String description, int amount)
	{
		super(productId, name, description, amount);
	}
}

/* Stand-in for the GetJar SDK: a product sold for GetJar Gold. */
package com.getjar.sdk;

public class Product
{
	String mProductId;
	private String mDescription;
	private int mAmount;
	
	Product(String productId, String name, String description, int amount)
	{
		mProductId = productId;
		mDescription = description;
		mAmount = amount;
	}
	
	public String getProductDescription()
	{
		return mDescription;
	}
	
	public int getAmount()
	{
		return mAmount;
	}
}

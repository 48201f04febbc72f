/* Stand-in for Google Play in-app billing (a billing service, not rebuilt): purchase and restore against a store
   kept in the app's shared preferences. It answers unpaid: only a test's own call marks a product paid or owned. */
package com.android.vending.billing;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class GooglePlayStore
{
	private SharedPreferences mStore;
	
	public GooglePlayStore(Context context)
	{
		mStore = context.getSharedPreferences("GooglePlayStore", Context.MODE_PRIVATE);
	}
	
	public void setPaid(String productId)
	{
		mStore.edit().putBoolean(productId, true).commit();
	}
	
	public void setOwned(String productId)
	{
		Set<String> owned = restoreTransactions();
		owned.add(productId);
		mStore.edit().putStringSet("owned items", owned).commit();
	}
	
	public boolean purchase(String productId)
	{
		return mStore.getBoolean(productId, false);
	}
	
	public Set<String> restoreTransactions()
	{
		return new HashSet<String>(mStore.getStringSet("owned items", new HashSet<String>()));
	}
}

/* Stand-in for the game's native library, which is not rebuilt here: it logs what the game receives (tag CocoJNI). */
package com.velsavio.nativeJNI;

import android.util.Log;

public class CocoJNI
{
	public static void MsetInAppResponce(int value, int callback, int self, String productId)
	{
		Log.i("CocoJNI", "MsetInAppResponce(" + value + ", " + callback + ", " + self + ", " + productId + ")");
	}
	
	public static void MshowUpSellScreen()
	{
		Log.i("CocoJNI", "MshowUpSellScreen()");
	}
	
	public static void McallUpSellInApp()
	{
		Log.i("CocoJNI", "McallUpSellInApp()");
	}
	
	public static void Minit(int width, int height, boolean retina)
	{
		Log.i("CocoJNI", "Minit(" + width + ", " + height + ", " + retina + ")");
	}
	
	public static void Mrender()
	{
		Log.i("CocoJNI", "Mrender()");
	}
}

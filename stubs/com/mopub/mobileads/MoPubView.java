/* Stand-in for the MoPub ad SDK (an ad service, not rebuilt): a banner is a plain placeholder naming its ad unit. */
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class MoPubView extends TextView
{
	private String mAdUnitId;
	
	public MoPubView(Context context)
	{
		super(context);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}
	
	public void setAdUnitId(String adUnitId)
	{
		mAdUnitId = adUnitId;
	}
	
	public void loadAd()
	{
		setText(mAdUnitId);
	}
}

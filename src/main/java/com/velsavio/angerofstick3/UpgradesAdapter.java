/*
 * Builds the two rows of the purchase dialog, each labelled with the product's description and
 * amount. A click closes the dialog and starts that row's way to pay.
 */
package com.velsavio.angerofstick3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.getjar.sdk.Product;

import java.util.List;

/* The rows of the "Buy X?" dialog: row 0 pays with GetJar, row 1 with Google Play */
public class UpgradesAdapter extends ArrayAdapter<Product>
{
	private AngerOfStick3Activity mActivity;
	
	public UpgradesAdapter(AngerOfStick3Activity activity, List<Product> products)
	{
		// simple_list_item_1 is a single TextView, which is why getView can cast the row it
		// returns.
		super(activity, android.R.layout.simple_list_item_1, products);
		mActivity = activity;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final Product product = getItem(position);
		TextView row = (TextView) super.getView(position, convertView, parent);
		// A description "Getjar Gold" with amount 90 gives the row text "Getjar Gold: 90".
		row.setText(String.format("%s: %d", product.getProductDescription(), product.getAmount()));
		row.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				mActivity.dismissGetJarDialog();
				// Row 0 opens the GetJar offer wall. Any other row passes 0 to getJarResponce, the
				// same answer RewardsReceiver gives for an unpaid GetJar result.
				if (position == 0)
				{
					mActivity.showOfferWall(product);
				}
				else
				{
					mActivity.getJarResponce(0);
				}
			}
		});
		return row;
	}
}

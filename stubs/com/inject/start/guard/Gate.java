/* Stand-in for the install-signature guard: a gate closes the activity when its condition holds. */
package com.inject.start.guard;

import android.app.Activity;

public class Gate
{
	public static void finishIfEqual(boolean condition, Activity activity)
	{
		if (condition)
		{
			activity.finish();
		}
	}
}

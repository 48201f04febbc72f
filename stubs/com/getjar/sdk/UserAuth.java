/* Stand-in for the GetJar SDK: signs in a plain user (a sign-in service, not rebuilt). */
package com.getjar.sdk;

import com.getjar.sdk.listener.EnsureUserAuthListener;

public class UserAuth
{
	public UserAuth(GetJarContext context)
	{
	}
	
	public void ensureUserAsync(String title, EnsureUserAuthListener listener)
	{
		listener.userAuthCompleted(new User());
	}
}

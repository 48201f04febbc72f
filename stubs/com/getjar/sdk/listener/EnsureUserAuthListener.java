/* Stand-in for the GetJar SDK. */
package com.getjar.sdk.listener;

import com.getjar.sdk.User;

public interface EnsureUserAuthListener
{
	void userAuthCompleted(User user);
}

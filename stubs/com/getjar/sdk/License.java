/* Stand-in for the GetJar SDK. */
package com.getjar.sdk;

public class License
{
	public enum LicenseScope { USER }
}

/* Stand-in: a gate of the install-signature guard. */
package com.inject.start.guard;

public class SplashGate extends Gate
{
}

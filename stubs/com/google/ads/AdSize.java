// Stand-in for the old ad SDK's banner size; it only names the size the activity asks for.
package com.google.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();
}

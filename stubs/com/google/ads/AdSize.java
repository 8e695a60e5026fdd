// Stand-in for the old AdMob SDK's AdSize (com.google.ads), an ad service that is not rebuilt here:
// only the banner size that the screens ask for.
package com.google.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize();
}

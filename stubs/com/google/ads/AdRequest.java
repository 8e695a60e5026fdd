// Stand-in for the old AdMob SDK's AdRequest (com.google.ads), an ad service that is not rebuilt here:
// the generic ad request that the screens hand to AdView.loadAd.
package com.google.ads;

public class AdRequest {
}

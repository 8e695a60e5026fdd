// Stand-in for the old AdMob SDK's AdView (com.google.ads), an ad service that is not rebuilt here:
// an empty view that the screens add to their ad layout; loadAd shows no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
		//Sin servicio de anuncios: no se muestra ningun anuncio
	}
}

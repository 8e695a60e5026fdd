package project.enitwo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class HelpActivity extends Activity implements View.OnClickListener {

	private AdView adView;

	public void onCreate(Bundle savedInstanceState) {
		Eula.show(this); //Mostramos el EULA de la aplicacion
		super.onCreate(savedInstanceState);		

		//Setup default layout
		setContentView(R.layout.p);
		setTitle(R.string.help_title);//Titulo de la aplicacion

		//Enlazamos con el boton de la ventana
		final View buttonatrasayuda = findViewById(R.id.Atrasayuda);
		buttonatrasayuda.setOnClickListener(this);	

		// Creact the adView
		adView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");

		// Buscamos el LinearLayout del anuncio
		LinearLayout layout = (LinearLayout)findViewById(R.id.anuncioayuda);

		// Add the adView to it
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());		

		//Cargamos las animaciones de entrada de los botones
		final Animation botabajoini2 = AnimationUtils.loadAnimation(this, R.anim.movizda);

		//Animamos el boton y lo hacemos visible despues de un segundo
		new Handler().postDelayed(new Runnable() {
			public void run() {           
				buttonatrasayuda.setVisibility(View.VISIBLE);
				buttonatrasayuda.startAnimation(botabajoini2);		
			}
		}, 1000);
	}

	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.Atrasayuda:
			MainMenuActivity.inistartsoundbutton3();
			//Vuelve a la ventana del menu
			volveratras();
			break;
		}
	}

	private void volveratras(){
		//Vuelve a la ventana del menu
		Intent volvercom = new Intent(this, MenuActivity.class);
		startActivity(volvercom);
		overridePendingTransition(R.anim.movizda, R.anim.smovizda);
		finish();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		MainMenuActivity.inistartsoundbutton3();
		boolean result = true;                      
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			volveratras();           
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;	
	}	
}

/*
 * Runs the settings menu: it shows the licence prompt, wires every menu button to onClick, adds an
 * ad banner and reveals the buttons with staggered animations. Pressing the sound or music button
 * records which one was chosen in soundSelected and toggles the yes/no pair, which then switches
 * the matching static flag in SplashActivity and calls static sound routines in MainMenuActivity.
 * The language and help buttons open another activity and finish this one. The back button and
 * back key return to MainMenuActivity the same way.
 */
package project.enitwo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MenuActivity extends Activity implements View.OnClickListener {

	// declaraciones publicidad
	private AdView adView;
	/**
	 * Boxed flag set to true by the sound button and to false by the music button, so the yes/no
	 * handlers know which setting to change; it stays null until one of those two is pressed.
	 */
	public Boolean soundSelected;
	private Button soundYesButton, soundNoButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		//EULA: End User License Agreement (Acuerdo de LIcencia Usario Final)
		Eula.show(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f);
		this.setTitle(R.string.vuz);

		// Find and monitor the views required
		View buttonidioma = findViewById(R.id.Botonidioma);
		buttonidioma.setOnClickListener(this);
		View buttonsonido = findViewById(R.id.Botonsonido);
		buttonsonido.setOnClickListener(this);
		View buttonmusica = findViewById(R.id.Botonmusica);
		buttonmusica.setOnClickListener(this);
		soundYesButton = (Button) findViewById(R.id.Botonsi);
		soundYesButton.setOnClickListener(this);
		soundNoButton = (Button) findViewById(R.id.Botonno);
		soundNoButton.setOnClickListener(this);
		View buttonayuda = findViewById(R.id.Botonayuda);
		buttonayuda.setOnClickListener(this);
		final View buttonatras = findViewById(R.id.Atrasmenu);
		buttonatras.setOnClickListener(this);

		// Crear un nuevo AdView para el banner de anuncios
		adView = new AdView(this, AdSize.BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Localizar la vista del anuncio en el diseno
		LinearLayout layout = (LinearLayout)findViewById(R.id.anunciomenu);

		// Anadir la vista del anuncio al diseno
		layout.addView(adView);

		// Iniciar cargar un anuncio generico
		AdRequest request = new AdRequest();
		// The banner is added to the anunciomenu layout before loading, so the ad has a parent
		// view to render into.
		adView.loadAd(request);

		Animation botabajoini2 = AnimationUtils.loadAnimation(this, R.anim.movizda);

		// Each button is made visible only inside its delayed runnable, right before its animation
		// starts.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				buttonatras.setVisibility(View.VISIBLE);
				buttonatras.startAnimation(botabajoini2);
			}
		}, 1000);

		// A separate Animation instance is loaded for each button so each delayed start plays on
		// its own object.
		final Animation botcent1 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
		final Animation botcent2 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
		final Animation botcent3 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
		final Animation botcent4 = AnimationUtils.loadAnimation(this, R.anim.botonaum);

		new Handler().postDelayed(new Runnable() {
			public void run() {
				buttonidioma.setVisibility(View.VISIBLE);
				buttonidioma.startAnimation(botcent1);
			}
		}, 1000);

		// Delays step by 250 ms (1000, 1250, 1500, 1750), so language, sound, music and help
		// appear one after another, with the back button appearing alongside language at 1000.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				buttonsonido.setVisibility(View.VISIBLE);
				buttonsonido.startAnimation(botcent2);
			}
		}, 1250);

		new Handler().postDelayed(new Runnable() {
			public void run() {
				buttonmusica.setVisibility(View.VISIBLE);
				buttonmusica.startAnimation(botcent3);
			}
		}, 1500);

		new Handler().postDelayed(new Runnable() {
			public void run() {
				buttonayuda.setVisibility(View.VISIBLE);
				buttonayuda.startAnimation(botcent4);
			}
		}, 1750);

	}// public void onCreate(Bundle savedInstanceState) {

	public void onClick(View v) {

		Intent E1, E4;

		// Capturar las vistas necesarias
		View buttonsonido2 = findViewById(R.id.Botonsonido);
		// Fetches the sound and music views again because onCreate kept them only as locals, and
		// the cases below need them to hide or show the other button.
		buttonsonido2.setOnClickListener(this);
		View buttonmusica2 = findViewById(R.id.Botonmusica);
		buttonmusica2.setOnClickListener(this);

		switch(v.getId()) {

		// Opcion volver atras en el menu
		case R.id.Atrasmenu:
			MainMenuActivity.inistartsoundbutton3();
			volveratras();
			break;

			// Opcion cambiar idioma en el menu
		case R.id.Botonidioma:
			MainMenuActivity.inistartsoundbutton1();
			E1 = new Intent(this, LanguageActivity.class);
			startActivity(E1);
			overridePendingTransition(R.anim.movdcha, R.anim.smovdcha);
			finish();
			break;

			// Opcion sonido en el menu
		case R.id.Botonsonido:
			MainMenuActivity.inistartsoundbutton1();
			// A GONE yes button means the pair is closed, so this opens it and hides music so only
			// one setting is shown. Otherwise it closes the pair and shows music again.
			if (soundYesButton.getVisibility()==View.GONE){
				soundYesButton.setVisibility(View.VISIBLE);
				soundNoButton.setVisibility(View.VISIBLE);
				buttonmusica2.setVisibility(View.INVISIBLE);
			} else {
				soundYesButton.setVisibility(View.GONE);
				soundNoButton.setVisibility(View.GONE);
				buttonmusica2.setVisibility(View.VISIBLE);
			}
			soundSelected = true;
			break;

			// Opcion musica en el menu
		case R.id.Botonmusica:
			MainMenuActivity.inistartsoundbutton1();
			if (soundYesButton.getVisibility()==View.GONE){
				soundYesButton.setVisibility(View.VISIBLE);
				soundNoButton.setVisibility(View.VISIBLE);
				buttonsonido2.setVisibility(View.INVISIBLE);
			} else {
				soundYesButton.setVisibility(View.GONE);
				soundNoButton.setVisibility(View.GONE);
				buttonsonido2.setVisibility(View.VISIBLE);
			}
			soundSelected = false;
			break;

			// Opcion Si en el menu
		case R.id.Botonsi:
			MainMenuActivity.inistartsoundbutton1();
			// Only a setting that is currently off is switched on and started, so pressing yes
			// twice does not start the sounds or music a second time.
			if (soundSelected){
				if (!SplashActivity.soundEnabled){
					SplashActivity.soundEnabled = true;
					MainMenuActivity.comenzarsonidosbotones();
				}
			} else {
				if (!SplashActivity.musicEnabled){
					SplashActivity.musicEnabled = true;
					MainMenuActivity.comenzarmusicafondo();
				}
			}
			break;

			// Opcion No en el menu
		case R.id.Botonno:
			MainMenuActivity.inistartsoundbutton1();
			if (soundSelected){
				// Turning effects off releases the three shared menu sounds held by
				// MainMenuActivity. Turning music off instead fades the background music down
				// before clearing its flag.
				MainMenuActivity.menuSound.release();
				MainMenuActivity.continueSound.release();
				MainMenuActivity.exitSound.release();
				SplashActivity.soundEnabled = false;
			} else {
				MainMenuActivity.reducirvolumenprogresivofondo();
				SplashActivity.musicEnabled = false;
			}
			break;

			// Opcion ayuda en el menu
		case R.id.Botonayuda:
			MainMenuActivity.inistartsoundbutton1();
			E4 = new Intent(this, HelpActivity.class);
			startActivity(E4);
			overridePendingTransition(R.anim.movdcha, R.anim.smovdcha);
			finish();
			break;

		}// switch (v.getId()) {

	}// public void onClick(View v) {

	private void volveratras() {

		// Every way back leaves through this method: it opens the main menu with a left slide and
		// finishes this screen, so it is not kept on the back stack.
		Intent volvercom = new Intent(this, MainMenuActivity.class);
		startActivity(volvercom);
		overridePendingTransition(R.anim.movizda, R.anim.smovizda);
		finish();

	}

	// Tecla Atras
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The click sound plays for every key press. Only the back key is consumed and navigates,
		// while other keys go to the default handling.
		MainMenuActivity.inistartsoundbutton3();
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			volveratras();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}

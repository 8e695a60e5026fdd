/*
 * Shows a map screen with four level icons and a master icon whose images reflect the chosen
 * user's progress, plus buttons to go back or to open the codes screen. onCreate wires every view
 * to the one onClick handler, loads a banner ad and schedules the two button animations. It then
 * picks a drawable name for each icon and resolves the names to resource ids with getResourceId
 * before assigning the images. Navigation depends on static flags held in MainMenuActivity,
 * UserSelectActivity and SplashActivity: openingMap picks where back leads, and startingNewGame
 * plus the install flags decide whether a store page opens.
 */
package project.enitwo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MapActivity extends Activity implements View.OnClickListener {

	// declaraciones publicidad
	private AdView adView;
	/**
	 * Drawable names are always one of vacior1 to vacior4, completor1 to completor4, or "n" +
	 * progress + "r" + level. Either onCreate sets them or iconossegundatosusuario does.
	 */
	public String mapOneName, mapTwoName, mapThreeName, mapFourName;
	private ImageView mapOneView, mapTwoView, mapThreeView, mapFourView, masterMapView;
	/**
	 * These ids come from getIdentifier, which returns 0 when no drawable has the given name.
	 */
	private int mapOneResId, mapTwoResId, mapThreeResId, mapFourResId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those calls return null.
		setContentView(R.layout.m);
		this.setTitle(R.string.mvv);

		View buttonexitm3 = findViewById(R.id.Botonexitmapa);
		buttonexitm3.setOnClickListener(this);

		// The button is final because the delayed Runnable below captures it.
		final View buttoncodigosmapa = findViewById(R.id.Botoncodigosmapa);
		buttoncodigosmapa.setOnClickListener(this);

		mapOneView = (ImageView) findViewById(R.id.Mapa1);
		mapOneView.setOnClickListener(this);

		mapTwoView = (ImageView) findViewById(R.id.Mapa2);
		mapTwoView.setOnClickListener(this);

		mapThreeView = (ImageView) findViewById(R.id.Mapa3);
		mapThreeView.setOnClickListener(this);

		mapFourView = (ImageView) findViewById(R.id.Mapa4);
		mapFourView.setOnClickListener(this);

		masterMapView = (ImageView) findViewById(R.id.Mapamaster);
		masterMapView.setOnClickListener(this);

		// Crear un nuevo AdView para el banner de anuncios
		adView = new AdView(this, AdSize.BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Localizar la vista del anuncio en el diseno
		LinearLayout layout = (LinearLayout)findViewById(R.id.anunciomapa);

		// Anadir la vista del anuncio al diseno
		layout.addView(adView);

		// Iniciar cargar un anuncio generico
		AdRequest request = new AdRequest();
		adView.loadAd(request);

		final Animation botabajomap1 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
		final Animation botabajomap2 = AnimationUtils.loadAnimation(this, R.anim.movizda);

		// Each button is set VISIBLE before its animation starts. The codes button slides in with
		// movdcha after 1000 ms, and the exit button with movizda 500 ms later. Both Runnables run
		// on the thread that created the Handlers.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				buttoncodigosmapa.setVisibility(View.VISIBLE);
				buttoncodigosmapa.startAnimation(botabajomap1);
			}
		}, 1000);

		new Handler().postDelayed(new Runnable() {
			public void run() {
				buttonexitm3.setVisibility(View.VISIBLE);
				buttonexitm3.startAnimation(botabajomap2);
			}
		}, 1500);

		// When userCount is 0, all four icons get their vacio images and iconossegundatosusuario
		// is skipped. The master icon's visibility is then left as the layout defines it.
		if (MainMenuActivity.userCount == 0) {
			mapOneName = "vacior1";
			mapTwoName = "vacior2";
			mapThreeName = "vacior3";
			mapFourName = "vacior4";
		} else {
			iconossegundatosusuario();
		}

		// The names must be final before this point, because each id is looked up by name. An
		// unknown name yields id 0.
		mapOneResId = getResourceId(MapActivity.this, mapOneName, "drawable");
		mapTwoResId = getResourceId(MapActivity.this, mapTwoName, "drawable");
		mapThreeResId = getResourceId(MapActivity.this, mapThreeName, "drawable");
		mapFourResId = getResourceId(MapActivity.this, mapFourName, "drawable");

		mapOneView.setImageResource(mapOneResId);
		mapTwoView.setImageResource(mapTwoResId);
		mapThreeView.setImageResource(mapThreeResId);
		mapFourView.setImageResource(mapFourResId);
		
	}// public void onCreate(Bundle savedInstanceState) {

	/**
	 * All clickable views registered in onCreate come here, and the handler branches on the view
	 * id.
	 */
	public void onClick(View v) {

		Intent Dmapaeni, Dmapa;

		switch (v.getId()) {

		// Opcion regresar en el mapa
		case R.id.Botonexitmapa:
			// Back goes the opposite way from onKeyDown. When openingMap is set, this clears it
			// and starts a new main menu. Otherwise it opens LevelResultActivity and finishes.
			MainMenuActivity.inistartsoundbutton3();
			if (MainMenuActivity.openingMap) {
				MainMenuActivity.openingMap = false;
				volveratras();
			} else {
				Dmapa = new Intent(this, LevelResultActivity.class);
				startActivity(Dmapa);
				overridePendingTransition(R.anim.movizda, R.anim.smovizda);
				finish();
			}
			break;

		// Opcion codigos en el mapa
		case R.id.Botoncodigosmapa:
			MainMenuActivity.inistartsoundbutton2();
			Intent Codigomapa = new Intent(this,CodeMapActivity.class);
			startActivity(Codigomapa);
			break;

		// Opcion ir a ENIONE en el mapa
		case R.id.Mapa1:
			MainMenuActivity.inistartsoundbutton1();
			// With startingNewGame set, the store page always opens. Otherwise it opens only when
			// twoInstalled is false, so a tap does nothing if that flag is true.
			if (MainMenuActivity.startingNewGame) {
				abriraplienionemapa();
			} else {
				if (!MainMenuActivity.twoInstalled) {
					abriraplienionemapa();
				}
			}
			break;

		// Opcion ir a ENITHREE en el mapa
		case R.id.Mapa3:
			MainMenuActivity.inistartsoundbutton1();
			if (MainMenuActivity.startingNewGame) {
				abriraplienithreemapa();
			} else {
				if (!MainMenuActivity.threeInstalled) {
					abriraplienithreemapa();
				}
			}
			break;

		// Opcion ir a ENIFOUR en el mapa
		case R.id.Mapa4:
			MainMenuActivity.inistartsoundbutton1();
			if (MainMenuActivity.startingNewGame) {
				abriraplienifourmapa();
			} else {
				if (!MainMenuActivity.fourInstalled) {
					abriraplienifourmapa();
				}
			}
			break;

			// Opcion ir a ENIMASTER en el mapa
		case R.id.Mapamaster:
			MainMenuActivity.inistartsoundbutton1();
			// Before leaving for EnigmaMasterActivity, this lowers the background volume and sets
			// SplashActivity.helpShown. Then it finishes this screen.
			MainMenuActivity.reducirvolumenprogresivofondo();
			SplashActivity.helpShown=true;
			Dmapaeni = new Intent(this, EnigmaMasterActivity.class);
			startActivity(Dmapaeni);
			overridePendingTransition(R.anim.movdcha, R.anim.smovdcha);
			finish();
			break;

		}// switch (v.getId()) {

	}// public void onClick(View v) {

	// Opciones ir a los otros juegos ENIONE, ENITHREE y ENIFOUR
	public void abriraplienionemapa() {

		Intent intentImapa;

		// Comprobar primero si hay conexion a Internet
		if (existeInternetmapa()) {
			// The market: URI works only if some app handles it. Otherwise startActivity throws,
			// and the catch opens the same package page over https instead.
			try {
				//start GooglePlay app
				intentImapa = new Intent(Intent.ACTION_VIEW);
				intentImapa.setData(Uri.parse("market://details?id=jfo.project.enione"));
				startActivity(intentImapa);
			} catch (Exception e) {
				// If GooglePlay is not installed, open http://play.google.com/...
				Intent intentIImapa = new Intent(Intent.ACTION_VIEW);
				intentIImapa.setData(Uri.parse("https://play.google.com/store/apps/details?id=jfo.project.enione"));
				startActivity(intentIImapa);
			}
		} else { // No hay conexion a Internet
			// With no active network nothing is launched, and a long, centred toast shows
			// R.string.internet instead.
			Toast toastI = Toast.makeText(getApplicationContext(), R.string.internet, Toast.LENGTH_LONG);
			toastI.setGravity(Gravity.CENTER, 0, 0);
			toastI.show();
		}

	}

	/**
	 * This follows the same steps as abriraplienionemapa, but for the enithree package.
	 */
	public void abriraplienithreemapa() {

		Intent intentIIImapa;

		// Comprobar primero si hay conexion a Internet
		if (existeInternetmapa()) {
			try {
				//start GooglePlay app
				intentIIImapa = new Intent(Intent.ACTION_VIEW);
				intentIIImapa.setData(Uri.parse("market://details?id=jfo.project.enithree"));
				startActivity(intentIIImapa);
			} catch (Exception e) {
				// If GooglePlay is not installed, open http://play.google.com/...
				Intent intentIIIImapa = new Intent(Intent.ACTION_VIEW);
				intentIIIImapa.setData(Uri.parse("https://play.google.com/store/apps/details?id=jfo.project.enithree"));
				startActivity(intentIIIImapa);
			}
		} else { // No hay conexion a Internet
			Toast toastIIImapa = Toast.makeText(getApplicationContext(), R.string.internet, Toast.LENGTH_LONG);
			toastIIImapa.setGravity(Gravity.CENTER, 0, 0);
			toastIIImapa.show();
		}

	}

	/**
	 * This follows the same steps as abriraplienionemapa, but for the enifour package.
	 */
	public void abriraplienifourmapa() {

		Intent intentIIIIImapa;

		// Comprobar primero si hay conexion a Internet
		if (existeInternetmapa()) {
			try {
				//start GooglePlay app
				intentIIIIImapa = new Intent(Intent.ACTION_VIEW);
				intentIIIIImapa.setData(Uri.parse("market://details?id=jfo.project.enifour"));
				startActivity(intentIIIIImapa);
			} catch (Exception e) {
				// If GooglePlay is not installed, open http://play.google.com/...
				Intent intentIIIIIImapa = new Intent(Intent.ACTION_VIEW);
				intentIIIIIImapa.setData(Uri.parse("https://play.google.com/store/apps/details?id=jfo.project.enifour"));
				startActivity(intentIIIIIImapa);
			}
		} else { // No hay conexion a Internet
			Toast toastIIIIImapa = Toast.makeText(getApplicationContext(), R.string.internet, Toast.LENGTH_LONG);
			toastIIIIImapa.setGravity(Gravity.CENTER, 0, 0);
			toastIIIIImapa.show();
		}

	}

	public boolean existeInternetmapa() {

		ConnectivityManager cmmapa = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, so the null check
		// must come first. isConnectedOrConnecting is also true while a link is still being set
		// up.
		NetworkInfo netInfomapa = cmmapa.getActiveNetworkInfo();
		if (netInfomapa != null && netInfomapa.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	// Tecla Atras
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The sound plays for every key press, not only for back, because it runs before the
		// keyCode check.
		MainMenuActivity.inistartsoundbutton3();

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// When openingMap is set, this only finishes, returning to whatever activity lies
			// beneath. Otherwise it launches a new main menu. Returning true consumes the back key
			// so the default finish does not also run.
			if (MainMenuActivity.openingMap) {
				MainMenuActivity.openingMap = false;
				overridePendingTransition(R.anim.movizda, R.anim.smovizda);
				finish();
			} else {
				volveratras();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Iconos del mapa segun los datos del usuario
	private void iconossegundatosusuario() {

		// In new-game mode only level 2 progress is read, at index userCount - 1. onCreate calls
		// this only when userCount is not 0.
		if (MainMenuActivity.startingNewGame) {
			mapOneName = "vacior1";
			// There are three tiers. Progress of at least enigmaSlotCount gives the completo image
			// and starts EncodeActivity. Progress of 0 gives vacio. Anything else gives a numbered
			// image, so progress 3 gives "n3r2".
			if (MainMenuActivity.level2Progress[MainMenuActivity.userCount-1]>=MainMenuActivity.enigmaSlotCount) {
				mapTwoName = "completor2";
				iracodificar();
			} else if (MainMenuActivity.level2Progress[MainMenuActivity.userCount-1]==0) {
				mapTwoName = "vacior2";
			} else {
				mapTwoName = "n" + MainMenuActivity.level2Progress[MainMenuActivity.userCount-1] + "r2";
			}
			mapThreeName = "vacior3";
			mapFourName = "vacior4";
			// The master icon is hidden and made unfocusable and unclickable, so it cannot receive
			// input in this mode.
			masterMapView.setVisibility(View.GONE);
			masterMapView.setFocusable(false);
			masterMapView.setClickable(false);
			masterMapView.setFocusableInTouchMode(false);
		} else {
			//Los codigos que se calculan desde el mapa son los del usuario elegido
			EnigmaActivity.levelIndex = UserSelectActivity.selectedRow;
			// The same three-tier rule applies to each of the four levels, using the selected
			// user's row. Every completed level calls iracodificar, so EncodeActivity is started
			// once per completed level, all during onCreate.
			if (MainMenuActivity.level1Progress[UserSelectActivity.selectedRow]>=MainMenuActivity.enigmaSlotCount) {
				mapOneName = "completor1";
				iracodificar();
			} else if (MainMenuActivity.level1Progress[UserSelectActivity.selectedRow]==0) {
				mapOneName = "vacior1";
			} else {
				mapOneName = "n" + MainMenuActivity.level1Progress[UserSelectActivity.selectedRow] + "r1";
			}
			if (MainMenuActivity.level2Progress[UserSelectActivity.selectedRow]>=MainMenuActivity.enigmaSlotCount) {
				mapTwoName = "completor2";
				iracodificar();
			} else if (MainMenuActivity.level2Progress[UserSelectActivity.selectedRow]==0) {
				mapTwoName = "vacior2";
			} else {
				mapTwoName = "n" + MainMenuActivity.level2Progress[UserSelectActivity.selectedRow] + "r2";
			}
			if (MainMenuActivity.level3Progress[UserSelectActivity.selectedRow]>=MainMenuActivity.enigmaSlotCount) {
				mapThreeName = "completor3";
				iracodificar();
			} else if (MainMenuActivity.level3Progress[UserSelectActivity.selectedRow]==0) {
				mapThreeName = "vacior3";
			} else {
				mapThreeName = "n" + MainMenuActivity.level3Progress[UserSelectActivity.selectedRow] + "r3";
			}
			if (MainMenuActivity.level4Progress[UserSelectActivity.selectedRow]>=MainMenuActivity.enigmaSlotCount) {
				mapFourName = "completor4";
				iracodificar();
			} else if (MainMenuActivity.level4Progress[UserSelectActivity.selectedRow]==0) {
				mapFourName = "vacior4";
			} else {
				mapFourName = "n" + MainMenuActivity.level4Progress[UserSelectActivity.selectedRow] + "r4";
			}
			// The == comparison checks references. It matches here only because each name was
			// assigned from the identical string literal above, and Java interns literals.
			if (mapOneName == "completor1" && mapTwoName == "completor2" && mapThreeName == "completor3" && mapFourName == "completor4") {
				// Once all four levels are complete, the four level icons are removed from the
				// layout and the master icon takes their place as the only map target.
				masterMapView.setVisibility(View.VISIBLE);
				masterMapView.setFocusable(true);
				masterMapView.setClickable(true);
				masterMapView.setFocusableInTouchMode(true);
				mapOneView.setVisibility(View.GONE);
				mapTwoView.setVisibility(View.GONE);
				mapThreeView.setVisibility(View.GONE);
				mapFourView.setVisibility(View.GONE);
			} else {
				masterMapView.setVisibility(View.GONE);
				masterMapView.setFocusable(false);
				masterMapView.setClickable(false);
				masterMapView.setFocusableInTouchMode(false);
			}
		}

	}

	// Obtener id de cada icono
	public static int getResourceId(Context context, String pVariableName, String pResourcename) {

		// The resource is looked up by name and type within this app's package. For example,
		// ("n3r2", "drawable") returns the id of drawable n3r2, or 0 if no such drawable exists.
		return context.getResources().getIdentifier(pVariableName, pResourcename, context.getPackageName());

	}

	private void volveratras() {

		// A fresh MainMenuActivity is started before this one finishes. Both use the leftward
		// slide animations.
		Intent volvercom = new Intent(this, MainMenuActivity.class);
		startActivity(volvercom);
		overridePendingTransition(R.anim.movizda, R.anim.smovizda);
		finish();

	}

	private void iracodificar() {

		// This activity is not finished here, so the map stays beneath EncodeActivity on the back
		// stack.
		Intent startcodificarm = new Intent(this, EncodeActivity.class);
		startActivity(startcodificarm);

	}

}

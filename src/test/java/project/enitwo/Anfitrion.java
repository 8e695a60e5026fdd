package project.enitwo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * La parte del anfitrion bajo Robolectric: el dispositivo tiene instalada la aplicacion del nivel facil
 * (jfo.project.enione, donde se guardan los usuarios) y su reproductor acepta los sonidos de la
 * aplicacion. Como haria el sistema, abre las actividades que la aplicacion lanza.
 */
public final class Anfitrion {

	/**
	 * Package of the easy-level app. sistema() opens its context, so prepararDispositivo must
	 * install it first.
	 */
	public static final String appFacil = "jfo.project.enione";

	private Anfitrion() {
	}

	//Instala la aplicacion del nivel facil y prepara el reproductor multimedia
	public static void prepararDispositivo() {
		Context contexto = RuntimeEnvironment.getApplication();
		PackageInfo info = new PackageInfo();
		info.packageName = appFacil;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = appFacil;
		info.applicationInfo.targetSdkVersion = 23;
		// Gives the package a data directory beside this app's own, so createPackageContext can
		// keep its preferences there.
		info.applicationInfo.dataDir = new File(contexto.getDataDir().getParentFile(), appFacil).getPath();
		shadowOf(contexto.getPackageManager()).installPackage(info);
		// Every media source reports a one-hour duration and no preparation delay. Without a
		// MediaInfo, the shadow player rejects unknown sources.
		ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	//Abre la actividad que el manifiesto declara como principal
	public static Activity arrancar() {
		Context contexto = RuntimeEnvironment.getApplication();
		return abrir(contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName()));
	}

	//Como un usuario nuevo: la presentacion, sus 6 s, el menu principal y el EULA aceptado
	public static MainMenuActivity menuprincipal() {
		// The splash launches the menu only after its 6 s. The menu must be opened before the EULA
		// dialog is looked up, or there is no dialog to click.
		arrancar();
		esperar(6000);
		MainMenuActivity menu = (MainMenuActivity) siguiente();
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		esperar(3000);
		return menu;
	}

	//Las preferencias "systeme01" de la aplicacion del nivel facil, donde estan los usuarios
	public static SharedPreferences sistema() {
		// Throws IllegalStateException if prepararDispositivo has not installed the easy-level
		// package in this test.
		try {
			return RuntimeEnvironment.getApplication().createPackageContext(appFacil, 0).getSharedPreferences("systeme01", 7);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	//Un usuario guardado por la aplicacion del nivel facil (numero 1..10), con sus valores de control
	public static void guardarusuario(int numero, String nombre, int puntos, int nivel1, int nivel2) {
		// The count only grows. Saving user 3 when 2 exist gives 3, re-saving user 1 keeps 2, and
		// a gap leaves empty slots. seg1 is three times nivel1, so level 4 gives 12. commit writes
		// at once, so the next read sees it.
		sistema().edit().putInt("numerodeusuarios", Math.max(numero, sistema().getInt("numerodeusuarios", 0)))
				.putString("usuarioconfig" + numero, nombre).putInt("puntuacionusuarioconfig" + numero, puntos)
				.putInt("nivele1usuarioconfig" + numero, nivel1).putInt("nivele2usuarioconfig" + numero, nivel2)
				.putInt("seg1" + numero, nivel1 * 3).commit();
	}

	//Un texto de la aplicacion
	public static String texto(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	//El texto que muestra una vista de la pantalla
	public static String mostrado(Activity actividad, int id) {
		return ((TextView) actividad.findViewById(id)).getText().toString();
	}

	//Pulsa un boton de la pantalla
	public static void pulsar(Activity actividad, int id) {
		actividad.findViewById(id).performClick();
	}

	//Abre la actividad de un intent, como el sistema
	public static Activity abrir(Intent intent) {
		try {
			// Only explicit intents work. A null intent or one without a component throws, and a
			// class that is not an Activity fails asSubclass.
			Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup() takes the activity through create, start and resume, as if the system had
			// opened it.
			return Robolectric.buildActivity(clase, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	//El siguiente intent que la aplicacion ha lanzado
	public static Intent lanzado() {
		// Consumes the intent: each one is returned once, then null when none is left. Tests also
		// call this just to discard one.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	//Abre la siguiente actividad que la aplicacion ha lanzado
	public static Activity siguiente() {
		return abrir(lanzado());
	}

	//Deja pasar el tiempo en el hilo principal
	public static void esperar(long milisegundos) {
		// Runs the main-thread tasks that fall due within this time, such as delayed launches and
		// finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milisegundos));
	}
}

/*
 * Follows the game's start-up paths through Robolectric. After the device is prepared and the
 * clock is advanced, the splash screen finishes and the main menu loads the saved users into the
 * static arrays on MainMenuActivity. Without preparation the splash screen shows a notice, opens a
 * store page and finishes instead. Other tests cover the agreement dialog on the first and later
 * openings, notices when no users exist or no network is active, the logo links, and the exit
 * path, which releases the sounds after a delay.
 */
package project.enitwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static project.enitwo.Anfitrion.texto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void delapresentacionalmenuconlosusuariosdelnivelfacil() {
		Anfitrion.prepararDispositivo();
		// The fifth argument is what comes back as level2Progress[0].
		Anfitrion.guardarusuario(1, "Ana", 120, 4, 2);
		Activity presentacion = Anfitrion.arrancar();
		// Advancing 6000 ms lets the splash screen's delay run so it finishes and starts the menu.
		Anfitrion.esperar(6000);
		assertTrue(presentacion.isFinishing());
		Anfitrion.siguiente();
		assertEquals(1, MainMenuActivity.userCount);
		assertEquals("Ana", MainMenuActivity.userNames[0]);
		assertEquals(120, MainMenuActivity.userScores[0]);
		assertEquals(2, MainMenuActivity.level2Progress[0]);
		assertEquals(MainMenuActivity.emptyName, MainMenuActivity.userNames[1]);
		// Start-up also leaves this flag set to true in the preferences that sistema() returns.
		assertTrue(Anfitrion.sistema().getBoolean("enitwoinstalada", false));
	}

	@Test
	public void sinlaappfacilavisaabrelatiendaysecierra() {
		// The device is not prepared here, so the splash screen takes the path that points to the
		// store and closes.
		Activity presentacion = Anfitrion.arrancar();
		assertEquals(texto(R.string.initotal), ShadowToast.getTextOfLatestToast());
		assertEquals("market://details?id=jfo.project.enione", Anfitrion.lanzado().getDataString());
		assertTrue(presentacion.isFinishing());
	}

	@Test
	public void rechazarelacuerdocierraelmenu() {
		Anfitrion.prepararDispositivo();
		Anfitrion.arrancar();
		Anfitrion.esperar(6000);
		Activity menu = Anfitrion.siguiente();
		AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(texto(R.string.eula_title), shadowOf(eula).getTitle().toString());
		eula.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Running the scheduler with no delay carries out what the negative button posted, which
		// finishes the menu.
		Anfitrion.esperar(0);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void elacuerdoaceptadonovuelve() {
		Anfitrion.prepararDispositivo();
		Anfitrion.menuprincipal();
		// Clears the dialog recorded when the menu first opened, so a null result proves the
		// second opening showed none.
		ShadowAlertDialog.reset();
		Anfitrion.abrir(new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void sinusuarioscargareliminarymapaavisan() {
		Anfitrion.prepararDispositivo();
		MainMenuActivity menu = Anfitrion.menuprincipal();
		Anfitrion.pulsar(menu, R.id.Botoncargarini);
		assertEquals(texto(R.string.hlh), ShadowToast.getTextOfLatestToast());
		// With no saved users, load only shows a notice and starts nothing, while the map still
		// opens.
		assertNull(Anfitrion.lanzado());
		Anfitrion.pulsar(menu, R.id.Botonmapainicioini);
		assertEquals(MapActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
	}

	@Test
	public void loslogosabrenlatiendaosinredavisan() {
		Anfitrion.prepararDispositivo();
		MainMenuActivity menu = Anfitrion.menuprincipal();
		Anfitrion.pulsar(menu, R.id.Logoenithree);
		assertEquals("market://details?id=jfo.project.enithree", Anfitrion.lanzado().getDataString());
		Anfitrion.pulsar(menu, R.id.Logoenitwo);
		assertEquals(texto(R.string.lhl), ShadowToast.getTextOfLatestToast());
		ConnectivityManager red = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Removing the active network makes the third logo show the internet notice and launch
		// nothing.
		shadowOf(red).setActiveNetworkInfo(null);
		Anfitrion.pulsar(menu, R.id.Logoenione);
		assertEquals(texto(R.string.internet), ShadowToast.getTextOfLatestToast());
		assertNull(Anfitrion.lanzado());
	}

	@Test
	public void salirliberalossonidosycierra() {
		Anfitrion.prepararDispositivo();
		MainMenuActivity menu = Anfitrion.menuprincipal();
		Anfitrion.pulsar(menu, R.id.Exitini);
		assertTrue(menu.isFinishing());
		// Exit finishes the menu at once; the music flag and the menu sound's release are checked
		// only after quitDelayMillis has passed.
		Anfitrion.esperar(MainMenuActivity.quitDelayMillis);
		assertFalse(SplashActivity.musicPlaying);
		assertEquals("END", shadowOf(MainMenuActivity.menuSound).getState().name());
	}
}

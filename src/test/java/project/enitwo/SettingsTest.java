/*
 * Tests the settings screen, which the before-method opens fresh from the main menu for each test.
 * The sound and music buttons each reveal a shared pair of yes and no buttons; the answer is
 * checked both in the static flags on SplashActivity and in the lifecycle state of the static
 * MediaPlayer fields on MainMenuActivity, read through Robolectric's shadows. Further tests pick a
 * language from the list screen and check the menu's texts, and follow the help screen and the
 * back buttons to the expected screens.
 */
package project.enitwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static project.enitwo.Anfitrion.texto;

import android.app.Activity;
import android.app.ListActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Settings screen for the current test, replaced by alinicio before each one so no test sees
	 * another's screen.
	 */
	private Activity ajustes;

	@Before
	public void alinicio() {
		Anfitrion.prepararDispositivo();
		Anfitrion.pulsar(Anfitrion.menuprincipal(), R.id.Botonmenuini);
		ajustes = Anfitrion.siguiente();
	}

	/**
	 * Returns the shadow's tracked player state; END means the player has been released and
	 * STARTED that it is playing.
	 */
	private static ShadowMediaPlayer.State estado(android.media.MediaPlayer reproductor) {
		return shadowOf(reproductor).getState();
	}

	@Test
	public void sonidoymusicaseapaganyseencienden() {
		assertEquals(texto(R.string.vuz), ajustes.getTitle().toString());
		// Pressing sound shows the yes button and hides the music button, so the next yes or no
		// applies to sound only.
		Anfitrion.pulsar(ajustes, R.id.Botonsonido);
		assertEquals(View.VISIBLE, ajustes.findViewById(R.id.Botonsi).getVisibility());
		assertEquals(View.INVISIBLE, ajustes.findViewById(R.id.Botonmusica).getVisibility());
		//No: los sonidos de los botones se liberan y ya no suenan
		Anfitrion.pulsar(ajustes, R.id.Botonno);
		assertFalse(SplashActivity.soundEnabled);
		assertEquals(ShadowMediaPlayer.State.END, estado(MainMenuActivity.menuSound));
		// Starting the button sound again after No still leaves the player in END, which shows the
		// released sound is not revived.
		MainMenuActivity.inistartsoundbutton1();
		assertEquals(ShadowMediaPlayer.State.END, estado(MainMenuActivity.menuSound));
		//Si: vuelven a sonar
		Anfitrion.pulsar(ajustes, R.id.Botonsi);
		assertTrue(SplashActivity.soundEnabled);
		MainMenuActivity.inistartsoundbutton1();
		assertEquals(ShadowMediaPlayer.State.STARTED, estado(MainMenuActivity.menuSound));
		//Sonido otra vez oculta Si y No
		Anfitrion.pulsar(ajustes, R.id.Botonsonido);
		assertEquals(View.GONE, ajustes.findViewById(R.id.Botonno).getVisibility());
		//La musica de fondo se para y vuelve
		Anfitrion.pulsar(ajustes, R.id.Botonmusica);
		Anfitrion.pulsar(ajustes, R.id.Botonno);
		assertFalse(SplashActivity.musicEnabled);
		assertEquals(ShadowMediaPlayer.State.END, estado(MainMenuActivity.backgroundMusic));
		Anfitrion.pulsar(ajustes, R.id.Botonsi);
		assertTrue(SplashActivity.musicEnabled);
		assertEquals(ShadowMediaPlayer.State.STARTED, estado(MainMenuActivity.backgroundMusic));
	}

	@Test
	public void elidiomaelegidocambialostextosdelmenu() {
		Anfitrion.pulsar(ajustes, R.id.Botonidioma);
		ListActivity idiomas = (ListActivity) Anfitrion.siguiente();
		// The list holds seven languages; only the first and last labels are compared.
		assertEquals(7, idiomas.getListAdapter().getCount());
		assertEquals(texto(R.string.zmw), idiomas.getListAdapter().getItem(0));
		assertEquals(texto(R.string.wmz), idiomas.getListAdapter().getItem(6));
		// The fifth entry is clicked; the list closes and the reopened menu shows the asserted
		// Menü and Sprache texts.
		shadowOf(idiomas.getListView()).performItemClick(4);
		assertTrue(idiomas.isFinishing());
		Activity menualeman = Anfitrion.siguiente();
		assertEquals("Menü", menualeman.getTitle().toString());
		assertEquals("Sprache", ((Button) menualeman.findViewById(R.id.Botonidioma)).getText().toString());
		//Atras en la lista de idiomas vuelve al menu de ajustes
		Anfitrion.pulsar(menualeman, R.id.Botonidioma);
		idiomas = (ListActivity) Anfitrion.siguiente();
		// The back key is sent straight to onKeyDown; the list must then start MenuActivity
		// instead of just closing.
		idiomas.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MenuActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
	}

	@Test
	public void laayudayvolver() {
		Anfitrion.pulsar(ajustes, R.id.Botonayuda);
		Activity ayuda = Anfitrion.siguiente();
		assertEquals(texto(R.string.help_title), ayuda.getTitle().toString());
		// The help text is looked up by its resource name at run time, then searched for in all
		// text shown in the window.
		String textoayuda = ayuda.getString(ayuda.getResources().getIdentifier("textoayuda", "string", ayuda.getPackageName()));
		assertTrue(shadowOf(ayuda.getWindow().getDecorView()).innerText().contains(textoayuda));
		Anfitrion.pulsar(ayuda, R.id.Atrasayuda);
		assertEquals(MenuActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
		// The settings screen from the before-method still answers its own back button, which
		// starts the main menu.
		Anfitrion.pulsar(ajustes, R.id.Atrasmenu);
		assertEquals(MainMenuActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
	}
}

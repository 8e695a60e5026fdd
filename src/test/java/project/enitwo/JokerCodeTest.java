/*
 * Robolectric tests of the screen where a user types joker codes. Before each test the host gets
 * the easy-level app and one stored user, Luis, with no progress. abrircodigos walks from the main
 * menu through the user list and his puzzle to the code entry screen, which also starts the
 * computation that fills the EncodeActivity code fields the tests type in. Accepted codes are
 * checked by the panel shown, the stored keys and the puzzle's joker buttons. Rejected codes are
 * checked by the toast and the return to the puzzle.
 */
package project.enitwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static project.enitwo.Anfitrion.texto;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JokerCodeTest {

	/**
	 * The code entry screen opened by abrircodigos, where escribir types and the store test
	 * presses its buttons.
	 */
	private Activity entrada;

	@Before
	public void alinicio() {
		Anfitrion.prepararDispositivo();
		Anfitrion.guardarusuario(1, "Luis", 0, 0, 0);
	}

	//Carga al usuario y, desde su enigma, abre la entrada de codigos (que calcula sus codigos)
	private void abrircodigos() {
		MainMenuActivity menu = Anfitrion.menuprincipal();
		Anfitrion.pulsar(menu, R.id.Botoncargarini);
		Anfitrion.pulsar(Anfitrion.siguiente(), R.id.tableRow21);
		Anfitrion.pulsar(Anfitrion.siguiente(), R.id.obtenercomodines);
		entrada = Anfitrion.siguiente();
		// The second activity launched from the puzzle only computes the codes, so it must already
		// be finishing once set up. Opening it also takes its intent off the queue, so later reads
		// of launched intents see only what the test triggers.
		assertTrue(Anfitrion.siguiente().isFinishing());
	}

	private void escribir(String codigo) {
		((EditText) entrada.findViewById(R.id.Cuadrocodigo)).setText(codigo);
		Anfitrion.pulsar(entrada, R.id.btaceptarcodigo);
	}

	//La pantalla de codigo correcto: que panel muestra y que se cierra a los 3 s
	private int panel() {
		Activity correcto = Anfitrion.siguiente();
		int[] paneles = {R.id.Layout1k, R.id.Layout3k, R.id.Layout6k};
		// Stays 0 if none of the three panels is visible; if several are, the last one in the
		// array wins, so a wrong or missing panel fails the caller's assertEquals.
		int visible = 0;
		for (int id : paneles) {
			if (correcto.findViewById(id).getVisibility() == View.VISIBLE) {
				visible = id;
			}
		}
		// The success screen closes itself after 3 s; without this wait isFinishing would still be
		// false.
		Anfitrion.esperar(3000);
		assertTrue(correcto.isFinishing());
		return visible;
	}

	@Test
	public void elcodigodetrescomodinesactivatres() {
		abrircodigos();
		escribir(EncodeActivity.encodedFifth);
		assertEquals(R.id.Layout3k, panel());
		// Another half second passes before the stored keys and the next launched intent are read.
		Anfitrion.esperar(500);
		SharedPreferences sistema = Anfitrion.sistema();
		assertTrue(sistema.getBoolean("3comodinesobtenidos1", false));
		assertEquals(3, sistema.getInt("totalcomodinesactivos1", 0));
		// 12 is 4 per active joker: elsewhere in these tests, one active joker is paired with a
		// seg21 of 4.
		assertEquals(12, sistema.getInt("seg21", 0));
		assertTrue(sistema.getBoolean("comodin2activouser1", false));
		Activity enigma = Anfitrion.siguiente();
		// Button comodin03 matches key index 2 (comodin2activouser1), since button numbers are one
		// more than key indexes; the fourth button, comodin04, stays inactive.
		assertEquals(R.drawable.botoncomodinactivo, shadowOf(enigma.findViewById(R.id.comodin03).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.botoncomodinnoactivo, shadowOf(enigma.findViewById(R.id.comodin04).getBackground()).getCreatedFromResId());
	}

	@Test
	public void elcodigodeseiscomodinesactivatodos() {
		abrircodigos();
		escribir(EncodeActivity.encodedSixth);
		assertEquals(R.id.Layout6k, panel());
		Anfitrion.esperar(500);
		assertEquals(6, Anfitrion.sistema().getInt("totalcomodinesactivos1", 0));
		assertTrue(Anfitrion.sistema().getBoolean("6comodinesobtenidos1", false));
		Activity enigma = Anfitrion.siguiente();
		assertEquals(R.drawable.botoncomodinactivo, shadowOf(enigma.findViewById(R.id.comodin06).getBackground()).getCreatedFromResId());
	}

	@Test
	public void uncodigodenivelactivauno() {
		abrircodigos();
		escribir(EncodeActivity.encodedSecond);
		assertEquals(R.id.Layout1k, panel());
		Anfitrion.esperar(500);
		assertTrue(Anfitrion.sistema().getBoolean("comodinobtenidoe21", false));
		assertTrue(Anfitrion.sistema().getBoolean("comodin0activouser1", false));
		assertEquals(1, Anfitrion.sistema().getInt("totalcomodinesactivos1", 0));
		assertEquals(EnigmaActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
	}

	private static void rechazado(int mensaje) {
		assertEquals(texto(mensaje), ShadowToast.getTextOfLatestToast());
		assertEquals(EnigmaActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
	}

	@Test
	public void codigosusadosdemasiadoscomodinesincorrectoovacio() {
		// Preset state: the three-joker code is already obtained, the level-4 code is already
		// obtained, and one joker is already active with its seg21 of 4. The fifth, fourth and
		// sixth codes below each run into this state and are refused with their own message.
		Anfitrion.sistema().edit().putBoolean("3comodinesobtenidos1", true).putBoolean("comodinobtenidoe41", true)
				.putInt("totalcomodinesactivos1", 1).putInt("seg21", 4).commit();
		abrircodigos();
		//Cada rechazo avisa y vuelve al enigma
		escribir(EncodeActivity.encodedFifth);
		rechazado(R.string.wzv);
		escribir(EncodeActivity.encodedFourth);
		rechazado(R.string.uwv);
		escribir(EncodeActivity.encodedSixth);
		rechazado(R.string.vwz);
		escribir("abc");
		// The last two inputs, one invalid and one empty, only show a toast; the assertNull below
		// shows that neither launches anything.
		assertEquals(texto(R.string.hhh), ShadowToast.getTextOfLatestToast());
		escribir("");
		assertEquals(texto(R.string.nvz), ShadowToast.getTextOfLatestToast());
		assertNull(Anfitrion.lanzado());
		// None of the five refusals changed the active joker count.
		assertEquals(1, Anfitrion.sistema().getInt("totalcomodinesactivos1", 0));
	}

	@Test
	public void lastiendasdecomodinesyatras() {
		abrircodigos();
		Anfitrion.pulsar(entrada, R.id.btobtenerseiscomod);
		// With the default network state, the six-joker button launches a store intent. Once the
		// active network is cleared, the three-joker button only shows the internet message.
		assertEquals("market://details?id=jfo.project.enisixjoker", Anfitrion.lanzado().getDataString());
		ConnectivityManager red = (ConnectivityManager) entrada.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(red).setActiveNetworkInfo(null);
		Anfitrion.pulsar(entrada, R.id.btobtenertrescomod);
		assertEquals(texto(R.string.internet), ShadowToast.getTextOfLatestToast());
		Anfitrion.pulsar(entrada, R.id.btatrascodigo);
		assertEquals(EnigmaActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
		// Back both relaunches the puzzle and finishes the entry screen.
		assertTrue(entrada.isFinishing());
	}
}

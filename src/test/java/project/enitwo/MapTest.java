/*
 * Robolectric tests of the level map, its codes screen and the master question. Users are stored
 * with a fixed score of 900 and progress in four levels, and mapade opens the map for a chosen
 * list row. Icons are compared by drawable entry name, and tapping the icon of another level's app
 * launches a store intent. Opening the map also launches a code computation. Tests either open
 * that computation or drain it before reading the intents they care about, and they read expected
 * codes from EncodeActivity's static fields once it has run.
 */
package project.enitwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static project.enitwo.Anfitrion.texto;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

	private MainMenuActivity menu;

	@Before
	public void alinicio() {
		Anfitrion.prepararDispositivo();
		// Ana always occupies row 1; some tests overwrite her with full progress through usuario.
		Anfitrion.guardarusuario(1, "Ana", 0, 0, 0);
	}

	//Un usuario con su progreso en los cuatro niveles de la serie
	private static void usuario(int numero, String nombre, int nivel1, int nivel2, int nivel3, int nivel4) {
		// Levels 1 and 2 go through guardarusuario, which also sets seg1 to nivel1 × 3; levels 3
		// and 4 are written as separate keys.
		Anfitrion.guardarusuario(numero, nombre, 900, nivel1, nivel2);
		Anfitrion.sistema().edit().putInt("nivele3usuarioconfig" + numero, nivel3).putInt("nivele4usuarioconfig" + numero, nivel4).commit();
	}

	//Menu principal, mapa, y el usuario de esa fila de la lista
	private MapActivity mapade(int fila) {
		menu = Anfitrion.menuprincipal();
		Anfitrion.pulsar(menu, R.id.Botonmapainicioini);
		Anfitrion.pulsar(Anfitrion.siguiente(), fila);
		return (MapActivity) Anfitrion.siguiente();
	}

	private static String icono(Activity mapa, int id) {
		// The drawable's resource id is turned into its entry name, so each icon is checked by
		// name.
		int recurso = shadowOf(((ImageView) mapa.findViewById(id)).getDrawable()).getCreatedFromResId();
		return mapa.getResources().getResourceEntryName(recurso);
	}

	@Test
	public void losiconosdelmapasegunelprogreso() {
		// Bea has 0, 5, 20 and 12 in levels 1 to 4. These values give an empty icon, an icon with
		// the count 5, a complete icon and an icon with the count 12, named as checked below.
		usuario(2, "Bea", 0, 5, 20, 12);
		MapActivity mapa = mapade(R.id.tableRow22);
		assertEquals(texto(R.string.mvv), mapa.getTitle().toString());
		assertEquals("vacior1", icono(mapa, R.id.Mapa1));
		assertEquals("n5r2", icono(mapa, R.id.Mapa2));
		assertEquals("completor3", icono(mapa, R.id.Mapa3));
		assertEquals("n12r4", icono(mapa, R.id.Mapa4));
		// Master stays hidden while any level is below 20.
		assertEquals(View.GONE, mapa.findViewById(R.id.Mapamaster).getVisibility());
		//Los niveles de las otras aplicaciones abren su tienda si no estan instaladas
		Anfitrion.lanzado();
		Anfitrion.pulsar(mapa, R.id.Mapa4);
		assertEquals("market://details?id=jfo.project.enifour", Anfitrion.lanzado().getDataString());
		//Atras vuelve al menu principal
		Anfitrion.pulsar(mapa, R.id.Botonexitmapa);
		assertEquals(MainMenuActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
	}

	@Test
	public void conloscuatronivelessoloquedaelmaster() {
		usuario(1, "Ana", 20, 20, 20, 20);
		MapActivity mapa = mapade(R.id.tableRow21);
		assertEquals(View.VISIBLE, mapa.findViewById(R.id.Mapamaster).getVisibility());
		assertEquals(View.GONE, mapa.findViewById(R.id.Mapa1).getVisibility());
		assertEquals(View.GONE, mapa.findViewById(R.id.Mapa4).getVisibility());
	}

	@Test
	public void elmapadeunusuarionuevoydesdeelresultado() {
		menu = Anfitrion.menuprincipal();
		Anfitrion.pulsar(menu, R.id.Botoncomienzoini);
		Activity creacion = Anfitrion.siguiente();
		((EditText) creacion.findViewById(R.id.Nombreusuariocom)).setText("Luis");
		Anfitrion.pulsar(creacion, R.id.wnmcom);
		// The new user Luis is the last stored user, so userCount - 1 further down is his index.
		EnigmaActivity enigma = (EnigmaActivity) Anfitrion.siguiente();
		((EditText) enigma.findViewById(R.id.Respuestaproblema)).setText(enigma.getResources().getStringArray(R.array.solucionenigma)[EnigmaActivity.puzzleIndex]);
		Anfitrion.pulsar(enigma, R.id.verificar);
		Anfitrion.siguiente();
		// 3.5 s covers the answer screen closing and the step to the result screen.
		Anfitrion.esperar(3500);
		Activity resultado = Anfitrion.siguiente();
		Anfitrion.pulsar(resultado, R.id.mapaniv);
		MapActivity mapa = (MapActivity) Anfitrion.siguiente();
		// One solved puzzle gives level-2 progress 1, which shows as icon n1r2.
		assertEquals("n1r2", icono(mapa, R.id.Mapa2));
		assertEquals("vacior1", icono(mapa, R.id.Mapa1));
		Anfitrion.pulsar(mapa, R.id.Mapa1);
		assertEquals("market://details?id=jfo.project.enione", Anfitrion.lanzado().getDataString());
		//Atras vuelve al resultado del nivel
		Anfitrion.pulsar(mapa, R.id.Botonexitmapa);
		assertEquals(LevelResultActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
		//Con el nivel completo, su codigo va en el segundo campo y el primero sigue por obtener
		MainMenuActivity.level2Progress[MainMenuActivity.userCount - 1] = 20;
		Anfitrion.pulsar(resultado, R.id.mapaniv);
		mapa = (MapActivity) Anfitrion.siguiente();
		// Runs the code computation that the map launched, so EncodeActivity's fields hold this
		// user's codes.
		Anfitrion.siguiente();
		Anfitrion.pulsar(mapa, R.id.Botoncodigosmapa);
		Activity codigos = Anfitrion.siguiente();
		assertEquals(View.VISIBLE, codigos.findViewById(R.id.Codigocomodin2edit).getVisibility());
		assertEquals(EncodeActivity.encodedSecond, Anfitrion.mostrado(codigos, R.id.Codigocomodin2edit));
		// Level 1 is still at 0, so its field shows the zvw text and its edit stays invisible.
		assertEquals(texto(R.string.zvw), Anfitrion.mostrado(codigos, R.id.Codigocomodin1));
		assertEquals(View.INVISIBLE, codigos.findViewById(R.id.Codigocomodin1edit).getVisibility());
	}

	@Test
	public void loscodigosdelmapasonlosdelusuarioelegido() {
		// Bea has 20, 20, 5 and 0, so she has codes for levels 1 and 2, none for level 3 and no
		// final code.
		usuario(2, "Bea", 20, 20, 5, 0);
		//Los codigos de Bea, calculados aparte
		Anfitrion.menuprincipal();
		// levelIndex is the zero-based user index. Building EncodeActivity with 1 computes Bea's
		// codes into its static fields.
		EnigmaActivity.levelIndex = 1;
		Robolectric.buildActivity(EncodeActivity.class).setup();
		String codigo1 = EncodeActivity.encodedFirst;
		String codigo2 = EncodeActivity.encodedSecond;
		//El ultimo en jugar fue Ana
		EnigmaActivity.levelIndex = 0;
		// Recomputing for Ana (index 0) overwrites those fields. The inequality shows that codes
		// differ per user, so the map must compute Bea's codes again.
		Robolectric.buildActivity(EncodeActivity.class).setup();
		assertNotEquals(codigo1, EncodeActivity.encodedFirst);
		MapActivity mapa = mapade(R.id.tableRow22);
		// The computation activity that the map launched finishes as soon as it is set up.
		assertTrue(Anfitrion.siguiente().isFinishing());
		Anfitrion.pulsar(mapa, R.id.Botoncodigosmapa);
		Activity codigos = Anfitrion.siguiente();
		assertEquals(texto(R.string.wnv), codigos.getTitle().toString());
		assertEquals(codigo1, ((TextView) codigos.findViewById(R.id.Codigocomodin1edit)).getText().toString());
		assertEquals(codigo2, ((TextView) codigos.findViewById(R.id.Codigocomodin2edit)).getText().toString());
		assertEquals(View.VISIBLE, codigos.findViewById(R.id.Codigocomodin2edit).getVisibility());
		assertEquals(texto(R.string.zvw), ((TextView) codigos.findViewById(R.id.Codigocomodin3)).getText().toString());
		assertEquals(View.INVISIBLE, codigos.findViewById(R.id.Codigocomodin3edit).getVisibility());
		// The final code field shows the wvz text here, unlike the test below, where all four
		// levels are at 20 and the final code is shown.
		assertEquals(texto(R.string.wvz), ((TextView) codigos.findViewById(R.id.Codigoterminadofinal)).getText().toString());
		Anfitrion.pulsar(codigos, R.id.Botonexitcodigosmapa);
		assertTrue(codigos.isFinishing());
	}

	@Test
	public void conloscuatronivelesaparececodigofinal() {
		usuario(1, "Ana", 20, 20, 20, 20);
		MapActivity mapa = mapade(R.id.tableRow21);
		// Runs the map's code computation for Ana, so encodedFinal and encodedFourth are her
		// codes.
		Anfitrion.siguiente();
		Anfitrion.pulsar(mapa, R.id.Botoncodigosmapa);
		Activity codigos = Anfitrion.siguiente();
		assertEquals(View.VISIBLE, codigos.findViewById(R.id.Codigoterminadofinaledit).getVisibility());
		assertEquals(EncodeActivity.encodedFinal, ((TextView) codigos.findViewById(R.id.Codigoterminadofinaledit)).getText().toString());
		assertEquals(EncodeActivity.encodedFourth, ((TextView) codigos.findViewById(R.id.Codigocomodin4edit)).getText().toString());
	}

	//Desde el icono master del mapa
	private Activity master() {
		usuario(1, "Ana", 20, 20, 20, 20);
		MapActivity mapa = mapade(R.id.tableRow21);
		// Each call takes one intent off the queue, so the loop ends at null and the tap below is
		// the next intent read.
		while (Anfitrion.lanzado() != null) {
			//Los calculos de codigos que el mapa ha lanzado
		}
		Anfitrion.pulsar(mapa, R.id.Mapamaster);
		return Anfitrion.siguiente();
	}

	private static void responder(Activity master, String respuesta) {
		((EditText) master.findViewById(R.id.Respuestaproblemamaster)).setText(respuesta);
		Anfitrion.pulsar(master, R.id.verificarmaster);
	}

	@Test
	public void lapreguntamasterbiencontestada() {
		Activity master = master();
		assertEquals(texto(R.string.zww) + " Ana", master.getTitle().toString());
		// The first master question is M0, and its text and answer are at index 0 of their arrays.
		assertEquals(texto(R.string.tth) + " M0", ((TextView) master.findViewById(R.id.Textonivelmaster)).getText().toString());
		assertEquals(master.getResources().getStringArray(R.array.nwn)[0], ((TextView) master.findViewById(R.id.Textodelenigmamaster)).getText().toString());
		responder(master, master.getResources().getStringArray(R.array.mwm)[0]);
		assertEquals(AnswerFeedbackActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
		// The right answer adds 50 to the score of 900 and stores master level 1 and question 0 as
		// solved.
		assertEquals(950, Anfitrion.sistema().getInt("puntuacionusuarioconfig1", 0));
		assertEquals(1, Anfitrion.sistema().getInt("nivelmasterquestion1", 0));
		assertTrue(Anfitrion.sistema().getBoolean("enigmaresueltomasteruser1num0", false));
		Anfitrion.esperar(3500);
		Activity resultado = Anfitrion.siguiente();
		assertEquals("1", ((TextView) resultado.findViewById(R.id.Nivelmasterdeusuarioniv)).getText().toString());
		//Ya resuelta: al volver a abrirla avisa y vuelve al menu
		Anfitrion.abrir(new android.content.Intent(resultado, EnigmaMasterActivity.class));
		assertEquals(texto(R.string.fer), ShadowToast.getTextOfLatestToast());
		assertEquals(MainMenuActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
	}

	@Test
	public void lapreguntamastermalovacia() {
		Activity master = master();
		// An empty answer only shows a toast and launches nothing.
		responder(master, "");
		assertEquals(texto(R.string.vzn), ShadowToast.getTextOfLatestToast());
		assertNull(Anfitrion.lanzado());
		responder(master, "1");
		assertEquals(AnswerFeedbackActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
		Anfitrion.esperar(3500);
		// A wrong answer still shows the feedback screen but leads back to the main menu after 3.5
		// s, and the score stays 900.
		assertEquals(MainMenuActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
		assertEquals(900, Anfitrion.sistema().getInt("puntuacionusuarioconfig1", 0));
	}
}

/*
 * Robolectric tests of playing level 2 with a new user: creating the user, answering puzzles,
 * using jokers, the result screen, the daily bonus and the rank. Each test starts with no stored
 * users. crearusuario opens the main menu and the creation screen and submits a name; the puzzle
 * screen is then the next launched activity. Answers come from solucion, which reads the solution
 * of the puzzle that EnigmaActivity picked. Several tests set MainMenuActivity's static per-user
 * arrays directly, with index 0 as the first user, to prepare dates, scores or jokers.
 */
package project.enitwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static project.enitwo.Anfitrion.texto;
import static project.enitwo.Anfitrion.mostrado;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	private MainMenuActivity menu;

	@Before
	public void alinicio() {
		Anfitrion.prepararDispositivo();
	}

	//Nuevo juego desde el menu principal: escribe el nombre y lo acepta
	private Activity crearusuario(String nombre) {
		menu = Anfitrion.menuprincipal();
		Anfitrion.pulsar(menu, R.id.Botoncomienzoini);
		Activity creacion = Anfitrion.siguiente();
		((EditText) creacion.findViewById(R.id.Nombreusuariocom)).setText(nombre);
		Anfitrion.pulsar(creacion, R.id.wnmcom);
		// Returns the creation screen; the caller reads the activity it launched.
		return creacion;
	}

	//Responde al enigma que se muestra y devuelve la pantalla de respuesta
	private static Activity responder(EnigmaActivity enigma, String respuesta) {
		((EditText) enigma.findViewById(R.id.Respuestaproblema)).setText(respuesta);
		Anfitrion.pulsar(enigma, R.id.verificar);
		return Anfitrion.siguiente();
	}

	private static String solucion() {
		// puzzleIndex is static, so this is read only after the puzzle under test is open.
		return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.solucionenigma)[EnigmaActivity.puzzleIndex];
	}

	@Test
	public void crearusuariologuardaenelnivelfacilyabreunenigma() {
		crearusuario("Luis");
		SharedPreferences sistema = Anfitrion.sistema();
		assertEquals(1, sistema.getInt("numerodeusuarios", 0));
		assertEquals("Luis", sistema.getString("usuarioconfig1", null));
		assertEquals(0, sistema.getInt("puntuacionusuarioconfig1", -1));
		// hht is the rank for a score of 0. The keys checked next are the last index of each
		// family (puzzle 19 of 20, joker 5, master question 0), showing that creation writes them
		// all.
		assertEquals(texto(R.string.hht), sistema.getString("rangousuario1", null));
		assertEquals(Calendar.getInstance().get(Calendar.YEAR), sistema.getInt("yearlastuse1", 0));
		assertTrue(sistema.contains("enigmaresueltoe2user1num19"));
		assertTrue(sistema.contains("comodin5activouser1"));
		assertTrue(sistema.contains("enigmaresueltomasteruser1num0"));
		EnigmaActivity enigma = (EnigmaActivity) Anfitrion.siguiente();
		assertEquals(texto(R.string.jjh) + " Luis", enigma.getTitle().toString());
		assertEquals(texto(R.string.tth) + " 0", mostrado(enigma, R.id.Textonivel));
		String[] enigmas = enigma.getResources().getStringArray(R.array.enigma);
		assertEquals(enigmas[EnigmaActivity.puzzleIndex], mostrado(enigma, R.id.Textodelenigma));
	}

	@Test
	public void nombrevacioexistenteomasdediezusuarios() {
		menu = Anfitrion.menuprincipal();
		Anfitrion.pulsar(menu, R.id.Botoncomienzoini);
		Activity creacion = Anfitrion.siguiente();
		// With no name, a toast appears and the creation screen stays open.
		Anfitrion.pulsar(creacion, R.id.wnmcom);
		assertEquals(texto(R.string.empty_name_error), ShadowToast.getTextOfLatestToast());
		assertFalse(creacion.isFinishing());

		Anfitrion.guardarusuario(1, "Ana", 0, 0, 0);
		// An existing name is refused: a toast appears, the main menu is launched and the count
		// stays 1.
		creacion = crearusuario("Ana");
		assertEquals(texto(R.string.name_exists_error), ShadowToast.getTextOfLatestToast());
		assertEquals(MainMenuActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
		assertEquals(1, Anfitrion.sistema().getInt("numerodeusuarios", 0));

		// Fills slots 2 to 10, so the next new user would be the eleventh and is refused.
		for (int numero = 2; numero <= 10; numero++) {
			Anfitrion.guardarusuario(numero, "Jugador" + numero, 0, 0, 0);
		}
		crearusuario("Otro");
		assertEquals(texto(R.string.max_users_error), ShadowToast.getTextOfLatestToast());
		assertEquals(MainMenuActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
		assertEquals(10, Anfitrion.sistema().getInt("numerodeusuarios", 0));
	}

	@Test
	public void respuestacorrectasumapuntosguardaymuestraelresultado() {
		crearusuario("Luis");
		EnigmaActivity enigma = (EnigmaActivity) Anfitrion.siguiente();
		int resuelto = EnigmaActivity.puzzleIndex;
		Activity respuesta = responder(enigma, solucion());
		assertEquals(R.drawable.correcto, shadowOf(((ImageView) respuesta.findViewById(R.id.Icono01)).getDrawable()).getCreatedFromResId());
		// The answer screen closes after 3 s, and the result screen follows 0.5 s later.
		Anfitrion.esperar(3000);
		assertTrue(respuesta.isFinishing());
		Anfitrion.esperar(500);
		Activity resultado = Anfitrion.siguiente();
		assertTrue(resultado instanceof LevelResultActivity);
		//50 puntos y el bonus diario completo: el usuario se creo hoy
		SharedPreferences sistema = Anfitrion.sistema();
		// 60 = 50 for the puzzle + a full daily bonus of 10.
		assertEquals(60, sistema.getInt("puntuacionusuarioconfig1", 0));
		assertEquals(1, sistema.getInt("nivele2usuarioconfig1", 0));
		assertTrue(sistema.getBoolean("enigmaresueltoe2user1num" + resuelto, false));
		assertEquals("60", mostrado(resultado, R.id.Puntosdeusuarioniv));
		assertEquals("1", mostrado(resultado, R.id.Nivel2deusuarioniv));
		assertEquals(texto(R.string.hht), mostrado(resultado, R.id.Rangousuario));
		// The rank image is compared with the id looked up from its drawable name.
		int novato = resultado.getResources().getIdentifier("rookie", "drawable", resultado.getPackageName());
		assertEquals(novato, shadowOf(((ImageView) resultado.findViewById(R.id.Fotodelrango)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void dospulsacionesoatrasantesdelresultadocuentanunasolavez() {
		crearusuario("Luis");
		EnigmaActivity enigma = (EnigmaActivity) Anfitrion.siguiente();
		responder(enigma, solucion());
		// A second press after the answer launches nothing, and the score and level stay 60 and 1.
		Anfitrion.pulsar(enigma, R.id.verificar);
		assertNull(Anfitrion.lanzado());
		assertEquals(60, Anfitrion.sistema().getInt("puntuacionusuarioconfig1", 0));
		assertEquals(1, Anfitrion.sistema().getInt("nivele2usuarioconfig1", 0));
		//La respuesta se cierra y el usuario vuelve atras antes del paso al resultado
		Anfitrion.esperar(3000);
		// Going back in the 0.5 s gap launches the main menu. The pending step to the result is
		// then dropped, so nothing more is launched.
		Anfitrion.pulsar(enigma, R.id.atrasenigma);
		assertEquals(MainMenuActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
		Anfitrion.esperar(500);
		assertNull(Anfitrion.lanzado());
	}

	@Test
	public void respuestaincorrectavuelvealmenuyvaciaavisa() {
		crearusuario("Luis");
		EnigmaActivity enigma = (EnigmaActivity) Anfitrion.siguiente();
		// An empty answer shows vzn and does not leave the puzzle.
		Anfitrion.pulsar(enigma, R.id.verificar);
		assertEquals(texto(R.string.vzn), ShadowToast.getTextOfLatestToast());
		Activity respuesta = responder(enigma, "no es");
		assertEquals(R.drawable.incorrecto, shadowOf(((ImageView) respuesta.findViewById(R.id.Icono01)).getDrawable()).getCreatedFromResId());
		// A wrong answer launches the main menu after 3.5 s, and the score stays 0.
		Anfitrion.esperar(3500);
		assertEquals(MainMenuActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
		assertEquals(0, Anfitrion.sistema().getInt("puntuacionusuarioconfig1", -1));
	}

	@Test
	public void uncomodinactivoresuelveelenigmayseconsume() {
		crearusuario("Luis");
		// Joker index 2 is made active with a seg21 of 4. The menu opened by crearusuario loaded
		// the users before this write, so the static copies are set to the same state.
		Anfitrion.sistema().edit().putBoolean("comodin2activouser1", true).putInt("totalcomodinesactivos1", 1).putInt("seg21", 4).commit();
		MainMenuActivity.jokerActivated[0][2] = true;
		MainMenuActivity.totalActiveJokers[0] = 1;
		EnigmaActivity enigma = (EnigmaActivity) Anfitrion.siguiente();
		// comodin01 maps to joker index 0, which is not active, so it only shows ggh. comodin03
		// maps to the active index 2 and solves the puzzle without an answer.
		Anfitrion.pulsar(enigma, R.id.comodin01);
		assertEquals(texto(R.string.ggh), ShadowToast.getTextOfLatestToast());
		Anfitrion.pulsar(enigma, R.id.comodin03);
		assertEquals(AnswerFeedbackActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
		SharedPreferences sistema = Anfitrion.sistema();
		assertFalse(sistema.getBoolean("comodin2activouser1", true));
		assertEquals(0, sistema.getInt("totalcomodinesactivos1", -1));
		// Using the joker sets its key, the active total and seg21 (4 per active joker) to zero,
		// and the puzzle still counts toward level 2.
		assertEquals(0, sistema.getInt("seg21", -1));
		assertEquals(1, sistema.getInt("nivele2usuarioconfig1", 0));
		assertEquals(R.drawable.botoncomodinnoactivo, shadowOf(enigma.findViewById(R.id.comodin03).getBackground()).getCreatedFromResId());
		Anfitrion.esperar(3500);
		assertEquals(LevelResultActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
	}

	@Test
	public void elresultadollevaalsiguienteenigmaalmapaoalmenu() {
		crearusuario("Luis");
		EnigmaActivity enigma = (EnigmaActivity) Anfitrion.siguiente();
		responder(enigma, solucion());
		Anfitrion.esperar(3500);
		Activity resultado = Anfitrion.siguiente();
		Anfitrion.pulsar(resultado, R.id.siguienteniv);
		assertEquals(EnigmaActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
		Anfitrion.pulsar(resultado, R.id.mapaniv);
		assertEquals(MapActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
		Anfitrion.pulsar(resultado, R.id.salirniv);
		assertEquals(MainMenuActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
		//Con los 20 enigmas resueltos ya no hay siguiente
		MainMenuActivity.level2Progress[0] = 20;
		Anfitrion.pulsar(resultado, R.id.siguienteniv);
		assertEquals(texto(R.string.zvn), ShadowToast.getTextOfLatestToast());
		assertEquals(MainMenuActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
	}

	@Test
	public void elbonusdiariobajaconlosdiassinjugar() {
		crearusuario("Luis");
		Calendar haceTresDias = Calendar.getInstance();
		haceTresDias.add(Calendar.DAY_OF_YEAR, -3);
		// A last use three days ago lowers the bonus: 57 = 50 + (10 − 3).
		MainMenuActivity.lastUseYears[0] = haceTresDias.get(Calendar.YEAR);
		MainMenuActivity.lastUseDays[0] = haceTresDias.get(Calendar.DAY_OF_YEAR);
		EnigmaActivity enigma = (EnigmaActivity) Anfitrion.siguiente();
		responder(enigma, solucion());
		assertEquals(57, Anfitrion.sistema().getInt("puntuacionusuarioconfig1", 0));
		//Dos años sin jugar: sin bonus
		MainMenuActivity.lastUseYears[0] = MainMenuActivity.lastUseYears[0] - 2;
		enigma = (EnigmaActivity) Anfitrion.abrir(new Intent(enigma, EnigmaActivity.class));
		responder(enigma, solucion());
		assertEquals(107, Anfitrion.sistema().getInt("puntuacionusuarioconfig1", 0));
	}

	@Test
	public void elrangosegunlapuntuacion() {
		crearusuario("Luis");
		Anfitrion.siguiente();
		// Each score is set just before an answer. 240 and 241 fall on either side of the boundary
		// between hht and llt, and the later values reach the higher ranks in order.
		int[] antes = {240, 241, 841, 1441, 2941, 4141};
		int[] rangos = {R.string.hht, R.string.llt, R.string.iit, R.string.jji, R.string.ggi, R.string.tti};
		for (int i = 0; i < antes.length; i++) {
			MainMenuActivity.userScores[0] = antes[i];
			EnigmaActivity enigma = (EnigmaActivity) Anfitrion.abrir(new Intent(menu, EnigmaActivity.class));
			responder(enigma, solucion());
			assertEquals(texto(rangos[i]), Anfitrion.sistema().getString("rangousuario1", null));
		}
	}

	@Test
	public void unenigmaresueltonovuelve() {
		crearusuario("Luis");
		SharedPreferences.Editor editor = Anfitrion.sistema().edit();
		for (int numero = 0; numero < 20; numero++) {
			// Only puzzle 7 is left unsolved, so the puzzle opened next must be number 7.
			editor.putBoolean("enigmaresueltoe2user1num" + numero, numero != 7);
		}
		editor.commit();
		Anfitrion.siguiente();
		assertEquals(7, EnigmaActivity.puzzleIndex);
	}
}

/*
 * Robolectric tests of the user list reached from the main menu's load, map and delete buttons.
 * Before each test two users are stored in the easy-level app's preferences: Ana in row 1 and Bea
 * in row 2. Rows past the stored users show "----". The tests check what each row shows, where a
 * tapped row leads, the toast for each refused row, and how deleting a row moves the later users'
 * keys down one number.
 */
package project.enitwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static project.enitwo.Anfitrion.texto;
import static project.enitwo.Anfitrion.mostrado;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

	private MainMenuActivity menu;

	@Before
	public void alinicio() {
		Anfitrion.prepararDispositivo();
		Anfitrion.guardarusuario(1, "Ana", 120, 4, 2);
		Anfitrion.guardarusuario(2, "Bea", 300, 0, 5);
	}

	//Desde el menu principal, el boton que abre la lista de usuarios
	private Activity lista(int boton) {
		menu = Anfitrion.menuprincipal();
		Anfitrion.pulsar(menu, boton);
		// The list is the activity that the menu button launched.
		return Anfitrion.siguiente();
	}

	@Test
	public void cargarmuestralosusuariosyabreelenigmadelelegido() {
		Activity lista = lista(R.id.Botoncargarini);
		assertEquals(texto(R.string.tht), lista.getTitle().toString());
		assertEquals("Bea", mostrado(lista, R.id.Usuariolista02));
		assertEquals("300", mostrado(lista, R.id.Puntosdeusuario02));
		assertEquals("5", mostrado(lista, R.id.Nivel2deusuario02));
		assertEquals("4", mostrado(lista, R.id.Nivel1deusuario01));
		assertEquals("----", mostrado(lista, R.id.Usuariolista03));
		//Las filas aparecen una tras otra
		assertEquals(View.INVISIBLE, lista.findViewById(R.id.tableRow21).getVisibility());
		// After 2.5 s even the tenth row has appeared.
		Anfitrion.esperar(2500);
		assertEquals(View.VISIBLE, lista.findViewById(R.id.tableRow210).getVisibility());
		// Row 2 is Bea, so the puzzle opens with her name and her level-2 progress of 5.
		Anfitrion.pulsar(lista, R.id.tableRow22);
		Activity enigma = Anfitrion.siguiente();
		assertEquals(texto(R.string.jjh) + " Bea", enigma.getTitle().toString());
		assertEquals(texto(R.string.tth) + " 5", mostrado(enigma, R.id.Textonivel));
	}

	@Test
	public void cargarrechazadatosdanadosniveldeterminadoyfilavacia() {
		// Bea gets a seg22 of 8 although she has no active jokers, and Ana's level-2 progress is
		// set to 20, the number of puzzles in the level. Together with the empty row 3, these give
		// three different toasts, and the list stays open.
		Anfitrion.sistema().edit().putInt("seg22", 8).putInt("nivele2usuarioconfig1", 20).commit();
		Activity lista = lista(R.id.Botoncargarini);
		Anfitrion.pulsar(lista, R.id.tableRow22);
		assertEquals(texto(R.string.vwm), ShadowToast.getTextOfLatestToast());
		Anfitrion.pulsar(lista, R.id.tableRow21);
		assertEquals(texto(R.string.zwm), ShadowToast.getTextOfLatestToast());
		Anfitrion.pulsar(lista, R.id.tableRow23);
		assertEquals(texto(R.string.wzm), ShadowToast.getTextOfLatestToast());
		assertFalse(lista.isFinishing());
	}

	@Test
	public void mapaabreelmapadelelegido() {
		Activity lista = lista(R.id.Botonmapainicioini);
		assertEquals(texto(R.string.nvn), lista.getTitle().toString());
		Anfitrion.pulsar(lista, R.id.tableRow22);
		// selectedRow is zero-based, so row 2 stores 1.
		assertEquals(1, UserSelectActivity.selectedRow);
		assertTrue(Anfitrion.siguiente() instanceof MapActivity);
	}

	@Test
	public void eliminarsubealossiguientesconsusdatos() {
		// Carla is in row 3 with extra keys, so deleting row 2 must move every one of them to
		// number 2.
		Anfitrion.guardarusuario(3, "Carla", 500, 7, 9);
		Anfitrion.sistema().edit().putString("rangousuario3", texto(R.string.llt)).putInt("dayofyearlastuse3", 77)
				.putBoolean("comodinobtenidoe23", true).putInt("totalcomodinesactivos3", 1).putInt("seg23", 4).commit();
		Activity lista = lista(R.id.Botoneliminarini);
		assertEquals(texto(R.string.ggj), lista.getTitle().toString());
		Anfitrion.pulsar(lista, R.id.tableRow22);
		assertEquals(texto(R.string.nvv), ShadowToast.getTextOfLatestToast());
		SharedPreferences sistema = Anfitrion.sistema();
		assertEquals(2, sistema.getInt("numerodeusuarios", 0));
		assertEquals("Ana", sistema.getString("usuarioconfig1", null));
		assertEquals("Carla", sistema.getString("usuarioconfig2", null));
		assertEquals(500, sistema.getInt("puntuacionusuarioconfig2", 0));
		assertEquals(9, sistema.getInt("nivele2usuarioconfig2", 0));
		// guardarusuario writes seg1 as nivel1 × 3, so Carla's 7 gives 21, now stored under number
		// 2.
		assertEquals(21, sistema.getInt("seg12", 0));
		assertEquals(1, sistema.getInt("totalcomodinesactivos2", 0));
		assertEquals(texto(R.string.llt), sistema.getString("rangousuario2", null));
		assertEquals(77, sistema.getInt("dayofyearlastuse2", 0));
		assertTrue(sistema.getBoolean("comodinobtenidoe22", false));
		//De vuelta en el menu principal, la lista ha cambiado
		Anfitrion.siguiente();
		assertEquals(2, MainMenuActivity.userCount);
		assertEquals("Carla", MainMenuActivity.userNames[1]);
		// The freed third slot holds emptyName.
		assertEquals(MainMenuActivity.emptyName, MainMenuActivity.userNames[2]);
	}

	@Test
	public void eliminarunafilavaciaavisa() {
		Activity lista = lista(R.id.Botoneliminarini);
		Anfitrion.pulsar(lista, R.id.tableRow210);
		assertEquals(texto(R.string.wzm), ShadowToast.getTextOfLatestToast());
		// Deleting an empty row leaves the user count at 2.
		assertEquals(2, Anfitrion.sistema().getInt("numerodeusuarios", 0));
	}
}

/*
 * Checks through Robolectric that the scoreboard screen opened from the main menu lists the saved
 * users from highest to lowest score, shows the empty name and a zero score in its unused places,
 * and that its exit button finishes it and starts the main menu again.
 */
package project.enitwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static project.enitwo.Anfitrion.mostrado;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreboardTest {

	@Test
	public void elsalonmuestralosusuariosdemayoramenorpuntuacion() {
		Anfitrion.prepararDispositivo();
		// The scores are saved out of order (120, 900, 450) so that the expected rows Bea 900,
		// Carla 450 and Ana 120 can only come from sorting by score.
		Anfitrion.guardarusuario(1, "Ana", 120, 0, 0);
		Anfitrion.guardarusuario(2, "Bea", 900, 0, 0);
		Anfitrion.guardarusuario(3, "Carla", 450, 0, 0);
		MainMenuActivity menu = Anfitrion.menuprincipal();
		Anfitrion.pulsar(menu, R.id.Botonsalonini);
		Activity salon = Anfitrion.siguiente();
		assertEquals("Bea", mostrado(salon, R.id.Textousuario01));
		assertEquals("900", mostrado(salon, R.id.Puntuacionusuario01));
		assertEquals("Carla", mostrado(salon, R.id.Textousuario02));
		assertEquals("Ana", mostrado(salon, R.id.Textousuario03));
		assertEquals("120", mostrado(salon, R.id.Puntuacionusuario03));
		//Los puestos vacios, como en las otras listas
		assertEquals(MainMenuActivity.emptyName, mostrado(salon, R.id.Textousuario04));
		// With three users, places four to ten are empty; the tenth score is checked as "0".
		assertEquals("0", mostrado(salon, R.id.Puntuacionusuario10));
		// The clock is advanced 3250 ms before the tenth row's visibility is asserted, so any
		// delayed showing of the rows has run by then.
		Anfitrion.esperar(3250);
		assertEquals(View.VISIBLE, salon.findViewById(R.id.Textousuario10).getVisibility());
		Anfitrion.pulsar(salon, R.id.Botonexitsalon);
		assertTrue(salon.isFinishing());
		assertEquals(MainMenuActivity.class.getName(), Anfitrion.lanzado().getComponent().getClassName());
	}
}

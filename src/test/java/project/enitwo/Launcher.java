package project.enitwo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Arranque de la aplicacion en Robolectric (mvn test -Dtest=Launcher): hace la parte del anfitrion,
 * abre la actividad principal del manifiesto, deja pasar los 6 s de la presentacion, abre lo que esta
 * lanza e imprime lo que hay en pantalla.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void arrancar() {
		Anfitrion.prepararDispositivo();
		Activity presentacion = Anfitrion.arrancar();
		System.out.println("== " + presentacion.getTitle() + " (" + presentacion.getLocalClassName() + ")");
		// The splash launches the menu after 6 s. The extra 3 s matches what menuprincipal waits.
		Anfitrion.esperar(6000);
		Activity menu = Anfitrion.siguiente();
		Anfitrion.esperar(3000);
		System.out.println("== " + menu.getTitle() + " (" + menu.getLocalClassName() + ")");
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no dialog has been shown, so it is checked before use.
		if (dialogo != null && dialogo.isShowing()) {
			System.out.println("[dialogo] " + shadowOf(dialogo).getTitle());
			System.out.println(shadowOf(dialogo).getMessage());
			System.out.println("[" + dialogo.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
					+ dialogo.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
		}
		imprimirbotones(menu.getWindow().getDecorView());
	}

	//Imprime los botones visibles de la pantalla
	private static void imprimirbotones(View vista) {
		// isShown is false if the button or any ancestor is hidden. Buttons in hidden branches are
		// skipped, while their groups are still walked.
		if (vista instanceof Button && vista.isShown()) {
			System.out.println("[" + ((Button) vista).getText() + "]");
		} else if (vista instanceof ViewGroup) {
			ViewGroup grupo = (ViewGroup) vista;
			for (int i = 0; i < grupo.getChildCount(); i++) {
				imprimirbotones(grupo.getChildAt(i));
			}
		}
	}
}

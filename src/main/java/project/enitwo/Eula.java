package project.enitwo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Acuerdo de licencia de usuario final (EULA). Mientras el usuario no lo haya aceptado, show() muestra
 * un dialogo con el texto del acuerdo (assets/EULA) y los botones aceptar y rechazar. La aceptacion se
 * guarda en las preferencias propias de esta aplicacion y el dialogo ya no vuelve; rechazar cierra la
 * actividad.
 */
class Eula {

	private static final String eulaAsset = "EULA";
	private static final String eulaPrefsName = "eula";
	private static final String eulaAcceptedKey = "eulaaceptada";

	static void show(final Activity activity) {
		final SharedPreferences prefs = activity.getSharedPreferences(eulaPrefsName, Activity.MODE_PRIVATE);
		if (prefs.getBoolean(eulaAcceptedKey, false)) {
			return;
		}
		new AlertDialog.Builder(activity)
				.setTitle(R.string.eula_title)
				.setMessage(leertextoeula(activity))
				.setCancelable(false)
				.setPositiveButton(R.string.eula_accept, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						//Se recuerda la aceptacion y el dialogo no vuelve a mostrarse
						prefs.edit().putBoolean(eulaAcceptedKey, true).commit();
						dialog.dismiss();
					}
				})
				.setNegativeButton(R.string.eula_refuse, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						//Sin aceptar el acuerdo no se puede usar la aplicacion
						dialog.dismiss();
						activity.finish();
					}
				})
				.show();
	}

	//Lee el texto del acuerdo que se distribuye con la aplicacion
	private static String leertextoeula(Activity activity) {
		ByteArrayOutputStream texto = new ByteArrayOutputStream();
		byte[] bloque = new byte[1024];
		try (InputStream entrada = activity.getAssets().open(eulaAsset)) {
			int leidos;
			while ((leidos = entrada.read(bloque)) != -1) {
				texto.write(bloque, 0, leidos);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new String(texto.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
	}
}

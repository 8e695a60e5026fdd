package project.enitwo;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

/**
 * Activity que muestra un mensaje confirmandole al usuario si su respuesta es correcta o incorrecta.
 */
public class AnswerFeedbackActivity extends Activity {

	private ImageView feedbackImage;
	private MediaPlayer correctPlayer;
	private MediaPlayer incorrectPlayer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.o);
		setTitle(R.string.wuv);
		//Referenciamos y asignamos el media player con un tipo de musica u otro dependiendo de si la respuesta es correcta
		feedbackImage = (ImageView) findViewById(R.id.Icono01);
		// The branch is chosen once, from EnigmaActivity.answerCorrect as it stands when this
		// activity is created. Changing the flag later does not switch the sound or the image.
		if (EnigmaActivity.answerCorrect) {
			correctPlayer = MediaPlayer.create(this, R.raw.srespuestacorrecta);
			//Referenciamos el volumen de la aplicacion, que es seleccionado por el usuario
			correctPlayer.setVolume(SplashActivity.soundVolume,
					SplashActivity.soundVolume);
			//Comprobamos si tenemos activado o desactivado el sonido
			if (SplashActivity.soundEnabled) {
				// The player is created and its volume is set even when sound is off. Only start()
				// depends on soundEnabled.
				correctPlayer.start();
			}
			feedbackImage.setImageResource(R.drawable.correcto);
			//Cerramos la actividad tras un lapso de tiempo suficiente, soltando el mediaplayer
			new Handler().postDelayed(new Runnable() {
				public void run() {
					finish();
					overridePendingTransition(0, R.anim.scalepeq);
					// The player is released only inside the delayed runnable, so it stays alive
					// for the full 3000 ms and its sound is not cut short.
					correctPlayer.release();
				}
			}, 3000L);
		} else {
			incorrectPlayer = MediaPlayer.create(this, R.raw.srespuestaincorrecta);
			//Referenciamos el volumen de la aplicacion, que es seleccionado por el usuario
			incorrectPlayer.setVolume(SplashActivity.soundVolume,
					SplashActivity.soundVolume);
			//Comprobamos si tenemos activado o desactivado el sonido
			if (SplashActivity.soundEnabled) {
				incorrectPlayer.start();
			}
			feedbackImage.setImageResource(R.drawable.incorrecto);
			//Cerramos la actividad tras un lapso de tiempo suficiente, soltando el mediaplayer
			new Handler().postDelayed(new Runnable() {
				public void run() {
					finish();
					overridePendingTransition(0, R.anim.scalepeq);
					incorrectPlayer.release();
				}
			}, 3000L);
		}
	}
}

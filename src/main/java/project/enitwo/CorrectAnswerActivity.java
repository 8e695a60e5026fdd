package project.enitwo;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

public class CorrectAnswerActivity extends Activity {
	
	//Declaramos las variables que vamos a utilizar
	private RelativeLayout oneJokerLayout;
	private RelativeLayout threeJokersLayout;
	private RelativeLayout sixJokersLayout;
	private MediaPlayer correctSound;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
		//Setup default layout
		setContentView(R.layout.d);
		setTitle(R.string.correct_answer_title);//Titulo de la aplicacion
		
		//Enlazamos los layouts con los del layout actual
		oneJokerLayout = (RelativeLayout) findViewById(R.id.Layout1k);
		threeJokersLayout = (RelativeLayout) findViewById(R.id.Layout3k);
		sixJokersLayout = (RelativeLayout) findViewById(R.id.Layout6k);
		
		//Cargamos el sonido y le asignamos el volumen
		correctSound = MediaPlayer.create(CorrectAnswerActivity.this, R.raw.srespuestacorrecta);
		// The same global volume is applied to both stereo channels.
		correctSound.setVolume(SplashActivity.soundVolume, SplashActivity.soundVolume);
		//Dependiendo de los comodines a obtener, se muestra un layout distinto
		if(CodeEntryActivity.pendingThreeJokers==true){
			oneJokerLayout.setVisibility(View.INVISIBLE);
			threeJokersLayout.setVisibility(View.VISIBLE);
			sixJokersLayout.setVisibility(View.INVISIBLE);
		}else if(CodeEntryActivity.pendingSixJokers==true){
			oneJokerLayout.setVisibility(View.INVISIBLE);
			threeJokersLayout.setVisibility(View.INVISIBLE);
			sixJokersLayout.setVisibility(View.VISIBLE);
		}else{
			oneJokerLayout.setVisibility(View.VISIBLE);
			threeJokersLayout.setVisibility(View.INVISIBLE);
			sixJokersLayout.setVisibility(View.INVISIBLE);
		}
		if(SplashActivity.soundEnabled==true){
			correctSound.start();
		}
		//Pasados 3 segundos, liberamos la musica y finalizamos la actividad
		new Handler().postDelayed(new Runnable() { 
			public void run() { 
				// This runs 3000 ms after creation. The player is released on this path even when
				// sound was off and it never started.
				correctSound.release();
				overridePendingTransition(0, R.anim.scalepeq);
				finish(); 
			} 
		}, 3000);  
	}
}

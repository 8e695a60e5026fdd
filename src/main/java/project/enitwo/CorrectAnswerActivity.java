package project.enitwo;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

public class CorrectAnswerActivity extends Activity {
	
	//Declaramos las variables que vamos a utilizar
	private RelativeLayout level1Layout;
	private RelativeLayout level3Layout;
	private RelativeLayout level6Layout;
	private MediaPlayer correctSound;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
		//Setup default layout
		setContentView(R.layout.d);
		setTitle(R.string.correct_answer_title);//Titulo de la aplicacion
		
		//Enlazamos los layouts con los del layout actual
		level1Layout = (RelativeLayout) findViewById(R.id.Layout1k);
		level3Layout = (RelativeLayout) findViewById(R.id.Layout3k);
		level6Layout = (RelativeLayout) findViewById(R.id.Layout6k);
		
		//Cargamos el sonido y le asignamos el volumen
		correctSound = MediaPlayer.create(CorrectAnswerActivity.this, R.raw.srespuestacorrecta);
		correctSound.setVolume(SplashActivity.soundVolume, SplashActivity.soundVolume);
		//Dependiendo de los comodines a obtener, se muestra un layout distinto
		if(CodeEntryActivity.pendingThreeJokers==true){
			level1Layout.setVisibility(View.INVISIBLE);
			level3Layout.setVisibility(View.VISIBLE);
			level6Layout.setVisibility(View.INVISIBLE);
		}else if(CodeEntryActivity.pendingSixJokers==true){
			level1Layout.setVisibility(View.INVISIBLE);
			level3Layout.setVisibility(View.INVISIBLE);
			level6Layout.setVisibility(View.VISIBLE);
		}else{
			level1Layout.setVisibility(View.VISIBLE);
			level3Layout.setVisibility(View.INVISIBLE);
			level6Layout.setVisibility(View.INVISIBLE);
		}
		if(SplashActivity.soundEnabled==true){
			correctSound.start();
		}
		//Pasados 3 segundos, liberamos la musica y finalizamos la actividad
		new Handler().postDelayed(new Runnable() { 
			public void run() { 
				correctSound.release();
				overridePendingTransition(0, R.anim.scalepeq);
				finish(); 
			} 
		}, 3000);  
	}
}

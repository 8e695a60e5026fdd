/*
 * Shows the hall of fame: ten name/score rows filled by ranking every user slot in
 * MainMenuActivity from highest to lowest score. onCreate calls Eula.show, inflates the layout,
 * fills the rows, adds a banner ad, and then schedules delayed runnables for the reveal. These
 * show the exit button at one second, then each row's name and score together, one row every 250
 * ms from 1000 to 3250 ms. Both the exit button and the back key start MainMenuActivity with a
 * slide transition and finish this screen.
 */
package project.enitwo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Implements OnClickListener itself so the single exit button routes through onClick.
 */
public class ScoreboardActivity extends Activity implements View.OnClickListener {
    
	/**
	 * Banner created in onCreate and appended to the anunciosalon container.
	 */
	private AdView adView;
	
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		
		//Mostrar contrato de usuario
		Eula.show(this);
		
		//Creación de la actividad
       super.onCreate(savedInstanceState);       
       // Layout k must contain the exit button, the twenty name and score views and the
       // anunciosalon container.
       setContentView(R.layout.k);
       
       setTitle(R.string.jjt);
       
       //Botón de salida
       final View buttonexit2 = findViewById(R.id.Botonexitsalon);
       // The listener is attached now, though the button becomes visible only through the runnable
       // posted below.
       buttonexit2.setOnClickListener(this);
       
       //Controles de texto para los usuarios
       final View Textousuario01 = findViewById(R.id.Textousuario01);
       // These locals are final because the anonymous Runnable classes below capture them, and
       // captured locals must be final or effectively final.
       final View Textousuario02 = findViewById(R.id.Textousuario02);
       final View Textousuario03 = findViewById(R.id.Textousuario03);
       final View Textousuario04 = findViewById(R.id.Textousuario04);
       final View Textousuario05 = findViewById(R.id.Textousuario05);
       final View Textousuario06 = findViewById(R.id.Textousuario06);
       final View Textousuario07 = findViewById(R.id.Textousuario07);
       final View Textousuario08 = findViewById(R.id.Textousuario08);
       final View Textousuario09 = findViewById(R.id.Textousuario09);
       final View Textousuario10 = findViewById(R.id.Textousuario10);
	   
       //Controles de texto de les puntuaciones
       final View Puntuacionusuario01 = findViewById(R.id.Puntuacionusuario01);
       // The score views are captured by the runnables in the same way as the name views.
       final View Puntuacionusuario02 = findViewById(R.id.Puntuacionusuario02);
       final View Puntuacionusuario03 = findViewById(R.id.Puntuacionusuario03);
       final View Puntuacionusuario04 = findViewById(R.id.Puntuacionusuario04);
       final View Puntuacionusuario05 = findViewById(R.id.Puntuacionusuario05);
       final View Puntuacionusuario06 = findViewById(R.id.Puntuacionusuario06);
       final View Puntuacionusuario07 = findViewById(R.id.Puntuacionusuario07);
       final View Puntuacionusuario08 = findViewById(R.id.Puntuacionusuario08);
       final View Puntuacionusuario09 = findViewById(R.id.Puntuacionusuario09);
       final View Puntuacionusuario10 = findViewById(R.id.Puntuacionusuario10);
       
       //Puestos del salón: los usuarios de mayor a menor puntuación, los puestos vacíos al final
       final View[] nombresSalon = {Textousuario01, Textousuario02, Textousuario03, Textousuario04, Textousuario05,
    		   Textousuario06, Textousuario07, Textousuario08, Textousuario09, Textousuario10};
       // Both arrays are indexed by rank position and hold ten views, so MainMenuActivity.maxUsers
       // must not exceed 10. With fewer users, the remaining rows keep the layout's own text.
       final View[] puntuacionesSalon = {Puntuacionusuario01, Puntuacionusuario02, Puntuacionusuario03, Puntuacionusuario04,
    		   Puntuacionusuario05, Puntuacionusuario06, Puntuacionusuario07, Puntuacionusuario08, Puntuacionusuario09, Puntuacionusuario10};
       // Marks the users already given a position, so each user is placed exactly once.
       boolean[] colocado = new boolean[MainMenuActivity.maxUsers];
       // Selection by repeated maximum: each position scans all users and takes the highest score
       // not yet placed. That costs maxUsers squared comparisons, and if maxUsers is 0 nothing is
       // written.
       for (int puesto = 0; puesto < MainMenuActivity.maxUsers; puesto++) {
    	   // -1 means no candidate yet, so the first unplaced user always becomes the starting
    	   // candidate.
    	   int mejor = -1;
    	   for (int usuario = 0; usuario < MainMenuActivity.maxUsers; usuario++) {
    		   // The comparison is strictly greater, so on equal scores the lower user index stays
    		   // ahead. For example, scores 5, 9, 5 give position 0 to user 1, position 1 to user
    		   // 0 and position 2 to user 2.
    		   if (!colocado[usuario] && (mejor == -1 || MainMenuActivity.userScores[usuario] > MainMenuActivity.userScores[mejor])) {
    			   mejor = usuario;
    		   }
    	   }
    	   // The outer loop runs once per user and each pass marks one new user, so an unplaced
    	   // user always exists here and mejor is never -1.
    	   colocado[mejor] = true;
    	   ((TextView) nombresSalon[puesto]).setText(MainMenuActivity.userNames[mejor]);
    	   ((TextView) puntuacionesSalon[puesto]).setText("" + MainMenuActivity.userScores[mejor]);
       }
       
       //Creación del anuncio
       this.adView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
		// The banner is added to its container and a request is sent immediately.
		LinearLayout layout = (LinearLayout)findViewById(R.id.anunciosalon);
			layout.addView(this.adView);
			this.adView.loadAd(new AdRequest());
       
       //Animación del botón
       final Animation animbotsalon = AnimationUtils.loadAnimation(this, R.anim.movizda);
       
       // The exit button appears with the movizda animation after 1000 ms, at the same moment as
       // the first row.
       new Handler().postDelayed(new Runnable(){
			public void run() {
					buttonexit2.setVisibility(View.VISIBLE);
					buttonexit2.startAnimation(animbotsalon);			
			}
		}, 1000);
       
       // Each view gets its own Animation instance loaded from botonaum, so the twenty staggered
       // starts each have their own animation object.
       final Animation textusuario1 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
       final Animation textusuario2 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
       final Animation textusuario3 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
       final Animation textusuario4 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
       final Animation textusuario5 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
       final Animation textusuario6 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
       final Animation textusuario7 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
       final Animation textusuario8 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
       final Animation textusuario9 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
       final Animation textusuario10 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
       
       // Score animations come from the same botonaum resource as the name animations, so a name
       // and its score animate alike.
       final Animation puntusuario1 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
       final Animation puntusuario2 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
       final Animation puntusuario3 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
       final Animation puntusuario4 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
       final Animation puntusuario5 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
       final Animation puntusuario6 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
       final Animation puntusuario7 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
       final Animation puntusuario8 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
       final Animation puntusuario9 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
       final Animation puntusuario10 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
      
       //Retardos asincronos de las animaciones de textos y puntuaciones: 01, 02, 03,04 ,05 y 06 al 10
       
       new Handler().postDelayed(new Runnable(){
			// Name row n is revealed at 1000 + 250 × (n - 1) ms; for example, row 5 appears at
			// 2000 ms and row 10 at 3250 ms.
			public void run() {
				Textousuario01.setVisibility(View.VISIBLE);
				Textousuario01.startAnimation(textusuario1);
			}
		}, 1000);
       
       new Handler().postDelayed(new Runnable(){
			public void run() {
				Textousuario02.setVisibility(View.VISIBLE);
				Textousuario02.startAnimation(textusuario2);
			}
		}, 1250);
       
       new Handler().postDelayed(new Runnable(){
			public void run() {
				Textousuario03.setVisibility(View.VISIBLE);
				Textousuario03.startAnimation(textusuario3);
			}
		}, 1500);
       
       new Handler().postDelayed(new Runnable(){
			public void run() {
				Textousuario04.setVisibility(View.VISIBLE);
				Textousuario04.startAnimation(textusuario4);
			}
		}, 1750);
       
       new Handler().postDelayed(new Runnable(){
			public void run() {
				Textousuario05.setVisibility(View.VISIBLE);
				Textousuario05.startAnimation(textusuario5);
			}
		}, 2000);
       
       new Handler().postDelayed(new Runnable(){
			public void run() {
				Textousuario06.setVisibility(View.VISIBLE);
				Textousuario06.startAnimation(textusuario6);
			}
		}, 2250);
       
       new Handler().postDelayed(new Runnable(){
			public void run() {
				Textousuario07.setVisibility(View.VISIBLE);
				Textousuario07.startAnimation(textusuario7);
			}
		}, 2500);
       
       new Handler().postDelayed(new Runnable(){
			public void run() {
				Textousuario08.setVisibility(View.VISIBLE);
				Textousuario08.startAnimation(textusuario8);
			}
		}, 2750);
       
       new Handler().postDelayed(new Runnable(){
			public void run() {
				Textousuario09.setVisibility(View.VISIBLE);
				Textousuario09.startAnimation(textusuario9);
			}
		}, 3000);
       
       new Handler().postDelayed(new Runnable(){
			public void run() {
				Textousuario10.setVisibility(View.VISIBLE);
				Textousuario10.startAnimation(textusuario10);
			}
		}, 3250);
       
       // Score runnables reuse the name delays, so each score appears together with its name; row
       // 1's pair appears at 1000 ms, alongside the exit button.
       new Handler().postDelayed(new Runnable(){
			public void run() {
				Puntuacionusuario01.setVisibility(View.VISIBLE);
				Puntuacionusuario01.startAnimation(puntusuario1);
			}
		}, 1000);
       
       new Handler().postDelayed(new Runnable(){
			public void run() {
				Puntuacionusuario02.setVisibility(View.VISIBLE);
				Puntuacionusuario02.startAnimation(puntusuario2);
			}
		}, 1250);
       
       new Handler().postDelayed(new Runnable(){
			public void run() {
				Puntuacionusuario03.setVisibility(View.VISIBLE);
				Puntuacionusuario03.startAnimation(puntusuario3);
			}
		}, 1500);
       
       new Handler().postDelayed(new Runnable(){
			public void run() {
				Puntuacionusuario04.setVisibility(View.VISIBLE);
				Puntuacionusuario04.startAnimation(puntusuario4);
			}
		}, 1750);
       
       new Handler().postDelayed(new Runnable(){
			public void run() {
				Puntuacionusuario05.setVisibility(View.VISIBLE);
				Puntuacionusuario05.startAnimation(puntusuario5);
			}
		}, 2000);
       
       new Handler().postDelayed(new Runnable(){
			public void run() {
				Puntuacionusuario06.setVisibility(View.VISIBLE);
				Puntuacionusuario06.startAnimation(puntusuario6);
			}
		}, 2250);
       
       new Handler().postDelayed(new Runnable(){
			public void run() {
				Puntuacionusuario07.setVisibility(View.VISIBLE);
				Puntuacionusuario07.startAnimation(puntusuario7);
			}
		}, 2500);
       
       new Handler().postDelayed(new Runnable(){
			public void run() {
				Puntuacionusuario08.setVisibility(View.VISIBLE);
				Puntuacionusuario08.startAnimation(puntusuario8);
			}
		}, 2750);
       
       new Handler().postDelayed(new Runnable(){
			public void run() {
				Puntuacionusuario09.setVisibility(View.VISIBLE);
				Puntuacionusuario09.startAnimation(puntusuario9);
			}
		}, 3000);
       
       new Handler().postDelayed(new Runnable(){
			public void run() {
				Puntuacionusuario10.setVisibility(View.VISIBLE);
				Puntuacionusuario10.startAnimation(puntusuario10);
			}
		}, 3250);
       
     }
 
	 //Click en botón salir
	 @Override
		public void onClick(View v) {
			// Only the exit button's id is handled; other views fall through without effect.
			switch (v.getId()) {
			case R.id.Botonexitsalon:	
				// The shared exit sound plays before leaving.
				MainMenuActivity.inistartsoundbutton3();
				volveratras();
				break;
			}
		}	 
	 
	 //Volver atrás
	 private void volveratras() {
			// The main menu is started explicitly with the left-moving transition pair, then this
			// screen is finished.
			final Intent	volvercom = new Intent(ScoreboardActivity.this, MainMenuActivity.class);
					startActivity(volvercom);
					overridePendingTransition(R.anim.movizda, R.anim.smovizda);
					finish();
		}
		
		//Función para la flecha directa atrás
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			
			// The sound plays for every key press, before the key code is examined.
			MainMenuActivity.inistartsoundbutton3();
			boolean flechaatras;
			
	    	// Back is consumed after returning to the menu; any other key goes to the default
	    	// Activity handling.
	    	switch (keyCode) {
		    	case KeyEvent.KEYCODE_BACK:
		    		volveratras();
			        flechaatras = true;
			        break;
			    default:
			    	flechaatras = super.onKeyDown(keyCode, event);
	    	}
			  return flechaatras;
			}
	
}

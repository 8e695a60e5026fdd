/*
 * Shows one user's result screen after a level. It displays the score, progress in four levels,
 * master question level, active jokers, and the rank with a matching image, all read from
 * MainMenuActivity arrays at EnigmaActivity.levelIndex. Three buttons slide in at 1, 1.5 and 2
 * seconds. Exit and the back key return to MainMenuActivity, next either opens EnigmaActivity or
 * shows a toast and returns to the menu, and map opens MapActivity. Every route starts the next
 * activity with a pair of slide transitions and then finishes this one.
 */
package project.enitwo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class LevelResultActivity extends Activity implements View.OnClickListener {
	
	private TextView pointsText;
	private TextView level1Text;
	private TextView level2Text;
	private TextView rankText;
	private TextView jokersText;
	private TextView levelMasterText;
	private TextView level3Text;
	private TextView level4Text;
	private ImageView rankImage;
	/**
	 * Name of the drawable that shows the rank; it is turned into rankImageId at runtime by name
	 * lookup.
	 */
	private String rankName;
	private int rankImageId;
	private AdView adView;
	
	//Creación de la actividad
 	@Override 
 	public void onCreate(Bundle savedInstanceState) {          
         super.onCreate(savedInstanceState);
         // Layout n must hold the three buttons, the eight result views, the rank image and the
         // anuncioniv container.
         setContentView(R.layout.n);
     	
         //Botones de la actividad
         final View salirniv = findViewById(R.id.salirniv);
     	// Listeners are attached immediately, although each button is made visible only by its
     	// delayed runnable.
     	salirniv.setOnClickListener(this);
     	final View siguienteniv = findViewById(R.id.siguienteniv);
     	siguienteniv.setOnClickListener(this);
     	final View mapaniv = findViewById(R.id.mapaniv);
        mapaniv.setOnClickListener(this);
        
        //TextView que aparecen en la puntuación del nivel 
        this.pointsText = (TextView)findViewById(R.id.Puntosdeusuarioniv);
        this.level1Text = (TextView)findViewById(R.id.Nivel1deusuarioniv);
        this.level2Text = (TextView)findViewById(R.id.Nivel2deusuarioniv);
        this.level3Text = (TextView)findViewById(R.id.Nivel3deusuarioniv);
        this.level4Text = (TextView)findViewById(R.id.Nivel4deusuarioniv);
        this.levelMasterText = (TextView)findViewById(R.id.Nivelmasterdeusuarioniv);        
        this.jokersText = (TextView)findViewById(R.id.Comodinesdeusuarioniv);
        this.rankText = (TextView)findViewById(R.id.Rangousuario);
          
        this.rankImage = (ImageView)findViewById(R.id.Fotodelrango);
        
        //Título de la actividad
        this.setTitle(getText(R.string.mwn) + " " + MainMenuActivity.userNames[EnigmaActivity.levelIndex]);
        
        //Mostrar los eventos del usuario en tiempo real
        pointsText.setText(""+MainMenuActivity.userScores[EnigmaActivity.levelIndex]);
        // Each int is concatenated with "" so that setText receives text; passing a bare int would
        // select the overload that treats it as a string resource id.
        level1Text.setText(""+MainMenuActivity.level1Progress[EnigmaActivity.levelIndex]);
        level2Text.setText(""+MainMenuActivity.level2Progress[EnigmaActivity.levelIndex]);
        level3Text.setText(""+MainMenuActivity.level3Progress[EnigmaActivity.levelIndex]);
        level4Text.setText(""+MainMenuActivity.level4Progress[EnigmaActivity.levelIndex]);
        levelMasterText.setText(""+MainMenuActivity.masterQuestionLevel[EnigmaActivity.levelIndex]);
        jokersText.setText(""+MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex]);
        rankText.setText(""+MainMenuActivity.userRanks[EnigmaActivity.levelIndex]);
       
        // The stored rank is checked against the rank strings hht, llt, iit, jji and ggi in that
        // order. The first match picks the drawable name; a value matching none of them gives
        // "supreme".
        if(MainMenuActivity.userRanks[EnigmaActivity.levelIndex] == (String) getText(R.string.hht)) rankName = "rookie";
        else if(MainMenuActivity.userRanks[EnigmaActivity.levelIndex] == (String) getText(R.string.llt)) rankName = "junior";
        else if(MainMenuActivity.userRanks[EnigmaActivity.levelIndex] == (String) getText(R.string.iit)) rankName = "senior";
        else if(MainMenuActivity.userRanks[EnigmaActivity.levelIndex] == (String) getText(R.string.jji)) rankName = "expert";
        else if(MainMenuActivity.userRanks[EnigmaActivity.levelIndex] == (String) getText(R.string.ggi)) rankName = "master";
        else rankName = "supreme";
                	
       	// The chosen name must match a drawable in this package for the lookup to find an image.
       	rankImageId = getResourceId2(this, rankName, "drawable");
       	rankImage.setImageResource(rankImageId);
                
        //Animación de los botones
        final Animation botabajocom1 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
        final Animation botabajocom2 = AnimationUtils.loadAnimation(this, R.anim.movizda);
        // The delayed runnables below reveal the buttons in turn: map slides with movdcha at 1000
        // ms, exit with movizda at 1500 ms, and next with movarr at 2000 ms.
        final Animation botabajocom3 = AnimationUtils.loadAnimation(this, R.anim.movarr);

        //Los 3 botones
        new Handler().postDelayed(new Runnable(){
			public void run() {
				mapaniv.setVisibility(View.VISIBLE);
				mapaniv.startAnimation(botabajocom1);
			}
		}, 1000);
        
		new Handler().postDelayed(new Runnable(){
			public void run() {
				salirniv.setVisibility(View.VISIBLE);
				salirniv.startAnimation(botabajocom2);
			}
		}, 1500);
        
        new Handler().postDelayed(new Runnable(){
			public void run() {
				siguienteniv.setVisibility(View.VISIBLE);
				siguienteniv.startAnimation(botabajocom3);
			}
		}, 2000);
        
        //Iniciar googleads
        this.adView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
		LinearLayout layout = (LinearLayout)findViewById(R.id.anuncioniv);
			layout.addView(this.adView);
			this.adView.loadAd(new AdRequest());
         	
     }
 	
 	//Click en los botones
 	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.salirniv:
			MainMenuActivity.inistartsoundbutton3();
			volveratras();
			break;
		//Determinar si terminango este nivel finaliza el juego
		case R.id.siguienteniv: 
			// The forward buttons play sound 2, while exit and back play sound 3.
			MainMenuActivity.inistartsoundbutton2();
			 	    		
			// Next opens EnigmaActivity only while level 2 progress is below enigmaSlotCount. For
			// example, with a slot count of 10, a progress of 7 continues, while 10 shows toast
			// zvn and returns to the main menu.
			if(MainMenuActivity.level2Progress[EnigmaActivity.levelIndex] < MainMenuActivity.enigmaSlotCount){						
					Intent	Cniv1 = new Intent(LevelResultActivity.this, EnigmaActivity.class);
							startActivity(Cniv1);
							// overridePendingTransition is called right after startActivity so the
							// slide pair applies to this switch.
							overridePendingTransition(R.anim.movdcha, R.anim.smovdcha);
							finish();
			}
			else {
				Toast toasttodoresuelto = Toast.makeText(getApplicationContext(), R.string.zvn, Toast.LENGTH_LONG);
	    		// The toast is centred before it is shown, and the screen then leaves through
	    		// volveratras.
	    		toasttodoresuelto.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER, 0, 0);
	    		toasttodoresuelto.show();
	    		volveratras();
			}
			break;
			//Volver al mapa
			case R.id.mapaniv: 
				MainMenuActivity.inistartsoundbutton2();
				// Map goes to MapActivity with the same slide pair as next, then finishes this
				// screen.
				Intent	Dniv = new Intent(LevelResultActivity.this, MapActivity.class);
						startActivity(Dniv);
						overridePendingTransition(R.anim.movdcha, R.anim.smovdcha);
						finish();
			break;
			
		}
	}

 	//Volver atras
	private void volveratras() {
		// Rather than relying on the back stack, the main menu is started explicitly with the
		// left-moving transition pair, and this screen is finished.
		final Intent	volvercom = new Intent(LevelResultActivity.this, MainMenuActivity.class);
				startActivity(volvercom);
				overridePendingTransition(R.anim.movizda, R.anim.smovizda);
				finish();
	}

	//Flecha atras
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The exit sound plays for every key press, not only for back.
		MainMenuActivity.inistartsoundbutton3();
		boolean flechaatras;
	
		// Back is consumed after returning to the menu; other keys get the default handling.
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
	
	//Obtener el id de un recurso a partir de su nombre y tipo
	public static int getResourceId2(Context context, String pVariableName,
        String pResourcename) {
		
		// Resolves a resource id from its name and type inside this app's package.
		// Resources.getIdentifier returns 0 when no such resource exists.
		return context.getResources().getIdentifier(pVariableName, pResourcename, 
			context.getPackageName());
	}
}

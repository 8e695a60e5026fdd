package project.enitwo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Calendar;

/**
 * Shows one randomly chosen level-2 puzzle that the current user has not solved. It accepts one
 * answer or one joker, then saves score, progress and joker state to the "systeme01" preferences.
 */
public class EnigmaActivity extends Activity implements View.OnClickListener { 

	private AdView adView ;
	private TextView levelText;	 
	private TextView puzzleText;
	private TextView unitsText;
	private TextView preAnswerText;
	private EditText answerField;
	public static int levelIndex;
	private int jokerIndex;	
	private String [] units;
	private String [] preAnswerTexts;
	private String [] puzzles;
	private String [] solutions;
	public static int puzzleIndex;
	private int digitOne;
	private int digitTwo;
	private int digitFlag;
	public static int solvedCount;
	private int selectedJoker;
	private Button getJokersButton;
    private Button [] jokerButtons;
	
    //para guardar el uso del usuario y actualizar la puntuación en cada modo
	SharedPreferences puzzlePrefs = null;
	SharedPreferences jokerPrefs = null;
	SharedPreferences.Editor jokerEditor = null;
	SharedPreferences resultPrefs = null;
	SharedPreferences.Editor resultEditor = null;
	
	private int dayGap;
	private int currentDayOfYear;
	private int currentYear;
	private int bonusPoints;
	
    public static MediaPlayer musicPlayer;

	public static Boolean answerCorrect;
	private boolean answered; //el enigma ya tiene respuesta en esta pantalla
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.j);
		
		getJokersButton = (Button) findViewById(R.id.obtenercomodines);
    	getJokersButton.setOnClickListener(this);

    	jokerButtons = new Button[6]; //array de botones de comodines
    	
    	jokerButtons[0] = (Button) findViewById(R.id.comodin01);
    	jokerButtons[0].setOnClickListener(this);
    	
    	jokerButtons[1] = (Button) findViewById(R.id.comodin02);
    	jokerButtons[1].setOnClickListener(this);

    	jokerButtons[2] = (Button) findViewById(R.id.comodin03);
    	jokerButtons[2].setOnClickListener(this);
    	
    	jokerButtons[3] = (Button) findViewById(R.id.comodin04);
    	jokerButtons[3].setOnClickListener(this);
    	
    	jokerButtons[4] = (Button) findViewById(R.id.comodin05);
    	jokerButtons[4].setOnClickListener(this);
    	
    	jokerButtons[5] = (Button) findViewById(R.id.comodin06);
    	jokerButtons[5].setOnClickListener(this);
		
		final View buttonverificar = this.findViewById(R.id.verificar);
		buttonverificar.setOnClickListener(this);
		
    	final View buttonatrasenigma = this.findViewById(R.id.atrasenigma);
    	buttonatrasenigma.setOnClickListener(this);
    	
    	musicaenigmafondo();
    	
    	//Coger el índice del usuario en curso
    	if(MainMenuActivity.startingNewGame==true){
    		levelIndex = MainMenuActivity.userCount-1;
    	}
    	else{
    		levelIndex = UserSelectActivity.selectedRow; 
    	}
    	//muestra el usuario actual en el título
    	setTitle(getText(R.string.jjh) +" "+ MainMenuActivity.userNames[levelIndex]);
		
		//se coge el número de retos resueltos del usuario en curso
    	solvedCount = MainMenuActivity.level2Progress[levelIndex];
    	
        //Situación de los comodines
        for (jokerIndex=0; jokerIndex<6; jokerIndex++){
        	if(MainMenuActivity.jokerActivated[levelIndex][jokerIndex]==true){
        		jokerButtons[jokerIndex].setBackgroundResource(R.drawable.botoncomodinactivo);
        	}
        	else{
        		jokerButtons[jokerIndex].setBackgroundResource(R.drawable.botoncomodinnoactivo);
        	}
        }
		
		//Asociación de variables con puzzletext, puzzleinfo y respuesta del puzzle
    	levelText = (TextView) findViewById(R.id.Textonivel);
		puzzleText = (TextView) findViewById(R.id.Textodelenigma);
		unitsText = (TextView) findViewById(R.id.unidadesrespuestaproblema);
		preAnswerText = (TextView) findViewById(R.id.textoantesderespuesta);
		answerField = (EditText) findViewById(R.id.Respuestaproblema);

		//Pantalla del nivel con el número de respuestas/puzzles respondidos
		levelText.setText(getText(R.string.tth) +" "+ solvedCount);
		
        //Dar el foco al botón de comodines para que no lo tome el campo de respuesta
        getJokersButton.setFocusableInTouchMode(true);
        getJokersButton.requestFocus();
        
        answerCorrect = false; //para la inicial del resultado de respuesta
		
		//publicidad unida a la actividad
		  // Create the adView
		adView = new AdView(this, AdSize.BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"); //id asociado a esta propiedad
	    LinearLayout layout = (LinearLayout)findViewById(R.id.anuncioenigma);
	    // Add the adView to it
	    layout.addView(adView);
	    // Initiate a generic request to load it with an ad
	    adView.loadAd(new AdRequest());
        
        //Generación aleatoria del puzzle
	    codigoaleatorioenigma();
	    
		//se asocian los array con los arrays de puzzles, soluciones, unidades y textos previos de los recursos
		puzzles = new String[MainMenuActivity.enigmaSlotCount];
		solutions = new String[MainMenuActivity.enigmaSlotCount];
		units = new String[MainMenuActivity.enigmaSlotCount];
		preAnswerTexts = new String[MainMenuActivity.enigmaSlotCount];
				
		puzzles = getResources().getStringArray(R.array.enigma); //recurso asociado a las puzzles
		solutions = getResources().getStringArray(R.array.solucionenigma); //recurso de valores al responder el puzzle
		units = getResources().getStringArray(R.array.udenigma); //recurso de unidades
		preAnswerTexts = getResources().getStringArray(R.array.textoantesresp); //textos antes de mostrar la respuesta
		
		//la variable puzzletext en su leyenda tendrá el puzzle impreso que corresponde al valor aleatorio en puzzleIndex
		puzzleText.setText(puzzles[puzzleIndex]);
		
		//unidades de la respuesta, de acuerdo al puzzle impreso
		unitsText.setText(units[puzzleIndex]);

		//leyenda previa a la respuesta
		preAnswerText.setText(preAnswerTexts[puzzleIndex]);
		
		//Animaciones del botón verificar y botón atrás del problema actual
		  final Animation botabajo1 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
	  	  final Animation botabajo2 = AnimationUtils.loadAnimation(this, R.anim.movizda);

	  	  // The verify button appears with its animation after 1 s, and the back button after 1.5
	  	  // s.
	  	  new Handler().postDelayed(new Runnable() { 
	    @Override
	    public void run() {
	      buttonverificar.setVisibility(View.VISIBLE);
	      buttonverificar.startAnimation(botabajo1);
	    }
		  }, 1000);  	  

		  new Handler().postDelayed(new Runnable() { 
			    @Override
			    public void run() {
			      buttonatrasenigma.setVisibility(View.VISIBLE);
			      buttonatrasenigma.startAnimation(botabajo2);
			    }
				  }, 1500);  	
	
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()) {
		case R.id.comodin01:
			selectedJoker = 1; //selección del comodin correspondiente
			verificacomodin();
			break;
		case R.id.comodin02:
			selectedJoker = 2; //selección del comodin correspondiente
			verificacomodin();
			break;		
		case R.id.comodin03:
			selectedJoker = 3; //selección del comodin correspondiente
			verificacomodin();
			break;		
		case R.id.comodin04:
			selectedJoker = 4; //selección del comodin correspondiente
			verificacomodin();
			break;
		case R.id.comodin05:
			selectedJoker = 5; //selección del comodin correspondiente
			verificacomodin();
			break;
		case R.id.comodin06:
			selectedJoker = 6; //selección del comodin correspondiente
			verificacomodin();
			break;	
		case R.id.obtenercomodines:
			MainMenuActivity.inistartsoundbutton1();
			
			iracomodines(); //ir a activity de los comodines
			break;
		case R.id.atrasenigma:	
			MainMenuActivity.inistartsoundbutton3();
			
			volverainicio(); //ir al menu inicial del modo	
			break;
		case R.id.verificar:
			MainMenuActivity.inistartsoundbutton2();
			
			if(answerField.getText().toString().length()>0){ //hay respuesta
				// Only the first non-empty answer is checked; later taps on verify with text only
				// play the sound.
				if(answered){break;} //solo se verifica una respuesta
				answered=true;
				// Exact, case-sensitive comparison with no trimming, so surrounding spaces make an
				// answer wrong. Whitespace alone passes the empty check above.
				if(answerField.getText().toString().equals(solutions[puzzleIndex])){
					answerCorrect=true; //es correcta la respuesta
					
					//Guardado de avances y feedback del resultado
					guardadotrascorrecto(); 
					iraverificar(); 
					
					new Handler().postDelayed(new Runnable() { 
					    @Override
					    public void run() {
					      //cambiar el activity si no se ha salido ya
							if(!isFinishing()){iranivel();} 
					    }
						  }, 3500);	
					
				}
				else{
					//respuesta incorrecta
					answerCorrect=false;
					
					iraverificar(); //ir a verificación de la respuesta	
					
					new Handler().postDelayed(new Runnable() { 
					    @Override
					    public void run() {
					      //cambiar el activity si no se ha salido ya
							if(!isFinishing()){volverainicio();} 
					    }
						  }, 3500);				
									
				}
			}
			else{
				//si no introduce respuesta se le avisa con un Toast
					Toast toast2= Toast.makeText(this, R.string.vzn,
					      Toast.LENGTH_SHORT);
					toast2.setGravity(Gravity.CENTER, 0, 0);
					toast2.show();								
			}			
			break;
		}
	}
	
	private void codigoaleatorioenigma(){
		
		//NIVEL 2
		//Componente aleatoria de valores para la generación del puzzle 
		//que corresponde a puzzleIndex y su respuesta en solutions[puzzleIndex]
		
		digitOne = (int)(10*Math.random());
		digitTwo = (int)(10*Math.random());
		digitFlag = (int)(10*Math.random());	
		if(digitFlag>4){digitFlag=1;} else{digitFlag=0;} //50% de probabilidad de ser 0 o 1
		
		// puzzleIndex ranges from 0 to 19 and is not uniform: middle sums are more likely, e.g. 7
		// + 5 + 1 = 13, while 0 and 19 each come from a single combination. All four resource
		// arrays must hold at least 20 entries.
		puzzleIndex = digitOne + digitTwo + digitFlag;
		
		puzzlePrefs = SplashActivity.otherAppContext.getSharedPreferences("systeme01", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);

		
		//Asignación hasta que el problema seleccionado al azar NO esté ya resuelto
		//el usuario no puede tener el mismo problema resuelto ya
       while(MainMenuActivity.enigma2Solved[levelIndex][puzzleIndex]==true || puzzlePrefs.getBoolean("enigmaresueltoe2user" + (levelIndex+1) + "num" + (puzzleIndex), false)){
    		
    		digitOne = (int)(10*Math.random()); //primer digito de 0 a 9
    		digitTwo = (int)(10*Math.random()); //segundo digito de 0 a 9
    		digitFlag = (int)(10*Math.random());	
    		if(digitFlag>4){digitFlag=1;} else{digitFlag=0;} //50% de probabilidad de ser 0 o 1
    		
    		puzzleIndex = digitOne + digitTwo + digitFlag; //suma de los digitos        
        }    
	}

	private void verificacomodin() {
		//si no tiene el comodin suelta un aviso y un sonido
		if(MainMenuActivity.jokerActivated[levelIndex][selectedJoker-1]==false){
			final Toast toastenicomo1 = Toast.makeText(this, R.string.ggh, Toast.LENGTH_LONG);
			toastenicomo1.setGravity(Gravity.CENTER, 0, 0);
			toastenicomo1.show();
			
			MainMenuActivity.inistartsoundbutton3();
		}
		else if(!answered){
			answered=true; //solo se verifica una respuesta
			MainMenuActivity.inistartsoundbutton1(); //sonido de pulsación
			
			answerCorrect=true; //es correcta la respuesta ahora mismo
			guardadotrascorrecto(); //se guarda el progreso del puzzle resuelto
			iraverificar(); //se verifica visualmente (animación)
			
			jokerButtons[selectedJoker-1].setBackgroundResource(R.drawable.botoncomodinnoactivo);  
			MainMenuActivity.jokerActivated[levelIndex][selectedJoker-1] = false; //el usuario ya no tiene el comodín
			
			//Reduce el número de comodines activos del usuario
			MainMenuActivity.totalActiveJokers[levelIndex] = MainMenuActivity.totalActiveJokers[levelIndex] -1;
			// Kept at four times the active joker count, e.g. 3 jokers left gives 12, and saved as
			// "seg2" together with the count.
			MainMenuActivity.securityAnswer2[levelIndex] = MainMenuActivity.totalActiveJokers[levelIndex] * 4;
			
			jokerPrefs = SplashActivity.otherAppContext.getSharedPreferences("systeme01", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
			jokerEditor = jokerPrefs.edit();
			
			//se guarda que no tiene el comodín y total comodines activos restantes
			jokerEditor.putBoolean("comodin" + (selectedJoker-1) + "activouser" + (levelIndex+1), false);
			jokerEditor.putInt("totalcomodinesactivos" + (levelIndex+1), MainMenuActivity.totalActiveJokers[levelIndex]);
			jokerEditor.putInt("seg2" + (levelIndex+1), MainMenuActivity.securityAnswer2[levelIndex]);
			// commit writes synchronously, so the spent joker is stored before the delayed
			// navigation.
			jokerEditor.commit();			
					
			new Handler().postDelayed(new Runnable() { 
			    @Override
			    public void run() {
			      //cambiar el activity si no se ha salido ya
					if(!isFinishing()){iranivel();} //ir a activity con la explicación del nivel y su puntuación con esta puzzle como resuelta
			    }
				  }, 3500);

			}
		}
	
	private void guardadotrascorrecto(){
		//cuando la respuesta es correcta se ejecuta esto para actualizar la puntuación y almacenar el reto resuelto
		solvedCount = solvedCount + 1; //se suma otro reto resuelto al solvedCount
		
		//Se define la fecha y día del año actual con ello determina el bonus por conexión de los
		//anteriores con respecto a la actual, bonus que reparte hasta 9 días de diferencia de conexión.
		Calendar calenig = Calendar.getInstance();
		
		currentYear = calenig.get(Calendar.YEAR); //el año actual
		currentDayOfYear = calenig.get(Calendar.DAY_OF_YEAR); //el día del año con valor numérico

		resultPrefs = SplashActivity.otherAppContext.getSharedPreferences("systeme01", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
		resultEditor = resultPrefs.edit();
		
		//cálculo de los días desde el último uso
			
		if (currentYear-MainMenuActivity.lastUseYears[levelIndex]<0){
			//año anterior al del último uso
			dayGap = 11; //fuera del rango con bonus
			final Toast toastcom = Toast.makeText(this, R.string.nwm, Toast.LENGTH_LONG);
			toastcom.setGravity(Gravity.CENTER, 0, 0);
			toastcom.show();
		}
		else if(currentYear-MainMenuActivity.lastUseYears[levelIndex]==0 && currentDayOfYear-MainMenuActivity.lastUseDays[levelIndex]<0){
			//mismo año pero día anterior al del último uso
			dayGap = 11; //fuera del rango con bonus
			
			final Toast toastcom = Toast.makeText(this, R.string.nwm, Toast.LENGTH_LONG);
			toastcom.setGravity(Gravity.CENTER, 0, 0);
			toastcom.show();			
		}
		else if(currentYear-MainMenuActivity.lastUseYears[levelIndex]==1 && currentDayOfYear-MainMenuActivity.lastUseDays[levelIndex]<0){
			//cambio de año: diferencia de días sumando 365
			dayGap = (currentDayOfYear-MainMenuActivity.lastUseDays[levelIndex]+365);			
		}
		else {
			//diferencia de días; si han pasado años nunca se ganan días
			dayGap = ((currentYear-MainMenuActivity.lastUseYears[levelIndex])*365 + (currentDayOfYear-MainMenuActivity.lastUseDays[levelIndex]));
		}
		
		//repartir entre los 10 días mayor puntuación extra en función de las conexiones
		
		if(dayGap==0){
			//más recompensa en base a permanencia por conexiones
			bonusPoints = 10;
		}
		else if(dayGap==1){
			//1 día de diferencia
			bonusPoints = 9;
		}
		else if(dayGap==2){
			//2 días de diferencia ... etc.
			bonusPoints = 8;			
		}
		else if(dayGap==3){
			bonusPoints = 7;			
		}
		else if(dayGap==4){
			bonusPoints = 6;			
		}
		else if(dayGap==5){
			bonusPoints = 5;			
		}
		else if(dayGap==6){
			bonusPoints = 4;			
		}
		else if(dayGap==7){
			bonusPoints = 3;			
		}
		else if(dayGap==8){
			bonusPoints = 2;			
		}
		else if(dayGap==9){
			//9 días de diferencia
			bonusPoints = 1;
		}
		else{
			//fuera del rango: sin bonus
			bonusPoints = 0;
		}
		
		//se actualiza la puntuación de usuario tras el bonus diario y el "Plus" por reto resuelto
		MainMenuActivity.userScores[levelIndex] = MainMenuActivity.userScores[levelIndex] + 50 + bonusPoints;
		MainMenuActivity.level2Progress[levelIndex] = solvedCount;
		MainMenuActivity.enigma2Solved[levelIndex][puzzleIndex] = true;
		
		// Updated after each solve, so the next gap is measured from this solve.
		MainMenuActivity.lastUseYears[levelIndex] = currentYear;
		MainMenuActivity.lastUseDays[levelIndex] = currentDayOfYear;
		
		// Recomputed from mode 1 progress and saved as "seg1" with the same value, so the stored
		// control value follows the current count.
		MainMenuActivity.securityAnswer1[levelIndex] = MainMenuActivity.level1Progress[levelIndex]*3;
		
		//rango del usuario en función de su puntuación
		if(MainMenuActivity.userScores[levelIndex]<=300){
			MainMenuActivity.userRanks[levelIndex] = (String) getText(R.string.hht);
		}
		else if(MainMenuActivity.userScores[levelIndex]<=900){
			MainMenuActivity.userRanks[levelIndex] = (String) getText(R.string.llt);
		}
		else if(MainMenuActivity.userScores[levelIndex]<=1500){
			MainMenuActivity.userRanks[levelIndex] = (String) getText(R.string.iit);
		}
		else if(MainMenuActivity.userScores[levelIndex]<=3000){
			MainMenuActivity.userRanks[levelIndex] = (String) getText(R.string.jji);
		}
		else if(MainMenuActivity.userScores[levelIndex]<=4200){
			MainMenuActivity.userRanks[levelIndex] = (String) getText(R.string.ggi);
		}
		else {
			MainMenuActivity.userRanks[levelIndex] = (String) getText(R.string.tti);
		}
		
		//se guarda el modo 2 del usuario actual; puntuación; y progreso
		resultEditor.putInt("puntuacionusuarioconfig" + (levelIndex+1), MainMenuActivity.userScores[levelIndex]);
		resultEditor.putInt("nivele2usuarioconfig" + (levelIndex+1), MainMenuActivity.level2Progress[levelIndex]);		
		// Same key format the selection loop reads, so this puzzle is not drawn again for this
		// user.
		resultEditor.putBoolean("enigmaresueltoe2user" + (levelIndex+1) + "num" + (puzzleIndex), true);		
		resultEditor.putInt("yearlastuse" + (levelIndex+1), currentYear);
		resultEditor.putInt("dayofyearlastuse" + (levelIndex+1), currentDayOfYear);
		resultEditor.putString("rangousuario" + (levelIndex+1), MainMenuActivity.userRanks[levelIndex]);
		
		//valor de control calculado con el progreso del modo 1
		resultEditor.putInt("seg1" + (levelIndex+1), MainMenuActivity.level1Progress[levelIndex]*3);
		
		//Se guardan los valores del usuario
		resultEditor.commit();
		
	}
	
	private void iranivel() {
		// The shared static player is released and set to null here, since this activity finishes
		// right after.
		musicPlayer.stop();
		musicPlayer.release();
		musicPlayer=null;
		
		Intent IAENI02= new Intent(EnigmaActivity.this, LevelResultActivity.class);
		startActivity(IAENI02);  		
        overridePendingTransition(R.anim.movdcha, R.anim.smovdcha);      
		finish();
	}

	private void iracomodines() { //ir a los comodines
    	musicPlayer.setVolume(SplashActivity.soundVolume/2, SplashActivity.soundVolume/2);
    	
		Intent startk= new Intent(EnigmaActivity.this, CodeEntryActivity.class);
		startActivity(startk);  		
        overridePendingTransition(R.anim.movdcha, R.anim.smovdcha);    
		finish();
	}
	
	private void iraverificar() {
    	// The feedback screen opens on top without finishing this one, so this activity and its
    	// music stay alive at half volume until the delayed navigation.
    	musicPlayer.setVolume(SplashActivity.soundVolume/2, SplashActivity.soundVolume/2);
    	
		Intent startverif= new Intent(EnigmaActivity.this, AnswerFeedbackActivity.class);
		startActivity(startverif);  	
        overridePendingTransition(R.anim.scalegra, 0);
	}
	
	private void musicaenigmafondo(){
    	//música de fondo según el turno de rotación (1, 2 o 3)
    	if (MainMenuActivity.musicTurn==1){
             musicPlayer = MediaPlayer.create(this, R.raw.menigma1);
           } 
        else if (MainMenuActivity.musicTurn==2) {          
        	 musicPlayer = MediaPlayer.create(this, R.raw.menigma2);
           }          
        else {
             musicPlayer = MediaPlayer.create(this, R.raw.menigma3);
           }


         // The player is created and configured even with music off; only start is skipped, so the
         // later stop and release calls still have a player.
         musicPlayer.setLooping(true);
         musicPlayer.setVolume(SplashActivity.soundVolume, SplashActivity.soundVolume);
         
         if(SplashActivity.musicEnabled==true){
        	 musicPlayer.start();
         }
    
         
         //marcar el siguiente modo de música
 		if(MainMenuActivity.musicTurn==3){
			//es el último musical, vuelta al primero
			MainMenuActivity.musicTurn=1;
		}
		else{
			//se lanza el siguiente número musical
			MainMenuActivity.musicTurn++;
		}
         
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	MainMenuActivity.inistartsoundbutton3();
    	
    	// Returning true consumes back so the default finish does not run; volverainicio releases
    	// the music and finishes itself. The sound above plays for any key.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		//pulsación del botón físico de atrás
    		volverainicio(); //ir al menu inicial del modo
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }	
	
	private void volverainicio() {
		
		musicPlayer.stop();
		musicPlayer.release();
		musicPlayer=null;
		
		Intent IAENI01= new Intent(EnigmaActivity.this, MainMenuActivity.class);
		startActivity(IAENI01); 		
        overridePendingTransition( R.anim.movizda, R.anim.smovizda );        
		finish();
	}

}

package project.enitwo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Calendar;

public class CreateUserActivity extends Activity implements View.OnClickListener {

	//Declaramos las variables que vamos a utilizar
	//preferencias
	SharedPreferences prefs=null;
	SharedPreferences.Editor editor=null;
	public static String userName;
	private EditText nameInput;
	private Boolean exists;
	private int i;
	private int e;
	public int year;
	public int dayOfYear;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		

		//Setup default layout
		setContentView(R.layout.g);
		setTitle(R.string.create_user_title);//Titulo de la aplicacion

		//Enlazamos los botones con los del layout
		View atrascom = findViewById(R.id.atrascom);
		atrascom.setOnClickListener(this);
		final View aceptarcom = findViewById(R.id.wnmcom);
		aceptarcom.setOnClickListener(this);

		//Enlazamos el campo de texto
		nameInput = (EditText) findViewById(R.id.Nombreusuariocom);

		//Pondremos esta bandera en false para comprobar si existe usuario
		exists=false;

		//Cargamos las animaciones de entrada de los botones
		final Animation botabajocom1 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
		final Animation botabajocom2 = AnimationUtils.loadAnimation(this, R.anim.movizda);

		//Hacemos visible y animamos el boton aceptar despues de un segundo
		new Handler().postDelayed(new Runnable() {
			public void run() {           
				aceptarcom.setVisibility(View.VISIBLE);
				aceptarcom.startAnimation(botabajocom1);
			}
		}, 1000);

		//Hacemos visible y animamos el boton volver despues de un segundo y medio
		new Handler().postDelayed(new Runnable() {
			public void run() {           
				atrascom.setVisibility(View.VISIBLE);
				atrascom.startAnimation(botabajocom2);
			}
		}, 1500);
	}

	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.atrascom:
			MainMenuActivity.inistartsoundbutton3();
			//Vuelve a la ventana de usuarios
			volveratras();
			break;
		case R.id.wnmcom:
			MainMenuActivity.inistartsoundbutton2();
			//Comprueba que hay texto en el campo
			if(nameInput.getText().toString().length()>0){
				//Y lo crea
				userName = nameInput.getText().toString();
				crearusuario();
			}else{
				//En caso de no haber texto, se ofrece un error
				Toast toastcom = Toast.makeText(this, R.string.empty_name_error, Toast.LENGTH_SHORT);
				toastcom.setGravity(Gravity.CENTER, 0, 0);
				toastcom.show();
			}
			break;
		}
	}

	public void crearusuario(){
		//Bucle que recorre todos los usuarios creados
		for(i=0;i<MainMenuActivity.userCount;i++){
			//Si el nombre introducido es igual a alguno existente
			if((userName.equals(MainMenuActivity.userNames[i]))){
				//El nombre de usuario no es valido
				Toast toastyacom = Toast.makeText(this, R.string.name_exists_error, Toast.LENGTH_SHORT);
				toastyacom.setGravity(Gravity.CENTER, 0, 0);
				toastyacom.show();
				exists=true;
			}
		}
		//Si el nombre no existe, se crea el usuario
		if(exists==false){
			//Abrimos las preferencias de la aplicacion
			prefs = SplashActivity.otherAppContext.getSharedPreferences("systeme01", Context.MODE_PRIVATE+Context.MODE_MULTI_PROCESS);
			//Abrimos el modo edicion
			editor=prefs.edit();
			//Si no se ha alcanzado el maximo de usuarios
			if(MainMenuActivity.userCount<=9){
				//Incrementamos el numero de usuarios en uno y lo guardamos en las preferencias
				MainMenuActivity.userCount=MainMenuActivity.userCount+1;
				editor.putInt("numerodeusuarios", MainMenuActivity.userCount);
				// This flag is written on every creation, not only the first one.
				editor.putBoolean("enitwoinstalada", true);
				//Guardamos el nombre del usuario en las preferencias
				editor.putString("usuarioconfig"+MainMenuActivity.userCount, userName);
				//Inicializamos a 0 la puntuacion y los niveles por su primera vez
				editor.putInt("puntuacionusuarioconfig"+MainMenuActivity.userCount, 0);
				editor.putInt("nivele1usuarioconfig"+MainMenuActivity.userCount, 0);
				editor.putInt("nivele2usuarioconfig"+MainMenuActivity.userCount, 0);
				editor.putInt("nivele3usuarioconfig"+MainMenuActivity.userCount, 0);
				editor.putInt("nivele4usuarioconfig"+MainMenuActivity.userCount, 0);
				//Todos los enigmas por resolver
				for(e=0;e<MainMenuActivity.enigmaSlotCount;e++){
					editor.putBoolean("enigmaresueltoe1user"+MainMenuActivity.userCount+"num"+e, false);
					editor.putBoolean("enigmaresueltoe2user"+MainMenuActivity.userCount+"num"+e, false);
					editor.putBoolean("enigmaresueltoe3user"+MainMenuActivity.userCount+"num"+e, false);
					editor.putBoolean("enigmaresueltoe4user"+MainMenuActivity.userCount+"num"+e, false);
				}
				//Cogemos el año y el dia actuales
				Calendar cal = Calendar.getInstance();
				year=cal.get(Calendar.YEAR);
				dayOfYear=cal.get(Calendar.DAY_OF_YEAR);
				//Guardamos la fecha de creacion del usuario
				editor.putInt("yearcreacionusuario"+MainMenuActivity.userCount, year);
				editor.putInt("dayofyearcreacionusuario"+MainMenuActivity.userCount, dayOfYear);	
				//Ningun comodin obtenido por su primera vez
				editor.putBoolean("3comodinesobtenidos"+MainMenuActivity.userCount, false);
				editor.putBoolean("6comodinesobtenidos"+MainMenuActivity.userCount, false);
				//Ningun comodin por usar
				for(e=0;e<6;e++){
				editor.putBoolean("comodin"+e+"activouser"+MainMenuActivity.userCount, false);}
				editor.putInt("totalcomodinesactivos"+MainMenuActivity.userCount, 0);
				editor.putInt("yearlastuse"+MainMenuActivity.userCount, year);
				editor.putInt("dayofyearlastuse"+MainMenuActivity.userCount, dayOfYear);
				editor.putString("rangousuario"+MainMenuActivity.userCount, (String)getText(R.string.hht));
				editor.putBoolean("comodinobtenidoe1"+MainMenuActivity.userCount, false);
				editor.putBoolean("comodinobtenidoe2"+MainMenuActivity.userCount, false);
				editor.putBoolean("comodinobtenidoe3"+MainMenuActivity.userCount, false);
				editor.putBoolean("comodinobtenidoe4"+MainMenuActivity.userCount, false);
				//Para la pregunta secreta, inicialmente va a ser una desconocida
				editor.putInt("seg1"+MainMenuActivity.userCount, 0);
				editor.putInt("seg2"+MainMenuActivity.userCount, 0);
				//Para la pregunta master tambien
				editor.putInt("nivelmasterquestion"+MainMenuActivity.userCount, 0);
				//Todos los enigmas master por resolver
				for(e=0;e<1;e++){
					editor.putBoolean("enigmaresueltomasteruser"+MainMenuActivity.userCount+"num"+e, false);
				}
				//Se guadan todos los valores
				editor.commit();
				//Guardamos los valores en los arrays globales temporales
				MainMenuActivity.userNames[MainMenuActivity.userCount-1]=userName;
				//Ponemos su puntuacion y sus niveles a 0 ya que es su primera vez
				MainMenuActivity.userScores[MainMenuActivity.userCount-1]=0;
				MainMenuActivity.level1Progress[MainMenuActivity.userCount-1]=0;
				MainMenuActivity.level2Progress[MainMenuActivity.userCount-1]=0;
				MainMenuActivity.level3Progress[MainMenuActivity.userCount-1]=0;
				MainMenuActivity.level4Progress[MainMenuActivity.userCount-1]=0;
				//Guardamos la fecha de creacion
				MainMenuActivity.creationYears[MainMenuActivity.userCount-1]=year;
				MainMenuActivity.creationDays[MainMenuActivity.userCount-1]=dayOfYear;	
				//Todos los enigmas por resolver
				for(e=0;e<MainMenuActivity.enigmaSlotCount;e++){
					MainMenuActivity.enigma1Solved[MainMenuActivity.userCount-1][e]=false;
					MainMenuActivity.enigma2Solved[MainMenuActivity.userCount-1][e]=false;
					MainMenuActivity.enigma3Solved[MainMenuActivity.userCount-1][e]=false;
					MainMenuActivity.enigma4Solved[MainMenuActivity.userCount-1][e]=false;
				}
				//Ningun comodin obtenido por su primera vez
				MainMenuActivity.threeJokersObtained[MainMenuActivity.userCount-1]=false;
				MainMenuActivity.sixJokersObtained[MainMenuActivity.userCount-1]=false;
				//Ningun comodin por usar
				for(e=0;e<6;e++){
					MainMenuActivity.jokerActivated[MainMenuActivity.userCount-1][e]=false;}
				MainMenuActivity.totalActiveJokers[MainMenuActivity.userCount-1]=0;
				MainMenuActivity.lastUseYears[MainMenuActivity.userCount-1]=year;
				MainMenuActivity.lastUseDays[MainMenuActivity.userCount-1]=dayOfYear;
				MainMenuActivity.userRanks[MainMenuActivity.userCount-1]=(String)getText(R.string.hht);
				MainMenuActivity.joker1Obtained[MainMenuActivity.userCount-1]=false;
				MainMenuActivity.joker2Obtained[MainMenuActivity.userCount-1]=false;
				MainMenuActivity.joker3Obtained[MainMenuActivity.userCount-1]=false;
				MainMenuActivity.joker4Obtained[MainMenuActivity.userCount-1]=false;
				//Guardamos los valores de la pregunta secreta
				MainMenuActivity.securityAnswer1[MainMenuActivity.userCount-1]=0;
				MainMenuActivity.securityAnswer2[MainMenuActivity.userCount-1]=0;
				//Guardamos el valor de la pregunta master
				MainMenuActivity.masterQuestionLevel[MainMenuActivity.userCount-1]=0;
				//Todos los enigmas master por resolver
				for(e=0;e<1;e++){
					MainMenuActivity.masterEnigmaSolved[MainMenuActivity.userCount-1][e]=false;
				}
				//Reducimos el volumen de la musica
				MainMenuActivity.reducirvolumenprogresivofondo();
				//Se abre la ventana que da a elegir un enigma
				Intent startenigcom = new Intent(this, EnigmaActivity.class);
				startActivity(startenigcom);
				//Se crea la transicion
				overridePendingTransition(R.anim.movdcha, R.anim.smovdcha);
				finish();
			}else{
					//En caso de alcanzarse su maximo, se ofrece un mensaje de error
					Toast toastpascom = Toast.makeText(this, R.string.max_users_error, Toast.LENGTH_LONG);
					toastpascom.setGravity(Gravity.CENTER, 0, 0);
					toastpascom.show();
					// On this path the count and the preferences are left unchanged, and the
					// activity returns to the menu right after the toast.
					volveratras();
				}
		}else{
			//En caso de que el nombre ya exista vuelve a la ventana de usuarios
			volveratras();
		}
			

	}

	private void volveratras(){
		//Vuelve a la ventana del menu
		Intent volvercom = new Intent(this, MainMenuActivity.class);
		startActivity(volvercom);
		overridePendingTransition(R.anim.movizda, R.anim.smovizda);
		finish();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The button sound plays for every key press, not only Back. Back is consumed by returning
		// true, and other keys go to the default handling.
		MainMenuActivity.inistartsoundbutton3();
	    boolean result = true;                      
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	volveratras();           
	    } else {
			result = super.onKeyDown(keyCode, event);
	    }
	    
	    return result;	
	}	
}

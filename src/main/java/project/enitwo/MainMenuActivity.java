/*
 * Runs the game's main menu: on creation it loads every saved player profile from a shared
 * preferences file into static per-player arrays, prepares the click sounds and the looping menu
 * music, and reveals the menu buttons one after another with staggered animations. Button clicks
 * lead to the user creation, user selection, user deletion, map, scoreboard and options screens,
 * most of which finish this activity, or open store pages for related apps when a network is
 * available. The arrays and the flags startingNewGame and openingMap are set here and left in
 * static fields where the next screen can read them. Profiles sit at indexes 0 to maxUsers-1,
 * while their preference keys carry the 1-based slot number. Exiting, by button or by Back, plays
 * a sound, finishes, and frees all four media players shortly after.
 */
package project.enitwo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MainMenuActivity extends Activity implements OnClickListener {
	
	/**
	 * Base step of the reveal schedule in onCreate: buttons appear at multiples of this, from 4 ×
	 * 250 = 1000 ms up to 9 × 250 = 2250 ms.
	 */
	public static final int shortDelayMillis = 250;
	/**
	 * Wait between finishing and releasing the media players on exit, so the exit sound can start
	 * before its player is freed.
	 */
	public static final int quitDelayMillis = 200;
	/**
	 * Set true only by the new-game button and false by the load, delete and map buttons; static,
	 * so the screen opened next can see how it was reached.
	 */
	public static boolean startingNewGame;
	public static boolean openingMap;
	/**
	 * Reset to 1 each time this menu is created; not otherwise read in this class.
	 */
	public static int musicTurn;
	/**
	 * Per-player counts and per-slot flags for six joker slots, filled in cargausuarios.
	 */
	public static int[] totalActiveJokers;
	public static Boolean[][] jokerActivated;
	/**
	 * Name of the preferences file that holds every profile and the installed flags; the
	 * per-player keys below get a 1-based player number appended, and per-slot keys also get
	 * numberKey and the slot index.
	 */
	public static final String systemPrefsName = "systeme01";	
	/**
	 * Placeholder name and rank used for empty profile slots and for missing stored values.
	 */
	public static final String emptyName = "----";
	public static final String userCountKey = "numerodeusuarios";
	public static final String userNameKey = "usuarioconfig";
	public static final String userScoreKey = "puntuacionusuarioconfig";
	public static final String level1Key = "nivele1usuarioconfig";
	public static final String level2Key = "nivele2usuarioconfig";
	public static final String level3Key = "nivele3usuarioconfig";
	public static final String level4Key = "nivele4usuarioconfig";
	public static final String numberKey = "num";
	public static final String enigma1SolvedKey = "enigmaresueltoe1user";
	public static final String enigma2SolvedKey = "enigmaresueltoe2user";
	public static final String enigma3SolvedKey = "enigmaresueltoe3user";
	public static final String enigma4SolvedKey = "enigmaresueltoe4user";
	public static final String creationYearKey = "yearcreacionusuario";
	public static final String creationDayKey = "dayofyearcreacionusuario";
	public static final String threeJokersKey = "3comodinesobtenidos";
	public static final String sixJokersKey = "6comodinesobtenidos";
	public static final String jokerKeyPrefix = "comodin";
	public static final String activeUserKey = "activouser";
	public static final String totalJokersKey = "totalcomodinesactivos";
	public static final String lastUseYearKey = "yearlastuse";
	public static final String lastUseDayKey = "dayofyearlastuse";
	public static final String userRankKey = "rangousuario";
	public static final String joker1Key = "comodinobtenidoe1";
	public static final String joker2Key = "comodinobtenidoe2";
	public static final String joker3Key = "comodinobtenidoe3";
	public static final String joker4Key = "comodinobtenidoe4";
	public static final String masterQuestionLevelKey = "nivelmasterquestion";
	public static final String masterEnigmaKey = "enigmaresueltomasteruser";
	/**
	 * One flag for each sibling app; this class writes only twoInstalledKey and just reads the
	 * others.
	 */
	public static final String oneInstalledKey = "enioneinstalada";
	public static final String twoInstalledKey = "enitwoinstalada";
	public static final String threeInstalledKey = "enithreeinstalada";
	public static final String fourInstalledKey = "enifourinstalada";
	public static final String securityAnswer1Key = "seg1";
	public static final String securityAnswer2Key = "seg2";
	/**
	 * Capacity of every per-player array; slots at or above the stored userCount are filled with
	 * empty defaults.
	 */
	public static final int maxUsers = 10;
	public static final int defaultLevel = 1;
	/**
	 * Loop counter shared by the per-slot loops in cargausuarios; it is static, so it keeps its
	 * last value between calls.
	 */
	private static int slot;
	SharedPreferences userPrefs = null;
	SharedPreferences systemPrefs = null;
	SharedPreferences.Editor prefsEditor = null;
	public static int userCount;
	public static int[] userScores;
	public static int[] level1Progress;
	public static int[] level2Progress;
	public static int[] level3Progress;
	public static int[] level4Progress;
	public static Boolean[][] enigma1Solved;
	public static Boolean[][] enigma2Solved;
	public static Boolean[][] enigma3Solved;
	public static Boolean[][] enigma4Solved;
	public static int[] creationYears;
	public static int[] creationDays;
	public static Boolean[] threeJokersObtained;
	public static Boolean[] sixJokersObtained;
	/**
	 * Loop counter shared by the two per-player loops in cargausuarios.
	 */
	private static int userIndex;
	public static int[] lastUseYears;
	public static int[] lastUseDays;
	public static String[] userNames;
	public static String[] userRanks;
	public static Boolean[] joker1Obtained;
	public static Boolean[] joker2Obtained;
	public static Boolean[] joker3Obtained;
	public static Boolean[] joker4Obtained;
	public static int[] securityAnswer1;
	public static int[] securityAnswer2;
	/**
	 * Read from preferences in cargausuarios; twoInstalled is forced true there once it has been
	 * recorded.
	 */
	public static Boolean oneInstalled;
	public static Boolean twoInstalled;
	public static Boolean threeInstalled;
	public static Boolean fourInstalled;
	public static int[] masterQuestionLevel;
	public static Boolean[][] masterEnigmaSolved;
	/**
	 * Number of solved flags kept per player for each of the four enigma groups.
	 */
	public static final int enigmaSlotCount = 20;
	/**
	 * Set to this activity in onCreate before the sound methods run, because those static methods
	 * build their players from it.
	 */
	private static Context appContext;
	/**
	 * Shared players: three one-shot click sounds and the looping menu music, all released
	 * together on exit.
	 */
	public static MediaPlayer menuSound;
	public static MediaPlayer continueSound;
	public static MediaPlayer exitSound;
	public static MediaPlayer backgroundMusic;
	private AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Eula.show(this);					
		super.onCreate(savedInstanceState);      		
		setContentView(R.layout.b);
		setTitle(R.string.mzu);
		// Every button, the six logos included, uses this activity as its click listener; onClick
		// tells them apart by view id.
		final View buttoncomienzoini = findViewById(R.id.Botoncomienzoini);
		buttoncomienzoini.setOnClickListener(this);
		final View buttoncargarini = findViewById(R.id.Botoncargarini);
		buttoncargarini.setOnClickListener(this);
		final View buttoneliminarini = findViewById(R.id.Botoneliminarini);
		buttoneliminarini.setOnClickListener(this);	
		final View buttonmapaini = findViewById(R.id.Botonmapainicioini);
		buttonmapaini.setOnClickListener(this);	
		final View buttonsalonini = findViewById(R.id.Botonsalonini);
		buttonsalonini.setOnClickListener(this);
		final View buttonmenuini = findViewById(R.id.Botonmenuini);
		buttonmenuini.setOnClickListener(this);
		final View buttonexitini = findViewById(R.id.Exitini);
		buttonexitini.setOnClickListener(this);
		final View buttonLogoenione = findViewById(R.id.Logoenione);
		buttonLogoenione.setOnClickListener(this);
		final View buttonLogoenitwo = findViewById(R.id.Logoenitwo);
		buttonLogoenitwo.setOnClickListener(this);
		final View buttonLogoenithree = findViewById(R.id.Logoenithree);
		buttonLogoenithree.setOnClickListener(this);
		final View buttonLogoenifour = findViewById(R.id.Logoenifour);
		buttonLogoenifour.setOnClickListener(this);
		final View buttonLogoenisixjoker = findViewById(R.id.Logoenisixjoker);
		buttonLogoenisixjoker.setOnClickListener(this);
		final View buttonLogoenithreejoker = findViewById(R.id.Logoenithreejoker);
		buttonLogoenithreejoker.setOnClickListener(this);
		//Crear vista de anuncio		
		adView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");	
		//Añadir la vista de anuncio a layour
		final LinearLayout layout = (LinearLayout)findViewById(R.id.anuncioinicio);
		layout.addView(adView);
		//Iniciar la petición de anuncio genérica
		adView.loadAd(new AdRequest());	
		//variables iniciales
		startingNewGame = false;
		openingMap = false;
	    musicTurn = 1;
		// Profiles load first; appContext must be assigned before comenzarsonidosbotones and
		// comenzarmusicafondo, which create their players from it.
		cargausuarios();
		appContext = this;
		comenzarsonidosbotones();
		comenzarmusicafondo();
     //Animaciones
     final Animation botabajoini2 = AnimationUtils.loadAnimation(this, R.anim.movizda);
     // The exit button slides in at 8 × 250 = 2000 ms, together with the scoreboard button.
     new Handler().postDelayed(new Runnable(){
             public void run() {
                     buttonexitini.setVisibility(View.VISIBLE);
                     buttonexitini.startAnimation(botabajoini2);                  
             }}, shortDelayMillis * 8);
     // Each button gets its own Animation instance, so each staggered start runs independently.
     final Animation botcent1 = AnimationUtils.loadAnimation(this, R.anim.botonaum);	
	 final Animation botcent2 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
	 final Animation botcent3 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
	 final Animation botcent4 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
	 final Animation botcent5 = AnimationUtils.loadAnimation(this, R.anim.botonaum);
	 final Animation botcent6 = AnimationUtils.loadAnimation(this, R.anim.botonaum); 
     // Main buttons reveal one every 250 ms from 1000 ms, in order: user creation, user selection,
     // deletion, map, scoreboard, options.
     new Handler().postDelayed(new Runnable(){
             public void run() {
                     buttoncomienzoini.setVisibility(View.VISIBLE);
                     buttoncomienzoini.startAnimation(botcent1);                  
             }}, shortDelayMillis * 4);
     new Handler().postDelayed(new Runnable(){
         public void run() {
                 buttoncargarini.setVisibility(View.VISIBLE);
                 buttoncargarini.startAnimation(botcent2);                  
         }}, shortDelayMillis * 5);
     new Handler().postDelayed(new Runnable(){
         public void run() {
                 buttoneliminarini.setVisibility(View.VISIBLE);
                 buttoneliminarini.startAnimation(botcent3);                  
         }}, shortDelayMillis * 6);
     new Handler().postDelayed(new Runnable(){
         public void run() {
                 buttonmapaini.setVisibility(View.VISIBLE);
                 buttonmapaini.startAnimation(botcent4);                  
         }}, shortDelayMillis * 7);
     new Handler().postDelayed(new Runnable(){
         public void run() {
                 buttonsalonini.setVisibility(View.VISIBLE);
                 buttonsalonini.startAnimation(botcent5);                  
         }}, shortDelayMillis * 8);
     new Handler().postDelayed(new Runnable(){
         public void run() {
                 buttonmenuini.setVisibility(View.VISIBLE);
                 buttonmenuini.startAnimation(botcent6);                  
         }}, shortDelayMillis * 9);
     }
		/**
		 * Dispatches by view id; each navigating branch plays a click sound first, then starts the
		 * target screen with the same slide transition and finishes this one.
		 */
		@Override
		public void onClick(View buttonView) {
			Toast toast;
            switch(buttonView.getId()){
           // Exit plays its sound and finishes at once; the Runnable frees all four players 200 ms
           // later and clears musicPlaying, so the next menu creates fresh music.
           case R.id.Exitini:
        	   inistartsoundbutton3();
         		new Handler().postDelayed(new Runnable(){
      	           public void run() {
      	        	   menuSound.release();
      	        	   continueSound.release();
      	        	   exitSound.release();
      	        	   backgroundMusic.release();
      	        	   SplashActivity.musicPlaying = false;
      	        	    }}, quitDelayMillis);
                 finish();
           break;
           case R.id.Logoenione:
        		   inistartsoundbutton2();
        		   abriraplienione();   
           break;
           // This logo only shows a message instead of opening a store page.
           case R.id.Logoenitwo:
        	   inistartsoundbutton2();
        	   toast = Toast.makeText(getApplicationContext(), R.string.lhl, Toast.LENGTH_LONG);
     		   toast.setGravity(Gravity.CENTER, 0, 0);
     		   toast.show();
           break;
           case R.id.Logoenithree:
        		   inistartsoundbutton2();
        		   abriraplienithree();
		   break;
           case R.id.Logoenifour:
      		   inistartsoundbutton2();
      		   abriraplienifour();
           break;
           case R.id.Logoenisixjoker:
        	   inistartsoundbutton2();
        	   abriraplienisixjoker();
		   break;
           case R.id.Logoenithreejoker:
      		   inistartsoundbutton2();
      		   abriraplienithreejoker();
           break;
	           // New game always goes to user creation, and it is the only branch that sets
	           // startingNewGame true.
	           case R.id.Botoncomienzoini:
	        	   inistartsoundbutton1();
	        	   startingNewGame = true;
	        	   openingMap = false;
                   Intent Aini = new Intent(this, CreateUserActivity.class);
                   startActivity(Aini);
                   // The slide pair replaces the default transition; it follows startActivity
                   // directly so that it applies to this launch.
                   overridePendingTransition(R.anim.movdcha,R.anim.smovdcha);
                   finish();         
	           break;
	           case R.id.Botoncargarini:
	        	   inistartsoundbutton1();
	        	   startingNewGame = false;
	        	   openingMap = false;
	        	   // With no saved profiles, load shows a notice and stays on this screen: break
	        	   // leaves the switch without finishing.
	        	   if(userCount == 0){
	        		   toast = Toast.makeText(getApplicationContext(), R.string.hlh, Toast.LENGTH_LONG);
	        		   toast.setGravity(Gravity.CENTER, 0, 0);
	        		   toast.show();
	        		   break;    	        		   
	        	   }else{
	                   Intent Bini = new Intent(this, UserSelectActivity.class);
	                   startActivity(Bini);
	                   overridePendingTransition(R.anim.movdcha,R.anim.smovdcha);
	                   finish();       
	        	   }     
	           break;
	           case R.id.Botoneliminarini:
	        	   inistartsoundbutton1();
	        	   startingNewGame = false;
	        	   openingMap = false;
	        	   // Same empty check as load: with nothing to delete, only the notice is shown.
	        	   if(userCount == 0){
	        		   toast = Toast.makeText(getApplicationContext(), R.string.hlh, Toast.LENGTH_LONG);
	        		   toast.setGravity(Gravity.CENTER, 0, 0);
	        		   toast.show();
	        		   break;    	        		   
	        	   }else{
	                   Intent Cini = new Intent(this, DeleteUserActivity.class);
	                   startActivity(Cini);
	                   overridePendingTransition(R.anim.movdcha,R.anim.smovdcha);
	                   finish();       
	        	   }     
	           break;
	           case R.id.Botonmapainicioini:
	        	   inistartsoundbutton1();
	        	   startingNewGame = false;
	        	   openingMap = true;
	        	   // Unlike load and delete, the map branch leaves either way: with no profiles it
	        	   // shows the notice and still opens the map directly; otherwise it goes to user
	        	   // selection with openingMap true.
	        	   if(userCount == 0){
	        		   toast = Toast.makeText(getApplicationContext(), R.string.hlh, Toast.LENGTH_LONG);
	        		   toast.setGravity(Gravity.CENTER, 0, 0);
	        		   toast.show();
	                   Intent Dini = new Intent(this, MapActivity.class);
	                   startActivity(Dini);
	                   overridePendingTransition(R.anim.movdcha,R.anim.smovdcha);
	                   finish();        		   
	        	   }else{
	                   Intent Bini = new Intent(this, UserSelectActivity.class);
	                   startActivity(Bini);
	                   overridePendingTransition(R.anim.movdcha,R.anim.smovdcha);
	                   finish();       
	        	   }     
	           break;
	           // Scoreboard and options open without any profile check.
	           case R.id.Botonsalonini:
	        	   inistartsoundbutton1();
	                  Intent Eini = new Intent(this, ScoreboardActivity.class);
	                   startActivity(Eini);
	                   overridePendingTransition(R.anim.movdcha,R.anim.smovdcha);
	                   finish();                  	           
	           break;
	           case R.id.Botonmenuini:
	        	   inistartsoundbutton1();
	        	      Intent Fini = new Intent(this, MenuActivity.class);
	                  startActivity(Fini);
	                  overridePendingTransition(R.anim.movdcha,R.anim.smovdcha);
	                  finish();
	           	    	           
	           break;
           default:
                 break;
           }         
		}	
		
		/**
		 * Rebuilds all static per-player arrays from preferences. Slots below userCount take
		 * stored values, with defaults for missing keys; the rest, up to maxUsers, are reset to
		 * empty. Example: index 2 reads its name from userNameKey + "3", and enigma slot 5 of
		 * group 1 from enigma1SolvedKey + "3" + numberKey + "5". The stored count must not exceed
		 * maxUsers, or the first loop runs past the arrays.
		 */
		public void cargausuarios(){
			// MODE_PRIVATE is 0, so the sum equals MODE_MULTI_PROCESS, which has the platform
			// reload the file if another process has changed it; the file is opened through the
			// context held by SplashActivity.
			userPrefs = SplashActivity.otherAppContext.getSharedPreferences(systemPrefsName, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);			
			userCount = userPrefs.getInt(userCountKey, 0);
			oneInstalled = userPrefs.getBoolean(oneInstalledKey, false);	
			twoInstalled = userPrefs.getBoolean(twoInstalledKey, false);	
			threeInstalled = userPrefs.getBoolean(threeInstalledKey, false);	
			fourInstalled = userPrefs.getBoolean(fourInstalledKey, false);	
			// Records this app as installed the first time its flag reads false; the local copy is
			// then set directly rather than read again.
			if(twoInstalled == false){
				marcarcomoinstalado();
				twoInstalled = true;
			}
			// New arrays are made on each call, so in-memory values that were never saved to
			// preferences are dropped.
			userNames = new String[maxUsers];
			userScores = new int[maxUsers];
			level1Progress = new int[maxUsers];
			level2Progress = new int[maxUsers];
			level3Progress = new int[maxUsers];
			level4Progress = new int[maxUsers];
			// Boxed Boolean arrays start as null, which is why one of the two loops below assigns
			// every element.
			enigma1Solved = new Boolean[maxUsers][enigmaSlotCount];
			enigma2Solved = new Boolean[maxUsers][enigmaSlotCount];
			enigma3Solved = new Boolean[maxUsers][enigmaSlotCount];
			enigma4Solved = new Boolean[maxUsers][enigmaSlotCount];
			creationYears = new int[maxUsers];
			creationDays = new int[maxUsers];
			threeJokersObtained = new Boolean[maxUsers];
			sixJokersObtained = new Boolean[maxUsers];
			jokerActivated = new Boolean[maxUsers][6];
			totalActiveJokers = new int[maxUsers];
			lastUseYears = new int[maxUsers];
			lastUseDays = new int[maxUsers];
			userRanks = new String[maxUsers];
			joker1Obtained = new Boolean[maxUsers];
			joker2Obtained = new Boolean[maxUsers];
			joker3Obtained = new Boolean[maxUsers];
			joker4Obtained = new Boolean[maxUsers];
			securityAnswer1 = new int[maxUsers];
			securityAnswer2 = new int[maxUsers];
			masterQuestionLevel = new int[maxUsers];
			// The master enigma keeps a single slot per player, hence the length-1 loops below.
			masterEnigmaSolved = new Boolean[maxUsers][1];
			for (userIndex = 0; userIndex < userCount; userIndex++)
		    {
				userNames[userIndex] = userPrefs.getString(userNameKey + (userIndex + 1), emptyName);
				userScores[userIndex] = userPrefs.getInt(userScoreKey + (userIndex + 1), 0);
				level1Progress[userIndex] = userPrefs.getInt(level1Key + (userIndex + 1), 0);
				level2Progress[userIndex] = userPrefs.getInt(level2Key + (userIndex + 1), 0);
				level3Progress[userIndex] = userPrefs.getInt(level3Key + (userIndex + 1), 0);
				level4Progress[userIndex] = userPrefs.getInt(level4Key + (userIndex + 1), 0);
				creationYears[userIndex] = userPrefs.getInt(creationYearKey + (userIndex + 1), 0);
				creationDays[userIndex] = userPrefs.getInt(creationDayKey + (userIndex + 1), 0);
				for(slot = 0; slot < enigmaSlotCount; slot++){
					enigma1Solved[userIndex][slot] = userPrefs.getBoolean(enigma1SolvedKey + (userIndex + 1) + numberKey + slot, false);
					enigma2Solved[userIndex][slot] = userPrefs.getBoolean(enigma2SolvedKey + (userIndex + 1) + numberKey + slot, false);
					enigma3Solved[userIndex][slot] = userPrefs.getBoolean(enigma3SolvedKey + (userIndex + 1) + numberKey + slot, false);
					enigma4Solved[userIndex][slot] = userPrefs.getBoolean(enigma4SolvedKey + (userIndex + 1) + numberKey + slot, false);
			}
				threeJokersObtained[userIndex] = userPrefs.getBoolean(threeJokersKey + (userIndex + 1), false);
				sixJokersObtained[userIndex] = userPrefs.getBoolean(sixJokersKey + (userIndex + 1), false);
				for(slot = 0; slot < 6; slot++){
					// Here the slot comes first and the player number last: slot 0 of player 3
					// reads jokerKeyPrefix + "0" + activeUserKey + "3".
					jokerActivated[userIndex][slot] = userPrefs.getBoolean(jokerKeyPrefix + slot + activeUserKey + (userIndex + 1), false);
			}
				totalActiveJokers[userIndex] = userPrefs.getInt(totalJokersKey + (userIndex + 1), 0);
				lastUseYears[userIndex] = userPrefs.getInt(lastUseYearKey + (userIndex + 1), 0);
				lastUseDays[userIndex] = userPrefs.getInt(lastUseDayKey + (userIndex + 1), 0);
				userRanks[userIndex] = userPrefs.getString(userRankKey + (userIndex + 1), emptyName);
				joker1Obtained[userIndex] = userPrefs.getBoolean(joker1Key + (userIndex + 1), false);
				joker2Obtained[userIndex] = userPrefs.getBoolean(joker2Key + (userIndex + 1), false);
				joker3Obtained[userIndex] = userPrefs.getBoolean(joker3Key + (userIndex + 1), false);
				joker4Obtained[userIndex] = userPrefs.getBoolean(joker4Key + (userIndex + 1), false);
				securityAnswer1[userIndex] = userPrefs.getInt(securityAnswer1Key + (userIndex + 1), 0);
				securityAnswer2[userIndex] = userPrefs.getInt(securityAnswer2Key + (userIndex + 1), 0);
				masterQuestionLevel[userIndex] = userPrefs.getInt(masterQuestionLevelKey + (userIndex + 1), 0);
				for(slot = 0; slot < 1; slot++){
					masterEnigmaSolved[userIndex][slot] = userPrefs.getBoolean(masterEnigmaKey + (userIndex + 1) + numberKey + slot, false);
				}
		    }	
			// Unused slots get empty defaults, so no entry is left null; with userCount equal to
			// 10 this loop does nothing.
			for (userIndex = userCount; userIndex < maxUsers; userIndex++)
		    {
				userNames[userIndex] = emptyName;
				userScores[userIndex] = 0;
				level1Progress[userIndex] = 0;
				level2Progress[userIndex] = 0;
				level3Progress[userIndex] = 0;
				level4Progress[userIndex] = 0;
				creationYears[userIndex] = 0;
				creationDays[userIndex] = 0;
				for(slot = 0; slot < enigmaSlotCount; slot++){
					enigma1Solved[userIndex][slot] = false;
					enigma2Solved[userIndex][slot] = false;
					enigma3Solved[userIndex][slot] = false;
					enigma4Solved[userIndex][slot] = false;
				}
				threeJokersObtained[userIndex] = false;
				sixJokersObtained[userIndex] = false;
				for(slot = 0; slot < 6; slot++){
					jokerActivated[userIndex][slot] = false;
				}
				totalActiveJokers[userIndex] = 0;
				lastUseYears[userIndex] = 0;
				lastUseDays[userIndex] = 0;
				userRanks[userIndex] = emptyName;
				joker1Obtained[userIndex] = false;
				joker2Obtained[userIndex] = false;
				joker3Obtained[userIndex] = false;
				joker4Obtained[userIndex] = false;
				securityAnswer1[userIndex] = 0;
				securityAnswer2[userIndex] = 0;
				masterQuestionLevel[userIndex] = 0;
				for(slot = 0; slot < 1; slot++){
					masterEnigmaSolved[userIndex][slot] = false;
				}
		    }
		}
		/**
		 * Writes only this app's installed flag with a synchronous commit, so it is stored before
		 * loading goes on; it opens the same file a second time rather than reusing userPrefs.
		 */
		public void marcarcomoinstalado(){
			systemPrefs = SplashActivity.otherAppContext.getSharedPreferences(systemPrefsName, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
			prefsEditor = systemPrefs.edit();
			prefsEditor.putBoolean(twoInstalledKey, true);
			prefsEditor.commit();
		}
		
		/**
		 * With a network, this asks for the store app through a market: URI. If starting that
		 * throws, for example because no app handles the scheme, it opens the same listing as a
		 * web page. Without a network, only a message is shown.
		 */
		public void abriraplienione() {
			String appName; 
			if(existeInternet() == true){
					try {
						appName = "jfo.project.enione";
						Intent intentI = new Intent(Intent.ACTION_VIEW);
						intentI.setData(Uri.parse("market://details?id="+appName));
						startActivity(intentI);
					} catch (Exception e) {
						Intent intentII = new Intent(Intent.ACTION_VIEW);
						intentII.setData(Uri.parse("https://play.google.com/store/apps/details?id=jfo.project.enione"));
						startActivity(intentII);
					}		
			}else{
				Toast toastI;                                             
		      	 toastI = Toast.makeText(getApplicationContext(), R.string.internet, Toast.LENGTH_LONG);
		       toastI.setGravity(Gravity.CENTER, 0, 0);
		       toastI.show();
			}
		}
		/**
		 * Same flow as abriraplienione for a different package; the web fallback URL repeats the
		 * id as a literal instead of building it from appName.
		 */
		public void abriraplienithree() {
			String appName; 
			if(existeInternet() == true){
					try {
						appName = "jfo.project.enithree";
						Intent intentIII = new Intent(Intent.ACTION_VIEW);
						intentIII.setData(Uri.parse("market://details?id="+appName));
						startActivity(intentIII);
					} catch (Exception e) {
						Intent intentIIII = new Intent(Intent.ACTION_VIEW);
						intentIIII.setData(Uri.parse("https://play.google.com/store/apps/details?id=jfo.project.enithree"));
						startActivity(intentIIII);
					}		
			}else{
				Toast toastIII;                                             
		      	 toastIII = Toast.makeText(getApplicationContext(), R.string.internet, Toast.LENGTH_LONG);
		       toastIII.setGravity(Gravity.CENTER, 0, 0);
		       toastIII.show();
			}
		}
		public void abriraplienifour() {
			String appName; 
			if(existeInternet() == true){
					try {
						appName = "jfo.project.enifour";
						Intent intentIIIII = new Intent(Intent.ACTION_VIEW);
						intentIIIII.setData(Uri.parse("market://details?id="+appName));
						startActivity(intentIIIII);
					} catch (Exception e) {
						Intent intentIIIIII = new Intent(Intent.ACTION_VIEW);
						intentIIIIII.setData(Uri.parse("https://play.google.com/store/apps/details?id=jfo.project.enifour"));
						startActivity(intentIIIIII);
					}		
			}else{
				Toast toastIIIII;                                             
		      	 toastIIIII = Toast.makeText(getApplicationContext(), R.string.internet, Toast.LENGTH_LONG);
		       toastIIIII.setGravity(Gravity.CENTER, 0, 0);
		       toastIIIII.show();
			}
		}
		public void abriraplienithreejoker(){
			String appName; 
			if(existeInternet() == true){
					try {
						appName = "jfo.project.enithreejoker";
						Intent intent3j = new Intent(Intent.ACTION_VIEW);
						intent3j.setData(Uri.parse("market://details?id="+appName));
						startActivity(intent3j);
					} catch (Exception e) {
						Intent intent33j = new Intent(Intent.ACTION_VIEW);
						intent33j.setData(Uri.parse("https://play.google.com/store/apps/details?id=jfo.project.enithreejoker"));
						startActivity(intent33j);
					}		
			}else{
				Toast toast3j;                                             
		      	 toast3j = Toast.makeText(getApplicationContext(), R.string.internet, Toast.LENGTH_LONG);
		       toast3j.setGravity(Gravity.CENTER, 0, 0);
		       toast3j.show();
			}
		}
		public void abriraplienisixjoker(){
			String appName; 
			if(existeInternet() == true){
					try {
						appName = "jfo.project.enisixjoker";
						Intent intent6j = new Intent(Intent.ACTION_VIEW);
						intent6j.setData(Uri.parse("market://details?id="+appName));
						startActivity(intent6j);
					} catch (Exception e) {
						Intent intent66j = new Intent(Intent.ACTION_VIEW);
						intent66j.setData(Uri.parse("https://play.google.com/store/apps/details?id=jfo.project.enisixjoker"));
						startActivity(intent66j);
					}		
			}else{
				Toast toast3j;                                             
		      	 toast3j = Toast.makeText(getApplicationContext(), R.string.internet, Toast.LENGTH_LONG);
		       toast3j.setGravity(Gravity.CENTER, 0, 0);
		       toast3j.show();
			}
		}
		/**
		 * Returns true when an active network exists and is connected or still connecting; a null
		 * active network gives false. The store itself is not checked for reachability.
		 */
		public boolean existeInternet(){
					  final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					  final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();				  
					  final boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();	
			return isConnected;
			}
		
		/**
		 * Creates the three one-shot click players at SplashActivity.soundVolume; appContext must
		 * be set first. Runs on every menu creation, so each visit makes new players, which the
		 * exit paths release.
		 */
		public static void comenzarsonidosbotones(){
			menuSound = MediaPlayer.create(appContext, R.raw.sbotonmenu);
			menuSound.setLooping(false);
			menuSound.setVolume(SplashActivity.soundVolume, SplashActivity.soundVolume);
			continueSound = MediaPlayer.create(appContext, R.raw.sbotoncontinuar);
			continueSound.setLooping(false);
			continueSound.setVolume(SplashActivity.soundVolume, SplashActivity.soundVolume);
			exitSound = MediaPlayer.create(appContext, R.raw.sbotonsalir);
			exitSound.setLooping(false);
			exitSound.setVolume(SplashActivity.soundVolume, SplashActivity.soundVolume);		
		}
		
		/**
		 * Builds the looping menu music only when none is flagged as playing, so returning to the
		 * menu keeps the running track. When music is disabled, the new player is released at once
		 * and the flag stays false.
		 */
		public static void comenzarmusicafondo(){
			if(SplashActivity.musicPlaying == false){
				backgroundMusic = MediaPlayer.create(appContext, R.raw.menuprincipal);
				backgroundMusic.setLooping(true);
				backgroundMusic.setVolume(SplashActivity.soundVolume, SplashActivity.soundVolume);
	  		if(SplashActivity.musicEnabled == true){
				backgroundMusic.start();
				SplashActivity.musicPlaying = true;	
	  	} else {
	  			backgroundMusic.release();
	  			SplashActivity.musicPlaying = false;	  			
		  	}
		}
	}
					
		/**
		 * Click for the navigation buttons, played only when sound is enabled; starting a player
		 * that has finished plays it again from the beginning.
		 */
		public static void inistartsoundbutton1(){
			if(SplashActivity.soundEnabled == true){
			menuSound.start();		
					}
		}
		
		/**
		 * Sound for the logo buttons, played under the same sound setting.
		 */
		public static void inistartsoundbutton2(){
			if(SplashActivity.soundEnabled == true){
			continueSound.start();	
				}
		}
		
		/**
		 * Sound for the exit button and for key presses in onKeyDown.
		 */
		public static void inistartsoundbutton3(){
			if(SplashActivity.soundEnabled == true){
			exitSound.start();	
		}
	}
		/**
		 * Releases the menu music at once and clears musicPlaying, so the next comenzarmusicafondo
		 * call builds a new player.
		 */
		public static void reducirvolumenprogresivofondo(){
			backgroundMusic.release();	
  			SplashActivity.musicPlaying = false;
		}

		/**
		 * The exit sound starts before the key is checked. Back then runs the same
		 * release-after-finish sequence as the exit button and reports the event as handled; other
		 * keys go to the default handling and return its result.
		 */
		@Override
		 public boolean onKeyDown(int keyCode, KeyEvent event) {
			inistartsoundbutton3();
			boolean eventTake;
			       if (keyCode == KeyEvent.KEYCODE_BACK) {
     	        		new Handler().postDelayed(new Runnable(){
        	           public void run() {
        	        	   menuSound.release();
        	        	   continueSound.release();
        	        	   exitSound.release();
        	        	   backgroundMusic.release();
        	        	   SplashActivity.musicPlaying = false;
        	        	    }}, quitDelayMillis);
			              finish();
			        eventTake = true;
			       } else {
			    	   eventTake = super.onKeyDown(keyCode, event);
			       }
			       return eventTake;
			}
		}

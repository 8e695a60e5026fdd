/*
 * Shows a ten-row table of saved users with score, four level counters, master level and active
 * joker count, all read from static arrays in MainMenuActivity, and slides the rows in one after
 * another. Tapping a row stores its index in selectedRow and, depending on
 * MainMenuActivity.openingMap, either opens MapActivity directly or, after a slot and consistency
 * check, opens EnigmaActivity. The back key returns to MainMenuActivity. Each of these navigations
 * finishes this activity.
 */
package project.enitwo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

public class UserSelectActivity extends Activity implements OnClickListener{
	
	/**
	 * One view per user slot, indexed 0 to maxUsers-1 in step with the MainMenuActivity arrays;
	 * they are written only in onCreate.
	 */
	private TextView[] userNameViews;
	private TextView[] pointsViews;
	private TextView[] level1Views;
	private TextView[] level2Views;
	private TextView[] level3Views;
	private TextView[] level4Views;
	private TextView[] masterLevelViews;
	private TextView[] activeJokerViews;
	/**
	 * Used only as the loop counter in onCreate.
	 */
	private int rowIndex;
	/**
	 * Static so the chosen slot outlives this activity, which finishes right after setting it; it
	 * is written before cargarmapausuario or pasaraenigma runs, and pasaraenigma uses it to index
	 * every MainMenuActivity array it checks.
	 */
	public static int selectedRow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.i);
		
		// openingMap decides both this title and, in onClick, which screen a tapped row leads to,
		// so it has to be set before this activity starts.
		if (MainMenuActivity.openingMap){
			setTitle(R.string.nvn);
		}
		else{
			setTitle(R.string.tht);
		}
		
        // Row views are final locals because the delayed Runnables below capture them; each row
        // uses this activity as click listener, dispatched in onClick by view id.
        final View fila1 = findViewById(R.id.tableRow21);
		fila1.setOnClickListener(this);
		
        final View fila2 = findViewById(R.id.tableRow22);
		fila2.setOnClickListener(this);
		
        final View fila3 = findViewById(R.id.tableRow23);
		fila3.setOnClickListener(this);
		
        final View fila4 = findViewById(R.id.tableRow24);
		fila4.setOnClickListener(this);

        final View fila5 = findViewById(R.id.tableRow25);
		fila5.setOnClickListener(this);
		
        final View fila6 = findViewById(R.id.tableRow26);
		fila6.setOnClickListener(this);
		
        final View fila7 = findViewById(R.id.tableRow27);
		fila7.setOnClickListener(this);
		
        final View fila8 = findViewById(R.id.tableRow28);
		fila8.setOnClickListener(this);
		
        final View fila9 = findViewById(R.id.tableRow29);
		fila9.setOnClickListener(this);
		
        final View fila10 = findViewById(R.id.tableRow210);
		fila10.setOnClickListener(this);
		
		// The ten literal indices need maxUsers to be at least 10, and the fill loop below needs
		// it to be at most 10, since any slot past the tenth would stay null; the same holds for
		// every array that follows.
		pointsViews = new TextView[MainMenuActivity.maxUsers];
		pointsViews[0] = (TextView) findViewById(R.id.Puntosdeusuario01);
		pointsViews[1] = (TextView) findViewById(R.id.Puntosdeusuario02);
		pointsViews[2] = (TextView) findViewById(R.id.Puntosdeusuario03);
		pointsViews[3] = (TextView) findViewById(R.id.Puntosdeusuario04);
		pointsViews[4] = (TextView) findViewById(R.id.Puntosdeusuario05);
		pointsViews[5] = (TextView) findViewById(R.id.Puntosdeusuario06);
		pointsViews[6] = (TextView) findViewById(R.id.Puntosdeusuario07);
		pointsViews[7] = (TextView) findViewById(R.id.Puntosdeusuario08);
		pointsViews[8] = (TextView) findViewById(R.id.Puntosdeusuario09);
		pointsViews[9] = (TextView) findViewById(R.id.Puntosdeusuario10);
		
		level1Views = new TextView[MainMenuActivity.maxUsers];
		level1Views[0] = (TextView) findViewById(R.id.Nivel1deusuario01);
		level1Views[1] = (TextView) findViewById(R.id.Nivel1deusuario02);
		level1Views[2] = (TextView) findViewById(R.id.Nivel1deusuario03);
		level1Views[3] = (TextView) findViewById(R.id.Nivel1deusuario04);
		level1Views[4] = (TextView) findViewById(R.id.Nivel1deusuario05);
		level1Views[5] = (TextView) findViewById(R.id.Nivel1deusuario06);
		level1Views[6] = (TextView) findViewById(R.id.Nivel1deusuario07);
		level1Views[7] = (TextView) findViewById(R.id.Nivel1deusuario08);
		level1Views[8] = (TextView) findViewById(R.id.Nivel1deusuario09);
		level1Views[9] = (TextView) findViewById(R.id.Nivel1deusuario10);
		
		level2Views = new TextView[MainMenuActivity.maxUsers];
		level2Views[0] = (TextView) findViewById(R.id.Nivel2deusuario01);
		level2Views[1] = (TextView) findViewById(R.id.Nivel2deusuario02);
		level2Views[2] = (TextView) findViewById(R.id.Nivel2deusuario03);
		level2Views[3] = (TextView) findViewById(R.id.Nivel2deusuario04);
		level2Views[4] = (TextView) findViewById(R.id.Nivel2deusuario05);
		level2Views[5] = (TextView) findViewById(R.id.Nivel2deusuario06);
		level2Views[6] = (TextView) findViewById(R.id.Nivel2deusuario07);
		level2Views[7] = (TextView) findViewById(R.id.Nivel2deusuario08);
		level2Views[8] = (TextView) findViewById(R.id.Nivel2deusuario09);
		level2Views[9] = (TextView) findViewById(R.id.Nivel2deusuario10);
		
		level3Views = new TextView[MainMenuActivity.maxUsers];
		level3Views[0] = (TextView) findViewById(R.id.Nivel3deusuario01);
		level3Views[1] = (TextView) findViewById(R.id.Nivel3deusuario02);
		level3Views[2] = (TextView) findViewById(R.id.Nivel3deusuario03);
		level3Views[3] = (TextView) findViewById(R.id.Nivel3deusuario04);
		level3Views[4] = (TextView) findViewById(R.id.Nivel3deusuario05);
		level3Views[5] = (TextView) findViewById(R.id.Nivel3deusuario06);
		level3Views[6] = (TextView) findViewById(R.id.Nivel3deusuario07);
		level3Views[7] = (TextView) findViewById(R.id.Nivel3deusuario08);
		level3Views[8] = (TextView) findViewById(R.id.Nivel3deusuario09);
		level3Views[9] = (TextView) findViewById(R.id.Nivel3deusuario10);
		
		level4Views = new TextView[MainMenuActivity.maxUsers];
		level4Views[0] = (TextView) findViewById(R.id.Nivel4deusuario01);
		level4Views[1] = (TextView) findViewById(R.id.Nivel4deusuario02);
		level4Views[2] = (TextView) findViewById(R.id.Nivel4deusuario03);
		level4Views[3] = (TextView) findViewById(R.id.Nivel4deusuario04);
		level4Views[4] = (TextView) findViewById(R.id.Nivel4deusuario05);
		level4Views[5] = (TextView) findViewById(R.id.Nivel4deusuario06);
		level4Views[6] = (TextView) findViewById(R.id.Nivel4deusuario07);
		level4Views[7] = (TextView) findViewById(R.id.Nivel4deusuario08);
		level4Views[8] = (TextView) findViewById(R.id.Nivel4deusuario09);
		level4Views[9] = (TextView) findViewById(R.id.Nivel4deusuario10);
		
		masterLevelViews = new TextView[MainMenuActivity.maxUsers];
		masterLevelViews[0] = (TextView) findViewById(R.id.Nivelmasterdeusuario01);
		masterLevelViews[1] = (TextView) findViewById(R.id.Nivelmasterdeusuario02);
		masterLevelViews[2] = (TextView) findViewById(R.id.Nivelmasterdeusuario03);
		masterLevelViews[3] = (TextView) findViewById(R.id.Nivelmasterdeusuario04);
		masterLevelViews[4] = (TextView) findViewById(R.id.Nivelmasterdeusuario05);
		masterLevelViews[5] = (TextView) findViewById(R.id.Nivelmasterdeusuario06);
		masterLevelViews[6] = (TextView) findViewById(R.id.Nivelmasterdeusuario07);
		masterLevelViews[7] = (TextView) findViewById(R.id.Nivelmasterdeusuario08);
		masterLevelViews[8] = (TextView) findViewById(R.id.Nivelmasterdeusuario09);
		masterLevelViews[9] = (TextView) findViewById(R.id.Nivelmasterdeusuario10);
		
		activeJokerViews = new TextView[MainMenuActivity.maxUsers];
		activeJokerViews[0] = (TextView) findViewById(R.id.Comodinesactivosusuario01);
		activeJokerViews[1] = (TextView) findViewById(R.id.Comodinesactivosusuario02);
		activeJokerViews[2] = (TextView) findViewById(R.id.Comodinesactivosusuario03);
		activeJokerViews[3] = (TextView) findViewById(R.id.Comodinesactivosusuario04);
		activeJokerViews[4] = (TextView) findViewById(R.id.Comodinesactivosusuario05);
		activeJokerViews[5] = (TextView) findViewById(R.id.Comodinesactivosusuario06);
		activeJokerViews[6] = (TextView) findViewById(R.id.Comodinesactivosusuario07);
		activeJokerViews[7] = (TextView) findViewById(R.id.Comodinesactivosusuario08);
		activeJokerViews[8] = (TextView) findViewById(R.id.Comodinesactivosusuario09);
		activeJokerViews[9] = (TextView) findViewById(R.id.Comodinesactivosusuario10);
		
		userNameViews = new TextView[MainMenuActivity.maxUsers];
		userNameViews[0] = (TextView) findViewById(R.id.Usuariolista01);
		userNameViews[1] = (TextView) findViewById(R.id.Usuariolista02);
		userNameViews[2] = (TextView) findViewById(R.id.Usuariolista03);
		userNameViews[3] = (TextView) findViewById(R.id.Usuariolista04);
		userNameViews[4] = (TextView) findViewById(R.id.Usuariolista05);
		userNameViews[5] = (TextView) findViewById(R.id.Usuariolista06);
		userNameViews[6] = (TextView) findViewById(R.id.Usuariolista07);
		userNameViews[7] = (TextView) findViewById(R.id.Usuariolista08);
		userNameViews[8] = (TextView) findViewById(R.id.Usuariolista09);
		userNameViews[9] = (TextView) findViewById(R.id.Usuariolista10);
		
		// Copies each slot's stored values into its row; the empty-string prefix turns each value
		// into a String, so setText shows it as text rather than taking an int as a resource id.
		for (rowIndex = 0; rowIndex < MainMenuActivity.maxUsers; rowIndex++) {		
			pointsViews[rowIndex].setText(""+MainMenuActivity.userScores[rowIndex]);
			level1Views[rowIndex].setText(""+MainMenuActivity.level1Progress[rowIndex]);
			level2Views[rowIndex].setText(""+MainMenuActivity.level2Progress[rowIndex]);
			level3Views[rowIndex].setText(""+MainMenuActivity.level3Progress[rowIndex]);
			level4Views[rowIndex].setText(""+MainMenuActivity.level4Progress[rowIndex]);
			masterLevelViews[rowIndex].setText(""+MainMenuActivity.masterQuestionLevel[rowIndex]);
			activeJokerViews[rowIndex].setText(""+MainMenuActivity.totalActiveJokers[rowIndex]);
			userNameViews[rowIndex].setText(MainMenuActivity.userNames[rowIndex]);
		}
		
		// Each row gets its own Animation instance so the ten staggered starts run independently
		// of one another.
		final Animation entrada1 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
		final Animation entrada2 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
		final Animation entrada3 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
		final Animation entrada4 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
		final Animation entrada5 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
		final Animation entrada6 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
		final Animation entrada7 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
		final Animation entrada8 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
		final Animation entrada9 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
		final Animation entrada10 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
		
		
		// Row n is made visible and starts sliding in at n × 250 ms, for example row 1 at 250 ms
		// and row 10 at 2500 ms; the Handler is created on the thread running onCreate, so these
		// Runnables run on the UI thread.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				fila1.setVisibility(View.VISIBLE);
				fila1.startAnimation(entrada1);
			}
		}, 250);
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				fila2.setVisibility(View.VISIBLE);
				fila2.startAnimation(entrada2);
			}
		}, 500);
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				fila3.setVisibility(View.VISIBLE);
				fila3.startAnimation(entrada3);
			}
		}, 750);
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				fila4.setVisibility(View.VISIBLE);
				fila4.startAnimation(entrada4);
			}
		}, 1000);
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				fila5.setVisibility(View.VISIBLE);
				fila5.startAnimation(entrada5);
			}
		}, 1250);
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				fila6.setVisibility(View.VISIBLE);
				fila6.startAnimation(entrada6);
			}
		}, 1500);
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				fila7.setVisibility(View.VISIBLE);
				fila7.startAnimation(entrada7);
			}
		}, 1750);
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				fila8.setVisibility(View.VISIBLE);
				fila8.startAnimation(entrada8);
			}
		}, 2000);
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				fila9.setVisibility(View.VISIBLE);
				fila9.startAnimation(entrada9);
			}
		}, 2250);
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				fila10.setVisibility(View.VISIBLE);
				fila10.startAnimation(entrada10);
			}
		}, 2500);
	}
	
	@Override
	public void onClick(View v) {
		// Every case plays the same button sound, stores the row's zero-based index (tableRow21
		// gives 0, tableRow210 gives 9) and branches on openingMap; only the stored index differs
		// between cases.
		switch (v.getId()) {
		case R.id.tableRow21:
			MainMenuActivity.inistartsoundbutton2();
			selectedRow = 0;
			if (MainMenuActivity.openingMap){
				cargarmapausuario();
			}
			else{
				pasaraenigma();
			}
			break;
		case R.id.tableRow22:
			MainMenuActivity.inistartsoundbutton2();
			selectedRow = 1;
			if (MainMenuActivity.openingMap){
				cargarmapausuario();
			}
			else{
				pasaraenigma();
			}
			break;
		case R.id.tableRow23:
			MainMenuActivity.inistartsoundbutton2();
			selectedRow = 2;
			if (MainMenuActivity.openingMap){
				cargarmapausuario();
			}
			else{
				pasaraenigma();
			}
			break;
		case R.id.tableRow24:
			MainMenuActivity.inistartsoundbutton2();
			selectedRow = 3;
			if (MainMenuActivity.openingMap){
				cargarmapausuario();
			}
			else{
				pasaraenigma();
			}
			break;
		case R.id.tableRow25:
			MainMenuActivity.inistartsoundbutton2();
			selectedRow = 4;
			if (MainMenuActivity.openingMap){
				cargarmapausuario();
			}
			else{
				pasaraenigma();
			}
			break;
		case R.id.tableRow26:
			MainMenuActivity.inistartsoundbutton2();
			selectedRow = 5;
			if (MainMenuActivity.openingMap){
				cargarmapausuario();
			}
			else{
				pasaraenigma();
			}
			break;
		case R.id.tableRow27:
			MainMenuActivity.inistartsoundbutton2();
			selectedRow = 6;
			if (MainMenuActivity.openingMap){
				cargarmapausuario();
			}
			else{
				pasaraenigma();
			}
			break;
		case R.id.tableRow28:
			MainMenuActivity.inistartsoundbutton2();
			selectedRow = 7;
			if (MainMenuActivity.openingMap){
				cargarmapausuario();
			}
			else{
				pasaraenigma();
			}
			break;
		case R.id.tableRow29:
			MainMenuActivity.inistartsoundbutton2();
			selectedRow = 8;
			if (MainMenuActivity.openingMap){
				cargarmapausuario();
			}
			else{
				pasaraenigma();
			}
			break;
		case R.id.tableRow210:
			MainMenuActivity.inistartsoundbutton2();
			selectedRow = 9;
			if (MainMenuActivity.openingMap){
				cargarmapausuario();
			}
			else{
				pasaraenigma();
			}			
		break;
		
		default:
			break;
		}
	}
	
	/**
	 * Runs three checks in order and shows a centered long toast at the first one that fails: the
	 * slot must be below userCount, so slots 0 to userCount-1 count as loaded, its stored check
	 * values must match, and level2Progress must still be below enigmaSlotCount.
	 */
	private void pasaraenigma() {
			if(MainMenuActivity.userCount> selectedRow){
				// securityAnswer1 must equal three times level1Progress and securityAnswer2 four
				// times totalActiveJokers; for example level1Progress 2 with 1 active joker passes
				// only with answers 6 and 4, and any other pair shows the vwm toast.
				if(MainMenuActivity.securityAnswer1[selectedRow] == MainMenuActivity.level1Progress[selectedRow]*3 && MainMenuActivity.securityAnswer2[selectedRow] == MainMenuActivity.totalActiveJokers[selectedRow]*4){
					// Once level2Progress reaches enigmaSlotCount the zwm toast is shown and
					// EnigmaActivity is not opened; with an enigmaSlotCount of 10, a value of 9
					// still loads and 10 does not.
					if(MainMenuActivity.level2Progress[selectedRow] < MainMenuActivity.enigmaSlotCount){
						// The background volume is lowered only on the path that actually opens
						// EnigmaActivity, never when a toast is shown.
						MainMenuActivity.reducirvolumenprogresivofondo();
						cargarenigma();
					}
					else {
						Toast toasttodoresuelto = Toast.makeText(getApplicationContext(), R.string.zwm, Toast.LENGTH_LONG);   
						toasttodoresuelto.setGravity(Gravity.CENTER, 0, 0);
						toasttodoresuelto.show();
					}
				}
				else{
					Toast toastcorrupto = Toast.makeText(getApplicationContext(), R.string.vwm, Toast.LENGTH_LONG);
					toastcorrupto.setGravity(Gravity.CENTER, 0, 0);
					toastcorrupto.show();
				}
			}
			else{
				Toast toastsincargar = Toast.makeText(getApplicationContext(),R.string.wzm, Toast.LENGTH_LONG);   
				toastsincargar.setGravity(Gravity.CENTER, 0, 0);
				toastsincargar.show();
			}
	}

	/**
	 * Starts EnigmaActivity with the movdcha/smovdcha transition and finishes this activity, so it
	 * is not kept on the back stack.
	 */
	private void cargarenigma() {		
	     //***************************cargar enigma
	     Intent Acar = new Intent(this,EnigmaActivity.class); 
	     startActivity(Acar);
	     overridePendingTransition(R.anim.movdcha, R.anim.smovdcha);
	     finish();
	}
	
	/**
	 * Opens MapActivity with the same transition as cargarenigma and finishes this activity; no
	 * slot check is made on this path, so any of the ten rows opens the map.
	 */
	private void cargarmapausuario() {
		//*******************************************cargar mapa de usuario
    	Intent Dinicar = new Intent(this,MapActivity.class);	
	    startActivity(Dinicar);
	    finish();
	    overridePendingTransition(R.anim.movdcha, R.anim.smovdcha);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The sound plays for every key event that reaches this method, not only back, before the
		// key code is examined.
		MainMenuActivity.inistartsoundbutton3();
		boolean l = false;
		switch(keyCode){
			case KeyEvent.KEYCODE_BACK:{
				//****************************** Cargar Main 
				Intent IA01car = new Intent(this,MainMenuActivity.class);
			    startActivity(IA01car);
			    overridePendingTransition(R.anim.movizda, R.anim.smovizda);
			    finish();
			    l= true;
				break;
			}
			// Other keys keep their default handling, and the returned flag reports whether the
			// event was consumed.
			default:{
				l = super.onKeyDown(keyCode,event);
				break;
			}
		}
		return l;
	}
}

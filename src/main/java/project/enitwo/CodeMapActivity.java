/*
 * Shows the map's code screen: four hint codes and a final code, each either locked (placeholder
 * text in a TextView) or unlocked (an encoded string in an EditText). onCreate inflates the
 * layout, wires the exit button, adds a banner ad and slides the exit button in after one second.
 * It then fills the five slots from the static progress arrays in MainMenuActivity.
 * MainMenuActivity.startingNewGame decides which user's row is read: the newest user (userCount -
 * 1) for a new game, otherwise UserSelectActivity.selectedRow. Leaving only calls finish(), so
 * control returns to whichever activity is below this one in the back stack.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Implements OnClickListener itself, so the one exit button routes through onClick by its view id.
 */
public class CodeMapActivity extends Activity implements View.OnClickListener {
	
	/**
	 * The five slots are TextView/EditText pairs at the same position. After
	 * codigossegundatosusuario runs, each pair has exactly one member visible and the other
	 * invisible.
	 */
	private TextView finalCodeText;
	private TextView codeHint1Text;
	private TextView codeHint2Text;
	private TextView codeHint3Text;
	private TextView codeHint4Text;
	/**
	 * The EditText of each pair shows an unlocked encoded code in the textos colour. The TextView
	 * shows a locked placeholder in the textobotonpulsado colour.
	 */
	private EditText finalCodeInput;
	private EditText codeHint1Input;
	private EditText codeHint2Input;
	private EditText codeHint3Input;
	private EditText codeHint4Input;
	/**
	 * Banner created in onCreate and appended to the anunciocodigosmapa layout.
	 */
	private AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {    
		super.onCreate(savedInstanceState);
		
		// Layout c must contain every id looked up below; findViewById returns null for a missing
		// id, and the later setVisibility and setText calls would then throw.
		setContentView(R.layout.c);
		setTitle(R.string.wnv);
		
		final View buttonexitm3 = findViewById(R.id.Botonexitcodigosmapa);
		
		// The listener is attached now, but the button is only made visible and animated by the
		// delayed runnable one second later.
		buttonexitm3.setOnClickListener(this);
		
		// All ten slot views must be looked up before codigossegundatosusuario runs at the end of
		// onCreate, because that method dereferences each of them.
		finalCodeText = (TextView)findViewById(R.id.Codigoterminadofinal);
		codeHint1Text = (TextView)findViewById(R.id.Codigocomodin1);
		codeHint2Text = (TextView)findViewById(R.id.Codigocomodin2);
		codeHint3Text = (TextView)findViewById(R.id.Codigocomodin3);
		codeHint4Text = (TextView)findViewById(R.id.Codigocomodin4);
		finalCodeInput = (EditText)findViewById(R.id.Codigoterminadofinaledit);
		codeHint1Input = (EditText)findViewById(R.id.Codigocomodin1edit);
		codeHint2Input = (EditText)findViewById(R.id.Codigocomodin2edit);
		codeHint3Input = (EditText)findViewById(R.id.Codigocomodin3edit);
		codeHint4Input = (EditText)findViewById(R.id.Codigocomodin4edit);

		// The ad view is built in code with a fixed banner size, added to its container, and a
		// request is sent straight away.
		this.adView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
		LinearLayout layout = (LinearLayout)findViewById(R.id.anunciocodigosmapa);
			layout.addView(this.adView);
			this.adView.loadAd(new AdRequest());

		//Animaciones de los botones
		final Animation botabajomap2 = AnimationUtils.loadAnimation(this, R.anim.movizda);
		// This Handler is created on the main thread inside onCreate, so the posted runnable runs
		// on that thread and may touch the button; it fires after 1000 ms.
		new Handler().postDelayed(new Runnable(){
			public void run() {
				buttonexitm3.setVisibility(View.VISIBLE);
				buttonexitm3.startAnimation(botabajomap2);
			}
		}, 1000);
		
		//Ruta cargar datos de usuarios en este mapa
			codigossegundatosusuario();
									
	}

	//Click botones mapa
	@Override
	public void onClick(View v) {
		// Only the exit button's id is handled; a click from any other view falls through the
		// switch and does nothing.
		switch (v.getId()) {
		case R.id.Botonexitcodigosmapa:
			// Plays the shared exit sound through MainMenuActivity's static method before closing
			// the screen.
			MainMenuActivity.inistartsoundbutton3();
			volveratras();
			break;
		}		
	}
	
	//Ir a codificar
	private void iracodificar() {
		// Starts EncodeActivity on top of this screen. startActivity returns at once, so the
		// caller carries on filling the slots straight away.
		Intent startcodificarm = new Intent(CodeMapActivity.this, EncodeActivity.class);
		startActivity(startcodificarm);
	}
	
	//Salir
	private void volveratras() {
		// Unlike the other screens, no intent is started here; finishing simply removes this
		// activity.
		finish();
	}
	
	//Flecha atras
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The sound plays for every key press, before the key code is examined.
		MainMenuActivity.inistartsoundbutton3();
		boolean flechaatras;
		
    	// Back is consumed (returns true) after finishing; every other key gets the default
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
	
	//Recuperacion de los datos del usuario para las claves de comodines

	private void codigossegundatosusuario() {
					
		// A new game reads the newest user's row, and only its second hint can unlock. A
		// continuing game reads the selected row and evaluates every slot.
		if(MainMenuActivity.startingNewGame){	
			
			// In a new game the first hint is always shown locked with placeholder zvw.
			codeHint1Text.setVisibility(View.VISIBLE);
			codeHint1Input.setVisibility(View.INVISIBLE);
			codeHint1Text.setText(getText(R.string.zvw));
			codeHint1Text.setTextColor(getResources().getColor(R.color.textobotonpulsado));
										
			// Requires userCount of at least 1, otherwise the index is -1. A hint unlocks once
			// that level's progress reaches enigmaSlotCount: with enigmaSlotCount 10, a progress
			// of 10 unlocks and 9 stays locked. EnigmaActivity.levelIndex is set to the same row
			// before EncodeActivity starts.
			if(MainMenuActivity.level2Progress[MainMenuActivity.userCount - 1] >= MainMenuActivity.enigmaSlotCount){				
				EnigmaActivity.levelIndex = MainMenuActivity.userCount - 1;
				iracodificar(); 
				codeHint2Text.setVisibility(View.INVISIBLE);
				codeHint2Input.setVisibility(View.VISIBLE);
				// Shows whatever EncodeActivity.encodedSecond holds when this line runs, right
				// after EncodeActivity has been started.
				codeHint2Input.setText(EncodeActivity.encodedSecond);
				codeHint2Input.setTextColor(getResources().getColor(R.color.textos));								
			}
			else {
				
				codeHint2Text.setVisibility(View.VISIBLE);
				codeHint2Input.setVisibility(View.INVISIBLE);
				codeHint2Text.setText(getText(R.string.zvw));
				codeHint2Text.setTextColor(getResources().getColor(R.color.textobotonpulsado));						
			}
			
			// Hints 3 and 4 stay locked in a new game whatever the progress arrays hold.
			codeHint3Text.setVisibility(View.VISIBLE);
			codeHint3Input.setVisibility(View.INVISIBLE);
			codeHint3Text.setText(getText(R.string.zvw));
			codeHint3Text.setTextColor(getResources().getColor(R.color.textobotonpulsado));

			codeHint4Text.setVisibility(View.VISIBLE);
			codeHint4Input.setVisibility(View.INVISIBLE);
			codeHint4Text.setText(getText(R.string.zvw));
			codeHint4Text.setTextColor(getResources().getColor(R.color.textobotonpulsado));
			
			finalCodeText.setVisibility(View.VISIBLE);
			finalCodeInput.setVisibility(View.INVISIBLE);
			// The final slot's placeholder is string wvz, unlike the zvw used for the hints.
			finalCodeText.setText(getText(R.string.wvz));
			finalCodeText.setTextColor(getResources().getColor(R.color.textobotonpulsado));					
		}
		else {
			
			// In a continuing game, each of the four hints is tested on its own against the
			// selected row. Any mix of locked and unlocked slots can result.
			if(MainMenuActivity.level1Progress[UserSelectActivity.selectedRow] >= MainMenuActivity.enigmaSlotCount){				
				iracodificar(); 
				codeHint1Text.setVisibility(View.INVISIBLE);
				codeHint1Input.setVisibility(View.VISIBLE);
				codeHint1Input.setText(EncodeActivity.encodedFirst);
				codeHint1Input.setTextColor(getResources().getColor(R.color.textos));
				
			}
			else {
				
				codeHint1Text.setVisibility(View.VISIBLE);
				codeHint1Input.setVisibility(View.INVISIBLE);
				codeHint1Text.setText(getText(R.string.zvw));
				codeHint1Text.setTextColor(getResources().getColor(R.color.textobotonpulsado));				
			}
			
			if(MainMenuActivity.level2Progress[UserSelectActivity.selectedRow] >= MainMenuActivity.enigmaSlotCount){				
				// In this branch, only the second hint's unlock updates EnigmaActivity.levelIndex;
				// the other levels leave it unchanged.
				EnigmaActivity.levelIndex = UserSelectActivity.selectedRow;
				iracodificar(); 
				codeHint2Text.setVisibility(View.INVISIBLE);
				codeHint2Input.setVisibility(View.VISIBLE);
				codeHint2Input.setText(EncodeActivity.encodedSecond);
				codeHint2Input.setTextColor(getResources().getColor(R.color.textos));								
			}
			else {
				
				codeHint2Text.setVisibility(View.VISIBLE);
				codeHint2Input.setVisibility(View.INVISIBLE);
				codeHint2Text.setText(getText(R.string.zvw));
				codeHint2Text.setTextColor(getResources().getColor(R.color.textobotonpulsado));					
			}
			
			if(MainMenuActivity.level3Progress[UserSelectActivity.selectedRow] >= MainMenuActivity.enigmaSlotCount){				
				iracodificar(); 
				codeHint3Text.setVisibility(View.INVISIBLE);
				codeHint3Input.setVisibility(View.VISIBLE);
				codeHint3Input.setText(EncodeActivity.encodedThird);
				codeHint3Input.setTextColor(getResources().getColor(R.color.textos));								
			}
			else {
				
				codeHint3Text.setVisibility(View.VISIBLE);
				codeHint3Input.setVisibility(View.INVISIBLE);
				codeHint3Text.setText(getText(R.string.zvw));
				codeHint3Text.setTextColor(getResources().getColor(R.color.textobotonpulsado));					
			}
			
			if(MainMenuActivity.level4Progress[UserSelectActivity.selectedRow] >= MainMenuActivity.enigmaSlotCount){				
				iracodificar(); 
				codeHint4Text.setVisibility(View.INVISIBLE);
				codeHint4Input.setVisibility(View.VISIBLE);
				codeHint4Input.setText(EncodeActivity.encodedFourth);
				codeHint4Input.setTextColor(getResources().getColor(R.color.textos));								
			}
			else {
				
				codeHint4Text.setVisibility(View.VISIBLE);
				codeHint4Input.setVisibility(View.INVISIBLE);
				codeHint4Text.setText(getText(R.string.zvw));
				codeHint4Text.setTextColor(getResources().getColor(R.color.textobotonpulsado));					
			}
			
			// The final code unlocks only when all four levels have reached enigmaSlotCount. For
			// example, with a slot count of 10, progress values 10, 10, 10, 9 keep it locked.
			if(MainMenuActivity.level1Progress[UserSelectActivity.selectedRow] >= MainMenuActivity.enigmaSlotCount 
			&& MainMenuActivity.level2Progress[UserSelectActivity.selectedRow] >= MainMenuActivity.enigmaSlotCount 
			&& MainMenuActivity.level3Progress[UserSelectActivity.selectedRow] >= MainMenuActivity.enigmaSlotCount 
			&& MainMenuActivity.level4Progress[UserSelectActivity.selectedRow] >= MainMenuActivity.enigmaSlotCount){				
				iracodificar(); 
				finalCodeText.setVisibility(View.INVISIBLE);
				finalCodeInput.setVisibility(View.VISIBLE);
				// Shows EncodeActivity.encodedFinal in the EditText, in the same colour as the
				// unlocked hints.
				finalCodeInput.setText(EncodeActivity.encodedFinal);	
				finalCodeInput.setTextColor(getResources().getColor(R.color.textos));						
			}
			else {
				
				finalCodeText.setVisibility(View.VISIBLE);
				finalCodeInput.setVisibility(View.INVISIBLE);
				// Locked final slot: placeholder wvz in the pressed-button colour, with the
				// EditText hidden.
				finalCodeText.setText(getText(R.string.wvz));
				finalCodeText.setTextColor(getResources().getColor(R.color.textobotonpulsado));							
			}			
		}
	}


}

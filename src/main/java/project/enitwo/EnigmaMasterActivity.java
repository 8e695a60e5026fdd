/*
 * Shows one "master" puzzle to the current user, checks the typed answer and, on a correct answer,
 * updates that user's score, master level, rank, last-use date and solved flag. The data lives
 * both in MainMenuActivity's static per-user arrays and in the "systeme01" shared preferences.
 * onCreate picks the user index, starts looping background music and searches for the first
 * unsolved puzzle. Only puzzle 0 is ever shown; a higher index sends the user back to the main
 * menu. A check opens AnswerFeedbackActivity, and 3.5 s later moves on to LevelResultActivity or
 * back to the menu; each exit releases the static music player.
 */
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
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Calendar;

public class EnigmaMasterActivity extends Activity implements OnClickListener {

	private int level;
	/**
	 * Static so other screens can reach it; volverainicio and iranivel stop, release and null it,
	 * and iraverificar halves its volume.
	 */
	public static MediaPlayer backgroundMusic;
	private int bonusPoints;
	private int dayOfYear;
	private int currentYear;
	/**
	 * Days since this user's last solve; 11 marks a clock that went backwards and always yields
	 * zero bonus.
	 */
	private int dayDifference;
	SharedPreferences readPrefs = null;
	SharedPreferences writePrefs = null;
	SharedPreferences.Editor prefsEditor = null;
	private TextView levelView;
	private TextView problemText;
	private TextView unitsHintView;
	/**
	 * Mirrors EnigmaActivity.puzzleIndex, which the rest of this code reads.
	 */
	private int puzzleIndex;
	private TextView preAnswerView;
	private String[] problemTexts;
	private String[] answers;
	private String[] unitHints;
	private String[] preAnswerTexts;
	private EditText answerInput;
	private AdView adView;
	/**
	 * Set on the first non-empty check so a second tap cannot score or navigate twice.
	 */
	private boolean answered; //la pregunta ya tiene respuesta en esta pantalla


	@Override
	public void onCreate (Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.l);
		//establecer botones
		final View buttonverificarmaster = findViewById(R.id.verificarmaster);
		buttonverificarmaster.setOnClickListener(this);
		final View buttonatrasenigmamaster = findViewById(R.id.atrasenigmamaster);
		buttonatrasenigmamaster.setOnClickListener(this);
		musicaenigmafondo();
		
		//iniciar datos
		if (MainMenuActivity.startingNewGame)
		{
			// A new game uses the newest user, who sits at index userCount - 1.
			EnigmaActivity.levelIndex = MainMenuActivity.userCount - 1;
		}
		else
		{
			// Otherwise the row chosen in UserSelectActivity is the user index.
			EnigmaActivity.levelIndex = UserSelectActivity.selectedRow;
		}
		this.setTitle (getText(R.string.zww) + " " + MainMenuActivity.userNames[EnigmaActivity.levelIndex]);
		// Local copy; guardadotrascorrecto raises it by one and writes it back.
		this.level = MainMenuActivity.masterQuestionLevel[EnigmaActivity.levelIndex];
		levelView = (TextView)findViewById(R.id.Textonivelmaster);
		problemText = (TextView)findViewById(R.id.Textodelenigmamaster);
		unitsHintView = (TextView)findViewById(R.id.unidadesrespuestaproblemamaster);
		preAnswerView = (TextView)findViewById(R.id.textoantesderespuestamaster);
		answerInput = (EditText)findViewById(R.id.Respuestaproblemamaster);
		levelView.setText(getText(R.string.tth) + " M" + this.level);
		// Cleared so the feedback screen never sees a result left from an earlier puzzle.
		EnigmaActivity.answerCorrect = false;
		this.adView = new AdView(this, AdSize.BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		LinearLayout layout = (LinearLayout)findViewById(R.id.anuncioenigmamaster);
		layout.addView(this.adView);
		this.adView.loadAd(new AdRequest());
		// Must run before the check below, because it sets EnigmaActivity.puzzleIndex.
		codigoaleatorioenigmamaster();
		
		//si no hay pregunta
		if (1 <= EnigmaActivity.puzzleIndex)
		{
			// Reached when puzzle 0 is already solved; the return stops onCreate before the string
			// arrays are indexed.
			Toast toastsupeni = Toast.makeText(this, R.string.fer, Toast.LENGTH_LONG);
			toastsupeni.setGravity(Gravity.CENTER, 0, 0);
			toastsupeni.show();
			volverainicio();
			return;
		}
		// These placeholders are replaced by the four resource arrays just below, which are read
		// in parallel by the same puzzle index.
		this.problemTexts = new String[1];
		this.answers = new String[1];
		this.unitHints = new String[1];
		this.preAnswerTexts = new String[1];
		this.problemTexts = getResources().getStringArray(R.array.nwn);
		this.answers = getResources().getStringArray(R.array.mwm);
		this.unitHints = getResources().getStringArray(R.array.uwu);
		this.preAnswerTexts = getResources().getStringArray(R.array.vwv);
		problemText.setText(this.problemTexts[EnigmaActivity.puzzleIndex]);
		unitsHintView.setText(this.unitHints[EnigmaActivity.puzzleIndex]);
		preAnswerView.setText(this.preAnswerTexts[EnigmaActivity.puzzleIndex]);
		
		//iniciar animaciones
		final Animation botabajo1 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
		final Animation botabajo2 = AnimationUtils.loadAnimation(this, R.anim.movizda);
				
		//mostrar botones
		new Handler().postDelayed(new Runnable() {public void run() {buttonverificarmaster.setVisibility(View.VISIBLE);buttonverificarmaster.startAnimation(botabajo1);	}
			}, 1000L);
		// The verify button appears after 1000 ms and the back button 500 ms later, each sliding
		// in with its own animation.
		new Handler().postDelayed(new Runnable() {public void run() {buttonatrasenigmamaster.setVisibility(View.VISIBLE);buttonatrasenigmamaster.startAnimation(botabajo2);	}
			}, 1500L);
		}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId())
		{
		case R.id.atrasenigmamaster:
			MainMenuActivity.inistartsoundbutton3();
			volverainicio();break;
		case R.id.verificarmaster:
			MainMenuActivity.inistartsoundbutton2();
			// Empty input only shows a toast and does not use up the single allowed check.
			if (this.answerInput.getText().toString().length() > 0)
			{
				if (this.answered) {break;} //solo se verifica una respuesta
				this.answered = true;
				// Exact, case- and whitespace-sensitive comparison: "12 " does not match "12".
				if (this.answerInput.getText().toString().equals(this.answers[EnigmaActivity.puzzleIndex]))
				{
					EnigmaActivity.answerCorrect = true;
					// Saving happens before the feedback screen opens, while puzzleIndex still
					// points at the solved puzzle.
					guardadotrascorrecto();
					iraverificar();
					// The isFinishing guard skips navigation if back was pressed during the delay;
					// volverainicio has then already released and nulled the music player.
					new Handler().postDelayed(new Runnable() {public void run() {if (!isFinishing()) {iranivel();}}}, 3500L);
				}
				else
				{
					EnigmaActivity.answerCorrect = false;
					iraverificar();
					// A wrong answer leads back to the main menu after the same 3.5 s delay.
					new Handler().postDelayed(new Runnable() {public void run() {if (!isFinishing()) {volverainicio();}}}, 3500L);
				}
			}
			else
			{
				Toast toast = Toast.makeText(this, R.string.vzn, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		}	
	}

	/**
	 * Scans from index 0, skipping puzzles flagged solved in memory or in preferences, and stops
	 * at the first unsolved one or at the array length. For example, if 0 and 1 are solved it
	 * stops at 2.
	 */
	private void codigoaleatorioenigmamaster() {
		
		//obtener posición
		this.puzzleIndex = 0;
		EnigmaActivity.puzzleIndex = this.puzzleIndex;
		//comprobar si esta enigma se ha resuelto
		this.readPrefs = SplashActivity.otherAppContext.getSharedPreferences("systeme01", Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
		while (EnigmaActivity.puzzleIndex < MainMenuActivity.masterEnigmaSolved[EnigmaActivity.levelIndex].length && (MainMenuActivity.masterEnigmaSolved[EnigmaActivity.levelIndex][EnigmaActivity.puzzleIndex] || this.readPrefs.getBoolean("enigmaresueltomasteruser" + (EnigmaActivity.levelIndex + 1) + "num" + EnigmaActivity.puzzleIndex, false)))
		{
			this.puzzleIndex++;
			EnigmaActivity.puzzleIndex = this.puzzleIndex;
		}
	}

	/**
	 * Computes the days since the last solve from year and day-of-year, using a fixed 365 days per
	 * year. That gap gives a bonus of 10 minus the gap for 0 to 9 days and 0 otherwise, added to a
	 * base 50.
	 */
	private void guardadotrascorrecto() {
		this.level += 1;
		//obtener fecha
		Calendar calenig = Calendar.getInstance();
		// The same year and day are used for the gap and then stored as the new last-use date.
		this.currentYear = calenig.get(Calendar.YEAR);
		this.dayOfYear = calenig.get(Calendar.DAY_OF_YEAR);
		//cargar preferencias
		this.writePrefs = SplashActivity.otherAppContext.getSharedPreferences("systeme01", Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
		this.prefsEditor = this.writePrefs.edit();
		//mensaje viaje al tiempo
		if (this.currentYear - MainMenuActivity.lastUseYears[EnigmaActivity.levelIndex] < 0)
		{
			// The current year is before the stored one, so a toast shows and no bonus is given.
			this.dayDifference = 11; //fuera del rango con bonus
			Toast toastcom = Toast.makeText(this, R.string.nwm, Toast.LENGTH_LONG);
			toastcom.setGravity(Gravity.CENTER, 0, 0);
			toastcom.show();
		}
		//comparativa tiempo
		else if (this.currentYear - MainMenuActivity.lastUseYears[EnigmaActivity.levelIndex] == 0 && this.dayOfYear - MainMenuActivity.lastUseDays[EnigmaActivity.levelIndex] < 0)
		{
			// Same year but an earlier day: treated the same way.
			this.dayDifference = 11; //fuera del rango con bonus
			Toast toastcom = Toast.makeText(this, R.string.nwm, Toast.LENGTH_LONG);
			toastcom.setGravity(Gravity.CENTER, 0, 0);
			toastcom.show();
		}
		else if (this.currentYear - MainMenuActivity.lastUseYears[EnigmaActivity.levelIndex] == 1 && this.dayOfYear - MainMenuActivity.lastUseDays[EnigmaActivity.levelIndex] < 0)
		{
			// Crossing one year boundary: last day 360, today day 3 gives 3 - 360 + 365 = 8 days,
			// bonus 2.
			this.dayDifference = this.dayOfYear - MainMenuActivity.lastUseDays[EnigmaActivity.levelIndex] + 365;
		}
		else
		{
			// Any other case: same year, day 40 after day 38 gives 2 days, bonus 8. A year later
			// on a later day gives 365 or more, so bonus 0.
			this.dayDifference = (this.currentYear - MainMenuActivity.lastUseYears[EnigmaActivity.levelIndex]) * 365 + (this.dayOfYear - MainMenuActivity.lastUseDays[EnigmaActivity.levelIndex]);
		}
		//calcular score
		if (this.dayDifference == 0)
		{this.bonusPoints = 10;} else if (this.dayDifference == 1)
		{this.bonusPoints = 9;} else if (this.dayDifference == 2)
		{this.bonusPoints = 8;} else if (this.dayDifference == 3)
		{this.bonusPoints = 7;} else if (this.dayDifference == 4)
		{this.bonusPoints = 6;} else if (this.dayDifference == 5)
		{this.bonusPoints = 5;} else if (this.dayDifference == 6)
		{this.bonusPoints = 4;} else if (this.dayDifference == 7)
		{this.bonusPoints = 3;} else if (this.dayDifference == 8)
		{this.bonusPoints = 2;} else if (this.dayDifference == 9)
		{this.bonusPoints = 1;} else {this.bonusPoints = 0;}
		//guardar datos
		MainMenuActivity.userScores[EnigmaActivity.levelIndex] = MainMenuActivity.userScores[EnigmaActivity.levelIndex] + 50 + this.bonusPoints;
		// The score has just been raised by 50 plus the bonus, for example 58 for a two-day gap.
		MainMenuActivity.masterQuestionLevel[EnigmaActivity.levelIndex] = this.level;
		MainMenuActivity.masterEnigmaSolved[EnigmaActivity.levelIndex][EnigmaActivity.puzzleIndex] = true;
		MainMenuActivity.lastUseYears[EnigmaActivity.levelIndex] = this.currentYear;
		MainMenuActivity.lastUseDays[EnigmaActivity.levelIndex] = this.dayOfYear;
		// Rank bands by score: up to 300, 900, 1500, 3000 and 4200, then the top rank. For
		// example, 950 falls in the third band.
		if (MainMenuActivity.userScores[EnigmaActivity.levelIndex] <= 300)
		{MainMenuActivity.userRanks[EnigmaActivity.levelIndex] = (String) getText(R.string.hht);}
		else if (MainMenuActivity.userScores[EnigmaActivity.levelIndex] <= 900)
		{MainMenuActivity.userRanks[EnigmaActivity.levelIndex] = (String) getText(R.string.llt);}
		else if (MainMenuActivity.userScores[EnigmaActivity.levelIndex] <= 1500)
		{MainMenuActivity.userRanks[EnigmaActivity.levelIndex] = (String) getText(R.string.iit);}
		else if (MainMenuActivity.userScores[EnigmaActivity.levelIndex] <= 3000)
		{MainMenuActivity.userRanks[EnigmaActivity.levelIndex] = (String) getText(R.string.jji);}
		else if (MainMenuActivity.userScores[EnigmaActivity.levelIndex] <= 4200)
		{MainMenuActivity.userRanks[EnigmaActivity.levelIndex] = (String) getText(R.string.ggi);}
		else
		{MainMenuActivity.userRanks[EnigmaActivity.levelIndex] = (String) getText(R.string.tti);}
		// Keys end in the user index plus one and mirror the static arrays so progress survives a
		// restart.
		prefsEditor.putInt("puntuacionusuarioconfig" + (EnigmaActivity.levelIndex + 1), MainMenuActivity.userScores[EnigmaActivity.levelIndex]);
		prefsEditor.putInt("nivelmasterquestion" + (EnigmaActivity.levelIndex + 1), MainMenuActivity.masterQuestionLevel[EnigmaActivity.levelIndex]);
		// The key codigoaleatorioenigmamaster checks, so this puzzle is skipped next time.
		prefsEditor.putBoolean("enigmaresueltomasteruser" + (EnigmaActivity.levelIndex + 1) + "num" + EnigmaActivity.puzzleIndex, true);
		prefsEditor.putInt("yearlastuse" + (EnigmaActivity.levelIndex + 1), this.currentYear);
		prefsEditor.putInt("dayofyearlastuse" + (EnigmaActivity.levelIndex + 1), this.dayOfYear);
		prefsEditor.putString("rangousuario" + (EnigmaActivity.levelIndex + 1), MainMenuActivity.userRanks[EnigmaActivity.levelIndex]);
		// commit writes synchronously before the screen changes.
		prefsEditor.commit();
	}
	
	/**
	 * Releases the music and replaces this screen with LevelResultActivity after a correct answer.
	 */
	private void iranivel() {
		
		backgroundMusic.stop();
		backgroundMusic.release();
		backgroundMusic = null;
		Intent IAENI02 = new Intent(this, LevelResultActivity.class);
		startActivity(IAENI02);
		overridePendingTransition(R.anim.movdcha, R.anim.smovdcha);
		finish();
	}

	/**
	 * Lowers the music and opens the feedback screen without finishing this one, so the delayed
	 * handler in onClick can still run.
	 */
	private void iraverificar() {
		backgroundMusic.setVolume(SplashActivity.soundVolume / 2.0F, SplashActivity.soundVolume / 2.0F);
		Intent startverif = new Intent(this, AnswerFeedbackActivity.class);
		startActivity(startverif);
		overridePendingTransition(R.anim.scalegra, 0);
	}

	/**
	 * Picks one of three tracks by musicTurn and advances the turn 1→2→3→1 for the next visit.
	 */
	private void musicaenigmafondo() {
		
		//comprobar música a reproducir y crearla
		if (MainMenuActivity.musicTurn == 1)
		{backgroundMusic = MediaPlayer.create(this, R.raw.menigma1);}
		else if (MainMenuActivity.musicTurn == 2)
		{backgroundMusic = MediaPlayer.create(this, R.raw.menigma2);}
		else
		{backgroundMusic = MediaPlayer.create(this, R.raw.menigma3);}
		//configurar música
		backgroundMusic.setLooping(true);
		// The player is created and configured even when music is off and is started only if
		// enabled, so the exit paths always have a player to stop.
		backgroundMusic.setVolume(SplashActivity.soundVolume, SplashActivity.soundVolume);
		if (SplashActivity.musicEnabled)
		{backgroundMusic.start();}
		//cambiar de música
		if (MainMenuActivity.musicTurn == 3)
		{MainMenuActivity.musicTurn = 1;}
		else
		{MainMenuActivity.musicTurn++;}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = false;
		// The button sound plays for any key, not only back.
		MainMenuActivity.inistartsoundbutton3();
			
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back goes through the same cleanup as the on-screen back button.
			volverainicio();
			handled = true;
		} else
		{handled = super.onKeyDown(keyCode, event);}
		return handled;
	}
	
	/**
	 * Every exit to the main menu passes here; it stops, releases and nulls the shared player
	 * before finishing this activity.
	 */
	private void volverainicio() {
		backgroundMusic.stop();
		backgroundMusic.release();
		backgroundMusic = null;
		Intent IAENI01 = new Intent(this, MainMenuActivity.class);
		startActivity(IAENI01);
		overridePendingTransition(R.anim.movizda, R.anim.smovizda);
		finish();
	}
}

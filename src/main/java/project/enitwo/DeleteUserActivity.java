/*
 * Shows up to ten stored users in a table and deletes the one whose row is tapped. onCreate looks
 * up the ten row views and eight parallel arrays of text views by index, fills them from the
 * static arrays held by MainMenuActivity, and then reveals the rows one by one on timers. A tap
 * sets the 1-based selectedRow and calls eliminarusuario, which ignores placeholder rows. For any
 * other row it lowers the user counter and shifts each later user's preference keys down one slot,
 * in the preferences reached through SplashActivity.otherAppContext. After a deletion, or on the
 * back key, volveratras opens MainMenuActivity and closes this screen.
 */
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
import android.widget.TextView;
import android.widget.Toast;

/**
 * Activity que muestra una lista de 10 filas con información de los usuarios, y permite seleccionar
 * una de ellas para borrar al usuario.
 */
public class DeleteUserActivity extends Activity implements View.OnClickListener{

	/**
	 * Both are assigned only inside eliminarusuario, so they stay null until a non-empty row is
	 * tapped, and they are reassigned on each deletion.
	 */
	SharedPreferences prefs = null;
    SharedPreferences.Editor prefsEditor = null;
    /**
     * These eight arrays run in parallel, indexed 0 to 9: entry i of each belongs to row i+1 of
     * the table and to the user at index i of the MainMenuActivity arrays.
     */
    private TextView[] userPoints;
    private TextView[] userLevel1;
    private TextView[] userLevel2;
    private TextView[] userLevel3;
    private TextView[] userLevel4;
    private TextView[] userMasterLevel;
    private TextView[] userActiveJokers;
    private TextView[] userNames;
    /**
     * selectedRow is 1-based (1 to 10) and matches the numbering of the stored preference keys.
     * rowIndex and enigmaIndex are fields reused as loop counters by both onCreate and
     * eliminarusuario, so no method should rely on their values between calls.
     */
    private int selectedRow, rowIndex, enigmaIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        // The layout must define the ten rows and all eighty text views looked up below, or the
        // casts and setText calls fail at runtime.
        setContentView(R.layout.i);
        setTitle(R.string.ggj);
        //Definimos y hacemos referencia a cada row del layout
        final  View fila1 = findViewById(R.id.tableRow21);
        // Every row shares this activity as its listener, and onClick tells them apart by view id.
        fila1.setOnClickListener(this);
        final  View fila2 = findViewById(R.id.tableRow22);
        fila2.setOnClickListener(this);
        final  View fila3 = findViewById(R.id.tableRow23);
        fila3.setOnClickListener(this);
        final  View fila4 = findViewById(R.id.tableRow24);
        fila4.setOnClickListener(this);
        final  View fila5 = findViewById(R.id.tableRow25);
        fila5.setOnClickListener(this);
        final  View fila6 = findViewById(R.id.tableRow26);
        fila6.setOnClickListener(this);
        final  View fila7 = findViewById(R.id.tableRow27);
        fila7.setOnClickListener(this);
        final  View fila8 = findViewById(R.id.tableRow28);
        fila8.setOnClickListener(this);
        final  View fila9 = findViewById(R.id.tableRow29);
        fila9.setOnClickListener(this);
        final  View fila10 = findViewById(R.id.tableRow210);
        fila10.setOnClickListener(this);
        //Definimos los textos con la puntuación de cada usuario
        userPoints = new TextView[MainMenuActivity.maxUsers];
        // Each array is sized by MainMenuActivity.maxUsers but filled with exactly ten entries.
        // The code therefore relies on maxUsers being 10: a smaller value throws on these
        // assignments, and a larger one leaves null slots that the fill loop would reach.
        userPoints[0] = (TextView) findViewById(R.id.Puntosdeusuario01);
        userPoints[1] = (TextView) findViewById(R.id.Puntosdeusuario02);
        userPoints[2] = (TextView) findViewById(R.id.Puntosdeusuario03);
        userPoints[3] = (TextView) findViewById(R.id.Puntosdeusuario04);
        userPoints[4] = (TextView) findViewById(R.id.Puntosdeusuario05);
        userPoints[5] = (TextView) findViewById(R.id.Puntosdeusuario06);
        userPoints[6] = (TextView) findViewById(R.id.Puntosdeusuario07);
        userPoints[7] = (TextView) findViewById(R.id.Puntosdeusuario08);
        userPoints[8] = (TextView) findViewById(R.id.Puntosdeusuario09);
        userPoints[9] = (TextView) findViewById(R.id.Puntosdeusuario10);
        //Definimos los textos del nivel 1
        userLevel1 = new TextView[MainMenuActivity.maxUsers];
        userLevel1[0] = (TextView) findViewById(R.id.Nivel1deusuario01);
        userLevel1[1] = (TextView) findViewById(R.id.Nivel1deusuario02);
        userLevel1[2] = (TextView) findViewById(R.id.Nivel1deusuario03);
        userLevel1[3] = (TextView) findViewById(R.id.Nivel1deusuario04);
        userLevel1[4] = (TextView) findViewById(R.id.Nivel1deusuario05);
        userLevel1[5] = (TextView) findViewById(R.id.Nivel1deusuario06);
        userLevel1[6] = (TextView) findViewById(R.id.Nivel1deusuario07);
        userLevel1[7] = (TextView) findViewById(R.id.Nivel1deusuario08);
        userLevel1[8] = (TextView) findViewById(R.id.Nivel1deusuario09);
        userLevel1[9] = (TextView) findViewById(R.id.Nivel1deusuario10);
        //Definimos los textos del nivel 2
        userLevel2 = new TextView[MainMenuActivity.maxUsers];
        userLevel2[0] = (TextView) findViewById(R.id.Nivel2deusuario01);
        userLevel2[1] = (TextView) findViewById(R.id.Nivel2deusuario02);
        userLevel2[2] = (TextView) findViewById(R.id.Nivel2deusuario03);
        userLevel2[3] = (TextView) findViewById(R.id.Nivel2deusuario04);
        userLevel2[4] = (TextView) findViewById(R.id.Nivel2deusuario05);
        userLevel2[5] = (TextView) findViewById(R.id.Nivel2deusuario06);
        userLevel2[6] = (TextView) findViewById(R.id.Nivel2deusuario07);
        userLevel2[7] = (TextView) findViewById(R.id.Nivel2deusuario08);
        userLevel2[8] = (TextView) findViewById(R.id.Nivel2deusuario09);
        userLevel2[9] = (TextView) findViewById(R.id.Nivel2deusuario10);
        //Definimos los textos del nivel 3
        userLevel3 = new TextView[MainMenuActivity.maxUsers];
        userLevel3[0] = (TextView) findViewById(R.id.Nivel3deusuario01);
        userLevel3[1] = (TextView) findViewById(R.id.Nivel3deusuario02);
        userLevel3[2] = (TextView) findViewById(R.id.Nivel3deusuario03);
        userLevel3[3] = (TextView) findViewById(R.id.Nivel3deusuario04);
        userLevel3[4] = (TextView) findViewById(R.id.Nivel3deusuario05);
        userLevel3[5] = (TextView) findViewById(R.id.Nivel3deusuario06);
        userLevel3[6] = (TextView) findViewById(R.id.Nivel3deusuario07);
        userLevel3[7] = (TextView) findViewById(R.id.Nivel3deusuario08);
        userLevel3[8] = (TextView) findViewById(R.id.Nivel3deusuario09);
        userLevel3[9] = (TextView) findViewById(R.id.Nivel3deusuario10);
        //Definimos los textos del nivel 4
        userLevel4 = new TextView[MainMenuActivity.maxUsers];
        userLevel4[0] = (TextView) findViewById(R.id.Nivel4deusuario01);
        userLevel4[1] = (TextView) findViewById(R.id.Nivel4deusuario02);
        userLevel4[2] = (TextView) findViewById(R.id.Nivel4deusuario03);
        userLevel4[3] = (TextView) findViewById(R.id.Nivel4deusuario04);
        userLevel4[4] = (TextView) findViewById(R.id.Nivel4deusuario05);
        userLevel4[5] = (TextView) findViewById(R.id.Nivel4deusuario06);
        userLevel4[6] = (TextView) findViewById(R.id.Nivel4deusuario07);
        userLevel4[7] = (TextView) findViewById(R.id.Nivel4deusuario08);
        userLevel4[8] = (TextView) findViewById(R.id.Nivel4deusuario09);
        userLevel4[9] = (TextView) findViewById(R.id.Nivel4deusuario10);
        //Definimos los textos del nivel master
        userMasterLevel = new TextView[MainMenuActivity.maxUsers];
        userMasterLevel[0] = (TextView) findViewById(R.id.Nivelmasterdeusuario01);
        userMasterLevel[1] = (TextView) findViewById(R.id.Nivelmasterdeusuario02);
        userMasterLevel[2] = (TextView) findViewById(R.id.Nivelmasterdeusuario03);
        userMasterLevel[3] = (TextView) findViewById(R.id.Nivelmasterdeusuario04);
        userMasterLevel[4] = (TextView) findViewById(R.id.Nivelmasterdeusuario05);
        userMasterLevel[5] = (TextView) findViewById(R.id.Nivelmasterdeusuario06);
        userMasterLevel[6] = (TextView) findViewById(R.id.Nivelmasterdeusuario07);
        userMasterLevel[7] = (TextView) findViewById(R.id.Nivelmasterdeusuario08);
        userMasterLevel[8] = (TextView) findViewById(R.id.Nivelmasterdeusuario09);
        userMasterLevel[9] = (TextView) findViewById(R.id.Nivelmasterdeusuario10);
        //Definimos los textos de comodines activos
        userActiveJokers = new TextView[MainMenuActivity.maxUsers];
        userActiveJokers[0] = (TextView) findViewById(R.id.Comodinesactivosusuario01);
        userActiveJokers[1] = (TextView) findViewById(R.id.Comodinesactivosusuario02);
        userActiveJokers[2] = (TextView) findViewById(R.id.Comodinesactivosusuario03);
        userActiveJokers[3] = (TextView) findViewById(R.id.Comodinesactivosusuario04);
        userActiveJokers[4] = (TextView) findViewById(R.id.Comodinesactivosusuario05);
        userActiveJokers[5] = (TextView) findViewById(R.id.Comodinesactivosusuario06);
        userActiveJokers[6] = (TextView) findViewById(R.id.Comodinesactivosusuario07);
        userActiveJokers[7] = (TextView) findViewById(R.id.Comodinesactivosusuario08);
        userActiveJokers[8] = (TextView) findViewById(R.id.Comodinesactivosusuario09);
        userActiveJokers[9] = (TextView) findViewById(R.id.Comodinesactivosusuario10);
        //Definimos los textos con el nombre de cada usuario
        userNames = new TextView[MainMenuActivity.maxUsers];
        userNames[0] = (TextView) findViewById(R.id.Usuariolista01);
        userNames[1] = (TextView) findViewById(R.id.Usuariolista02);
        userNames[2] = (TextView) findViewById(R.id.Usuariolista03);
        userNames[3] = (TextView) findViewById(R.id.Usuariolista04);
        userNames[4] = (TextView) findViewById(R.id.Usuariolista05);
        userNames[5] = (TextView) findViewById(R.id.Usuariolista06);
        userNames[6] = (TextView) findViewById(R.id.Usuariolista07);
        userNames[7] = (TextView) findViewById(R.id.Usuariolista08);
        userNames[8] = (TextView) findViewById(R.id.Usuariolista09);
        userNames[9] = (TextView) findViewById(R.id.Usuariolista10);
        //Posicionamos todos los datos de todos los usuarios en las filas correspondientes
        for (rowIndex = 0; rowIndex < MainMenuActivity.maxUsers; rowIndex++) {
            //Ponemos los puntos totales que corresponden a cada usuario
            userPoints[rowIndex].setText("" + MainMenuActivity.userScores[rowIndex]);
            //Ponemos el progreso de cada nivel del usuario
            userLevel1[rowIndex].setText("" + MainMenuActivity.level1Progress[rowIndex]);
            // Each number is joined to an empty string to turn the int into text, because setText
            // given a bare int would treat it as a string resource id.
            userLevel2[rowIndex].setText("" + MainMenuActivity.level2Progress[rowIndex]);
            userLevel3[rowIndex].setText("" + MainMenuActivity.level3Progress[rowIndex]);
            userLevel4[rowIndex].setText("" + MainMenuActivity.level4Progress[rowIndex]);
            //Ponemos el nivel master asociado al usuario
            userMasterLevel[rowIndex].setText("" + MainMenuActivity.masterQuestionLevel[rowIndex]);
            //Ponemos el número de comodines activos
            userActiveJokers[rowIndex].setText("" + MainMenuActivity.totalActiveJokers[rowIndex]);
            //Cargamos el nombre del usuario
            userNames[rowIndex].setText(MainMenuActivity.userNames[rowIndex]);
        }
        //Definimos las animaciones que se usarán para las filas al ser mostradas
        final  Animation entrada1 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
        // Each row gets its own Animation instance from the same resource, so each staggered start
        // below runs its animation on its own timeline.
        final  Animation entrada2 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
        final  Animation entrada3 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
        final  Animation entrada4 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
        final  Animation entrada5 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
        final  Animation entrada6 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
        final  Animation entrada7 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
        final  Animation entrada8 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
        final  Animation entrada9 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
        final  Animation entrada10 = AnimationUtils.loadAnimation(this, R.anim.movdcha);
        //Hacemos que las filas aparezcan con un retraso tras cargar la actividad
        new Handler().postDelayed(new Runnable(){
            public void run(){
                // Rows become visible only when their timer fires, every 250 ms from 250 ms to
                // 2500 ms, so the tenth row appears about 2.5 s after onCreate.
                fila1.setVisibility(View.VISIBLE);
                fila1.startAnimation(entrada1);
            }
        }, 250L);
        new Handler().postDelayed(new Runnable(){
            public void run(){
                fila2.setVisibility(View.VISIBLE);
                fila2.startAnimation(entrada2);
            }
        }, 500L);
        new Handler().postDelayed(new Runnable(){
            public void run(){
                fila3.setVisibility(View.VISIBLE);
                fila3.startAnimation(entrada3);
            }
        }, 750L);
        new Handler().postDelayed(new Runnable(){
            public void run(){
                fila4.setVisibility(View.VISIBLE);
                fila4.startAnimation(entrada4);
            }
        }, 1000L);
        new Handler().postDelayed(new Runnable(){
            public void run(){
                fila5.setVisibility(View.VISIBLE);
                fila5.startAnimation(entrada5);
            }
        }, 1250L);
        new Handler().postDelayed(new Runnable(){
            public void run(){
                fila6.setVisibility(View.VISIBLE);
                fila6.startAnimation(entrada6);
            }
        }, 1500L);
        new Handler().postDelayed(new Runnable(){
            public void run(){
                fila7.setVisibility(View.VISIBLE);
                fila7.startAnimation(entrada7);
            }
        }, 1750L);
        new Handler().postDelayed(new Runnable(){
            public void run(){
                fila8.setVisibility(View.VISIBLE);
                fila8.startAnimation(entrada8);
            }
        }, 2000L);
        new Handler().postDelayed(new Runnable(){
            public void run(){
                fila9.setVisibility(View.VISIBLE);
                fila9.startAnimation(entrada9);
            }
        }, 2250L);
        new Handler().postDelayed(new Runnable(){
            public void run(){
                fila10.setVisibility(View.VISIBLE);
                fila10.startAnimation(entrada10);
            }
        }, 2500L);
    }

    //Método utilizado para borrar al usuario seleccionado
    public void onClick(View selectedView){
        // The row ids map to selectedRow 1 to 10 in table order. A click on any other view matches
        // no case and does nothing.
        switch (selectedView.getId()) {
            case R.id.tableRow21:
                // The button sound plays before the empty-row check, so it also sounds when the
                // tapped row turns out to be a placeholder.
                MainMenuActivity.inistartsoundbutton2();
                selectedRow = 1;
                eliminarusuario();
                break;
            case R.id.tableRow22:
                MainMenuActivity.inistartsoundbutton2();
                selectedRow = 2;
                eliminarusuario();
                break;
            case R.id.tableRow23:
                MainMenuActivity.inistartsoundbutton2();
                selectedRow = 3;
                eliminarusuario();
                break;
            case R.id.tableRow24:
                MainMenuActivity.inistartsoundbutton2();
                selectedRow = 4;
                eliminarusuario();
                break;
            case R.id.tableRow25:
                MainMenuActivity.inistartsoundbutton2();
                selectedRow = 5;
                eliminarusuario();
                break;
            case R.id.tableRow26:
                MainMenuActivity.inistartsoundbutton2();
                selectedRow = 6;
                eliminarusuario();
                break;
            case R.id.tableRow27:
                MainMenuActivity.inistartsoundbutton2();
                selectedRow = 7;
                eliminarusuario();
                break;
            case R.id.tableRow28:
                MainMenuActivity.inistartsoundbutton2();
                selectedRow = 8;
                eliminarusuario();
                break;
            case R.id.tableRow29:
                MainMenuActivity.inistartsoundbutton2();
                selectedRow = 9;
                eliminarusuario();
                break;
            case R.id.tableRow210:
                MainMenuActivity.inistartsoundbutton2();
                selectedRow = 10;
                eliminarusuario();
                break;
        }
    }

    //Método que permite "borrar" al usuario asociado a una fila, si la fila no está vacía
    private void eliminarusuario(){
        // A name of "----" marks an unused slot. Because selectedRow is 1-based, it is lowered by
        // one to index the text view array; for example, the fifth row reads userNames[4].
        // contentEquals compares directly against the CharSequence shown in the view.
        if(!"----".contentEquals(userNames[selectedRow -1].getText())) {
            //Abrimos las preferencias compartidas del juego para escribir en ellas
            prefs = SplashActivity.otherAppContext.getSharedPreferences("systeme01", Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
            // Every write goes through this one editor and takes effect only at the commit after
            // the loop, while every read still goes to prefs, which keeps the old values until
            // then.
            prefsEditor = prefs.edit();
            //Eliminamos al usuario seleccionado
            MainMenuActivity.userCount--;
            //Escribimos el nuevo valor en el contador de usuarios
            prefsEditor.putInt("numerodeusuarios", MainMenuActivity.userCount);
            //Eliminar al usuario implica hacer un loop desde el número (de 1-10) de la fila seleccionada hasta el final (desplazando los datos hacia arriba)
            for (rowIndex = selectedRow; rowIndex < MainMenuActivity.userCount + 1; rowIndex++) {
                //Hacemos del usuario con preferencia el numero i, el usuario i+1, para que los datos se desplacen de forma correspondiente
                prefsEditor.putString("usuarioconfig" + rowIndex, prefs.getString("usuarioconfig" + (rowIndex + 1), "----"));
                // The counter has already been lowered, so the loop runs from selectedRow up to
                // the old user count. For example, with 5 users and row 2 tapped, userCount
                // becomes 4 and rowIndex takes 2, 3 and 4, copying slot 3 into 2, slot 4 into 3
                // and slot 5 into 4. Because each read comes from prefs before the commit, each
                // copy sees the original data even after an earlier pass has queued a write to
                // that slot. The keys of the old last slot are not rewritten.
                prefsEditor.putInt("puntuacionusuarioconfig" + rowIndex, prefs.getInt("puntuacionusuarioconfig" + (rowIndex + 1), 0));
                // When a source key is missing, the read falls back to "----", 0 or false, so
                // shifting from a slot that was never written stores those defaults.
                prefsEditor.putInt("yearcreacionusuario" + rowIndex, prefs.getInt("yearcreacionusuario" + (rowIndex + 1), 0));
                prefsEditor.putInt("dayofyearcreacionusuario" + rowIndex, prefs.getInt("dayofyearcreacionusuario" + (rowIndex + 1), 0));
                prefsEditor.putInt("nivele1usuarioconfig" + rowIndex, prefs.getInt("nivele1usuarioconfig" + (rowIndex + 1), 0));
                prefsEditor.putInt("nivele2usuarioconfig" + rowIndex, prefs.getInt("nivele2usuarioconfig" + (rowIndex + 1), 0));
                prefsEditor.putInt("nivele3usuarioconfig" + rowIndex, prefs.getInt("nivele3usuarioconfig" + (rowIndex + 1), 0));
                prefsEditor.putInt("nivele4usuarioconfig" + rowIndex, prefs.getInt("nivele4usuarioconfig" + (rowIndex + 1), 0));
                // The solved flags of the four levels are copied for enigmaSlotCount entries each,
                // under keys such as enigmaresueltoe1user2num0 for level 1, slot 2, enigma 0.
                for (enigmaIndex = 0; enigmaIndex < MainMenuActivity.enigmaSlotCount; enigmaIndex++) {
                    prefsEditor.putBoolean("enigmaresueltoe1user" + rowIndex + "num" + enigmaIndex, prefs.getBoolean("enigmaresueltoe1user" + (rowIndex + 1) + "num" + enigmaIndex, false));
                    prefsEditor.putBoolean("enigmaresueltoe2user" + rowIndex + "num" + enigmaIndex, prefs.getBoolean("enigmaresueltoe2user" + (rowIndex + 1) + "num" + enigmaIndex, false));
                    prefsEditor.putBoolean("enigmaresueltoe3user" + rowIndex + "num" + enigmaIndex, prefs.getBoolean("enigmaresueltoe3user" + (rowIndex + 1) + "num" + enigmaIndex, false));
                    prefsEditor.putBoolean("enigmaresueltoe4user" + rowIndex + "num" + enigmaIndex, prefs.getBoolean("enigmaresueltoe4user" + (rowIndex + 1) + "num" + enigmaIndex, false));
                }
                prefsEditor.putBoolean("3comodinesobtenidos" + rowIndex, prefs.getBoolean("3comodinesobtenidos" + (rowIndex + 1), false));
                prefsEditor.putBoolean("6comodinesobtenidos" + rowIndex, prefs.getBoolean("6comodinesobtenidos" + (rowIndex + 1), false));
                // The six joker flags, numbered 0 to 5, move with the user; here enigmaIndex
                // serves only as a plain counter.
                for (enigmaIndex = 0; enigmaIndex < 6; enigmaIndex++) {
                    prefsEditor.putBoolean("comodin" + enigmaIndex + "activouser" + (rowIndex), prefs.getBoolean("comodin" + enigmaIndex + "activouser" + (rowIndex + 1), false));
                }
                // The joker total, last-use date and rank are copied exactly as stored; none of
                // them is recomputed for the new slot number.
                prefsEditor.putInt("totalcomodinesactivos" + rowIndex, prefs.getInt("totalcomodinesactivos" + (rowIndex + 1), 0));
                prefsEditor.putInt("yearlastuse" + rowIndex, prefs.getInt("yearlastuse" + (rowIndex + 1), 0));
                prefsEditor.putInt("dayofyearlastuse" + rowIndex, prefs.getInt("dayofyearlastuse" + (rowIndex + 1), 0));
                prefsEditor.putString("rangousuario" + rowIndex, prefs.getString("rangousuario" + (rowIndex + 1), "----"));
                // In these keys the level and the slot are joined with no separator: level 1 of
                // slot 10 becomes comodinobtenidoe110, and level 2 of slot 3 becomes
                // comodinobtenidoe23.
                for (enigmaIndex = 1; enigmaIndex <= 4; enigmaIndex++) {
                    prefsEditor.putBoolean("comodinobtenidoe" + enigmaIndex + rowIndex, prefs.getBoolean("comodinobtenidoe" + enigmaIndex + (rowIndex + 1), false));
                }
                prefsEditor.putInt("seg1" + rowIndex, prefs.getInt("seg1" + (rowIndex + 1), 0));
                prefsEditor.putInt("seg2" + rowIndex, prefs.getInt("seg2" + (rowIndex + 1), 0));
                prefsEditor.putInt("nivelmasterquestion" + rowIndex, prefs.getInt("nivelmasterquestion" + (rowIndex + 1), 0));
                // This loop makes a single pass with enigmaIndex 0, so only the first master
                // enigma flag is shifted.
                for (enigmaIndex = 0; enigmaIndex < 1; enigmaIndex++) {
                    prefsEditor.putBoolean("enigmaresueltomasteruser" + rowIndex + "num" + enigmaIndex, prefs.getBoolean("enigmaresueltomasteruser" + (rowIndex + 1) + "num" + enigmaIndex, false));
                }
            }
            // commit writes synchronously and only once the whole shift is queued, so the new
            // counter and every moved key are saved together; nothing is stored before this line.
            prefsEditor.commit();
            //Notificamos de que el usuario ha sido eliminado
            Toast toasteli = Toast.makeText(getApplicationContext(), R.string.nvv, Toast.LENGTH_LONG);
            // The toast is centered both horizontally and vertically instead of showing at its
            // default position.
            toasteli.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
            toasteli.show();
            //Vamos atrás con la animación deseada
            volveratras();
        }else{
            //Mostramos un mensaje indicando que la accion seleccionada no es valida
            Toast toastnoeli = Toast.makeText(getApplicationContext(), R.string.wzm, Toast.LENGTH_LONG);
            // This branch is reached for a placeholder row: nothing is written, and the activity
            // stays open so that another row can be chosen.
            toastnoeli.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
            toastnoeli.show();
        }
    }

    //Método utilizado para volver a la actividad previa
    private void volveratras(){
        //Volvemos atrás
        Intent volvercom = new Intent (this,MainMenuActivity.class);
        // MainMenuActivity is started with a plain intent, and this activity then finishes so it
        // leaves the back stack.
        startActivity(volvercom);
        // The transition override follows startActivity directly, so it applies to this switch
        // between the two screens.
        overridePendingTransition(R.anim.movizda, R.anim.smovizda);
        finish();
    }

    //Método para manejar hardkey back para volver siempre atrás
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The sound plays for every key press that reaches this method, not only for the back key.
        MainMenuActivity.inistartsoundbutton3();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //Pulsamos botón atrás y se hace lo mismo (anim y finish)
            volveratras();
            // Returning true consumes the back key, so the default back handling does not also run
            // after volveratras.
            return true;
        } else {
            //Si no, se usa el comportamiento por defecto
            return super.onKeyDown(keyCode, event);
        }
    }
}

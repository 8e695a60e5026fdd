/*
 * Lets the player type a code for the current level and, when it matches one of six static strings
 * on EncodeActivity, grants jokers by writing flags and counts into the "systeme01" shared
 * preferences and mirroring them into static arrays on MainMenuActivity. onCreate opens
 * EncodeActivity at once and slides the four buttons into view one after another, and onClick
 * routes the two store buttons, back and accept. An accepted code sets one static pending flag and
 * shows CorrectAnswerActivity. After 3.5 seconds actualizarcomodinesusuario reads that flag,
 * commits the grant and returns to EnigmaActivity. Every per-level key ends in
 * EnigmaActivity.levelIndex+1, so level index 0 uses the suffix 1.
 */
package project.enitwo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Screen where a joker code is typed and checked; it listens to its own four buttons.
 */
public class CodeEntryActivity extends Activity implements View.OnClickListener
{
	
	/**
	 * Text of the input box, captured only when accept is pressed with a non-empty box.
	 */
	private String enteredCode;
	private EditText codeInput;
	/**
	 * Used only by onClick to check earlier grants and the active total before a code is accepted.
	 */
	SharedPreferences readPrefs = null;
	/**
	 * prefs and prefsEditor are opened in actualizarcomodinesusuario; slot checks read from prefs,
	 * which still holds the committed state, while every change goes through the editor.
	 */
	SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor = null;
	/**
	 * Static flags that carry the accepted grant from onClick to the delayed
	 * actualizarcomodinesusuario call. At most one is set per accept, and if several were true
	 * only the first in the order three, six, E1, E2, E3, E4 would be applied.
	 */
	public static Boolean pendingThreeJokers;
	public static Boolean pendingSixJokers;
	public static Boolean pendingJokerE1;
	public static Boolean pendingJokerE2;
	public static Boolean pendingJokerE3;
	public static Boolean pendingJokerE4;
	/**
	 * slotIndex walks joker slot numbers from 0 while activatedCount counts how many slots have
	 * been switched on in the current grant.
	 */
	private int slotIndex;
	private int activatedCount;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e);
		setTitle(R.string.zwz);
		final View buttobtenerseiscomodk=findViewById(R.id.btobtenerseiscomod);
		buttobtenerseiscomodk.setOnClickListener(this);
		final View buttobtenertrescomodk=findViewById(R.id.btobtenertrescomod);
		buttobtenertrescomodk.setOnClickListener(this);
		final View buttatrask=findViewById(R.id.btatrascodigo);
		buttatrask.setOnClickListener(this);
		final View buttaceptark=findViewById(R.id.btaceptarcodigo);
		buttaceptark.setOnClickListener(this);
		// The flags are static and outlive any instance, so they are cleared here; only a code
		// accepted on this screen can then trigger a grant.
		pendingThreeJokers=false;
		pendingSixJokers=false;
		pendingJokerE1=false;
		pendingJokerE2=false;
		pendingJokerE3=false;
		pendingJokerE4=false;
		codeInput=(EditText)findViewById(R.id.Cuadrocodigo);
		// Each button gets its own Animation object: two slide to the right and two to the left.
		final Animation botabajocomk1=AnimationUtils.loadAnimation(this,R.anim.movdcha);
		final Animation botabajocomk2=AnimationUtils.loadAnimation(this,R.anim.movdcha);
		final Animation botabajocomk3=AnimationUtils.loadAnimation(this,R.anim.movizda);
		final Animation botabajocomk4=AnimationUtils.loadAnimation(this,R.anim.movizda);
		// The buttons appear at 1000, 1500, 2000 and 2500 ms, and each one is made visible before
		// its animation starts.
		new Handler().postDelayed(new Runnable() {
			 public void run() {
				 buttobtenerseiscomodk.setVisibility(View.VISIBLE);
				buttobtenerseiscomodk.startAnimation(botabajocomk3);
			 }
		 }, 1000);	
	   new Handler().postDelayed(new Runnable() {
		 public void run() {
			 buttobtenertrescomodk.setVisibility(View.VISIBLE);
			buttobtenertrescomodk.startAnimation(botabajocomk1);
		 }
		}, 1500);	
	   new Handler().postDelayed(new Runnable() {
		 public void run() {
			 buttatrask.setVisibility(View.VISIBLE);
			buttatrask.startAnimation(botabajocomk4);
		 }
		}, 2000);	
	   new Handler().postDelayed(new Runnable() {
		 public void run() {
		   buttaceptark.setVisibility(View.VISIBLE);
			buttaceptark.startAnimation(botabajocomk2);
		 }
		}, 2500);		   
	   // EncodeActivity is started right away, on top of this screen, without finishing it.
	   Intent startcodificark= new Intent(this, EncodeActivity.class); 
	   startActivity(startcodificark);
	}

	
	@Override
    public void onClick(View v)
    {
    	// The two store buttons open a listing, back returns to EnigmaActivity, and accept
    	// validates the typed code.
    	switch (v.getId())
		{
		   case R.id.btobtenerseiscomod:
			// Each button plays a click sound through MainMenuActivity before it acts.
			MainMenuActivity.inistartsoundbutton1();	
		    abrirapliseiscomodines();			
        break;
        case R.id.btobtenertrescomod:
    		MainMenuActivity.inistartsoundbutton1();
    	   abriraplitrescomodines();	  
    	break;
        case R.id.btatrascodigo:
    		MainMenuActivity.inistartsoundbutton3();  
        	volverainiciok();	
        break;
        case R.id.btaceptarcodigo:
    		MainMenuActivity.inistartsoundbutton2();  
        // An empty box only shows the nvz toast and the screen stays open.
        if(codeInput.getText().toString().length()>0)
				{
       		 enteredCode=codeInput.getText().toString();			
       		 // MODE_MULTI_PROCESS makes getSharedPreferences reload the file if it changed on
       		 // disk, so the checks below see values written by other processes.
       		 readPrefs = SplashActivity.otherAppContext.getSharedPreferences("systeme01", Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
	                 // Three-joker code. It is refused if it was already redeemed for this level,
	                 // or if more than 3 jokers are active. For example, a total of 4 shows vwz,
	                 // while a total of 3 is accepted and later becomes 6.
	                 if(enteredCode.equals(EncodeActivity.encodedFifth))
	                 {
	                	 if(readPrefs.getBoolean("3comodinesobtenidos"+(EnigmaActivity.levelIndex+1),false))
	        	    		 {
						    	Toast toastk3 = Toast.makeText(CodeEntryActivity.this, R.string.wzv, Toast.LENGTH_SHORT);
								toastk3.setGravity(Gravity.CENTER, 0, 0);
								toastk3.show();
				        		 volverainiciok();
	        	    		 }
	        	    	 else 	
	        	    	 {
	        	    		 // The limit is 3 because this grant adds 3 slots, which keeps the
	        	    		 // total at or below 6.
	        	    		 if(readPrefs.getInt("totalcomodinesactivos"+(EnigmaActivity.levelIndex+1),0)>3) 
	        	    			 {
	        	    			  Toast toastkg3 = Toast.makeText(CodeEntryActivity.this, R.string.vwz, Toast.LENGTH_SHORT);
        			        		 toastkg3.setGravity(Gravity.CENTER, 0, 0);
        			        		 toastkg3.show();
                   		 volverainiciok();
	        	    			 }
	        	    		 else
	        	    		  {      	    				 
	        	    		     // The flag is set before CorrectAnswerActivity opens; the grant
	        	    		     // is written 3500 ms later on the UI thread, and this activity is
	        	    		     // not finished in between.
	        	    		     pendingThreeJokers=true;
	        	    		     iraverificarcomodines();
	        	    		     new Handler().postDelayed(new Runnable() {
	        	    			 public void run() {
	        	    				 actualizarcomodinesusuario();
	        	    			 }
	        	    		     	}, 3500);
	        	    		 }
	        	    	 }
	                 }
	            else if(enteredCode.equals(EncodeActivity.encodedSixth))
	             {
	            	 if(readPrefs.getBoolean("6comodinesobtenidos"+(EnigmaActivity.levelIndex+1),false))
	        		 {
						Toast toastk6 = Toast.makeText(CodeEntryActivity.this, R.string.zwv, Toast.LENGTH_SHORT);
						toastk6.setGravity(Gravity.CENTER, 0, 0);
						toastk6.show();	
	        		    volverainiciok();
	        		 }
	        	    		 else 	
	        	    		 {
	        	    			 // The six-joker grant sets slots 0 to 5 directly, so it is
	        	    			 // allowed only from a total of 0.
	        	    			 if(readPrefs.getInt("totalcomodinesactivos"+(EnigmaActivity.levelIndex+1),0)>0) 
	      	    			 	{
	        	    				Toast toastkg6 = Toast.makeText(CodeEntryActivity.this, R.string.vwz, Toast.LENGTH_SHORT);
	        	                    toastkg6.setGravity(Gravity.CENTER, 0, 0);
	        	                    toastkg6.show();
	        	    			    volverainiciok();
	      	    			 	}
	        	    			 else
	        	    			 {
	        	    				 pendingSixJokers=true;
	        	    				 iraverificarcomodines();
	            	    		     new Handler().postDelayed(new Runnable() {
	            	    			 public void run() {
	            	    				 actualizarcomodinesusuario();
	            	    			 }
	            	    		     	}, 3500);
	        	    			 }
	        	    		 }
	             }
                 else if(enteredCode.equals(EncodeActivity.encodedFirst))
                 {
                	 if(readPrefs.getBoolean("comodinobtenidoe1"+(EnigmaActivity.levelIndex+1),false))
        		 {
        		    Toast toastk112 = Toast.makeText(CodeEntryActivity.this, R.string.zvu, Toast.LENGTH_SHORT);
					toastk112.setGravity(Gravity.CENTER, 0, 0);
					toastk112.show();	
        		    volverainiciok();
        		 }
        	    		 else 	
        	    		 {
        	    			 if(readPrefs.getInt("totalcomodinesactivos"+(EnigmaActivity.levelIndex+1),0)>5) 
      	    			 	{
        	    				Toast toastkg112 = Toast.makeText(CodeEntryActivity.this, R.string.vwz, Toast.LENGTH_SHORT);
        	                    toastkg112.setGravity(Gravity.CENTER, 0, 0);
        	                    toastkg112.show();
        	    			    volverainiciok();
      	    			 	}
        	    			 else
        	    			 {
        	    				 pendingJokerE1=true;
        	    				 iraverificarcomodines();
            	    		     new Handler().postDelayed(new Runnable() {
            	    			 public void run() {
            	    				 actualizarcomodinesusuario();
            	    			 }
            	    		     	}, 3500);
        	    			 }
        	    		 }
                 }
                 else if(enteredCode.equals(EncodeActivity.encodedSecond))
                 {
                	 if(readPrefs.getBoolean("comodinobtenidoe2"+(EnigmaActivity.levelIndex+1),false))
        		 {
        		    Toast toastk122 = Toast.makeText(CodeEntryActivity.this, R.string.nwv, Toast.LENGTH_SHORT);
					toastk122.setGravity(Gravity.CENTER, 0, 0);
					toastk122.show();
        		    volverainiciok();
        		 }
        	    		 else 	
        	    		 {
        	    			 if(readPrefs.getInt("totalcomodinesactivos"+(EnigmaActivity.levelIndex+1),0)>5) 
      	    			 	{
        	    				Toast toastkg122 = Toast.makeText(CodeEntryActivity.this, R.string.vwz, Toast.LENGTH_SHORT);
        	                    toastkg122.setGravity(Gravity.CENTER, 0, 0);
        	                    toastkg122.show();
        	    			    volverainiciok();
      	    			 	}
        	    			 else
        	    			 {
        	    				 pendingJokerE2=true;
        	    				 iraverificarcomodines();
            	    		     new Handler().postDelayed(new Runnable() {
            	    			 public void run() {
            	    				 actualizarcomodinesusuario();
            	    			 }
            	    		     	}, 3500);
        	    			 }
        	    		 }	
                 }
                 else if(enteredCode.equals(EncodeActivity.encodedThird))
                 {
                	 if(readPrefs.getBoolean("comodinobtenidoe3"+(EnigmaActivity.levelIndex+1),false))
           		 {
           		    Toast toastk132 = Toast.makeText(CodeEntryActivity.this, R.string.mwv, Toast.LENGTH_SHORT);
   					toastk132.setGravity(Gravity.CENTER, 0, 0);
   					toastk132.show();
           		    volverainiciok();
           		 }
           	    		 else 	
           	    		 {
           	    			 if(readPrefs.getInt("totalcomodinesactivos"+(EnigmaActivity.levelIndex+1),0)>5) 
         	    			 	{
           	    				Toast toastkg132 = Toast.makeText(CodeEntryActivity.this, R.string.vwz, Toast.LENGTH_SHORT);
           	                    toastkg132.setGravity(Gravity.CENTER, 0, 0);
           	                    toastkg132.show();
           	    			    volverainiciok();
         	    			 	}
           	    			 else
           	    			 {
           	    				 pendingJokerE3=true;
           	    				 iraverificarcomodines();
               	    		     new Handler().postDelayed(new Runnable() {
               	    			 public void run() {
               	    				 actualizarcomodinesusuario();
               	    			 }
               	    		     	}, 3500);
           	    			 }
           	    		 }
                 }
                 else if(enteredCode.equals(EncodeActivity.encodedFourth))
                 {
                	 if(readPrefs.getBoolean("comodinobtenidoe4"+(EnigmaActivity.levelIndex+1),false))
           		 {
           		    Toast toastk142 = Toast.makeText(CodeEntryActivity.this, R.string.uwv, Toast.LENGTH_SHORT);
   					toastk142.setGravity(Gravity.CENTER, 0, 0);
   					toastk142.show();	
           		    volverainiciok();
           		 }
           	    		 else 	
           	    		 {
           	    			 if(readPrefs.getInt("totalcomodinesactivos"+(EnigmaActivity.levelIndex+1),0)>5) 
         	    			 	{
           	    				Toast toastkg142 = Toast.makeText(CodeEntryActivity.this, R.string.vwz, Toast.LENGTH_SHORT);
           	                    toastkg142.setGravity(Gravity.CENTER, 0, 0);
           	                    toastkg142.show();
           	    			    volverainiciok();
         	    			 	}
           	    			 else
           	    			 {
           	    				 pendingJokerE4=true;
           	    				 iraverificarcomodines();
               	    		     new Handler().postDelayed(new Runnable() {
               	    			 public void run() {
               	    				 actualizarcomodinesusuario();
               	    			 }
               	    		     	}, 3500);
           	    			 }
           	    		 }
                 }
            else
            {
				// Any non-empty text that matches none of the six codes shows the hhh toast, and
				// the screen stays open for another try.
				Toast toastk1 = Toast.makeText(CodeEntryActivity.this, R.string.hhh, Toast.LENGTH_SHORT);
				toastk1.setGravity(Gravity.CENTER, 0, 0);
		        toastk1.show();
			}
        }
        else
        {
			Toast toastk2 = Toast.makeText(CodeEntryActivity.this, R.string.nvz, Toast.LENGTH_SHORT);
			toastk2.setGravity(Gravity.CENTER, 0, 0);
			toastk2.show();

		}
        
        break;
    	}
   }
   
    /**
     * Applies the grant chosen in onClick. It marks the code as redeemed, switches on joker slots
     * in both the preferences and MainMenuActivity.jokerActivated, updates the active total, and
     * sets securityAnswer2 to four times that total. Everything is committed in one batch, then
     * the screen returns to EnigmaActivity.
     */
    public void actualizarcomodinesusuario()
    {
       prefs = SplashActivity.otherAppContext.getSharedPreferences("systeme01", Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
	   prefsEditor = prefs.edit(); 
	   
	    if(pendingThreeJokers==true)
		{	  
		     // The redeemed flag is written before the slots, but nothing reaches disk until the
		     // commit at the end.
		     prefsEditor.putBoolean("3comodinesobtenidos"+(EnigmaActivity.levelIndex+1), true);    
		     MainMenuActivity.threeJokersObtained[EnigmaActivity.levelIndex]=true;
		     //Activar tres comodines
			   slotIndex=0;
			   activatedCount=0;
			   // Turns on the first three inactive slots counting up from 0. For example, with
			   // slots 0 and 2 already active it switches on 1, 3 and 4, and slotIndex ends at 5.
			   while(activatedCount < 3)
			   {
				 if(prefs.getBoolean("comodin"+slotIndex+"activouser"+(EnigmaActivity.levelIndex+1),false) == false)
				 {
		            prefsEditor.putBoolean("comodin"+slotIndex+"activouser"+(EnigmaActivity.levelIndex+1), true);
		            MainMenuActivity.jokerActivated[EnigmaActivity.levelIndex][slotIndex]=true;
		           activatedCount++;
				 }
		         slotIndex++;
				 }       
		    // The total grows by 3 rather than being recounted from the slots, so it depends on
		    // the stored total matching the slots. For example, 2 becomes 5, and seg2 becomes 4*5
		    // = 20.
		    MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex]=MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex]+3;
	        prefsEditor.putInt("totalcomodinesactivos"+(EnigmaActivity.levelIndex+1), MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex]);   
	        MainMenuActivity.securityAnswer2[EnigmaActivity.levelIndex]=4*MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex];
	        prefsEditor.putInt("seg2"+(EnigmaActivity.levelIndex+1), MainMenuActivity.securityAnswer2[EnigmaActivity.levelIndex]);
		  }
		   else if(pendingSixJokers==true)
		   {
              prefsEditor.putBoolean("6comodinesobtenidos"+(EnigmaActivity.levelIndex+1), true);
   	          MainMenuActivity.sixJokersObtained[EnigmaActivity.levelIndex]=true;
              //Activar seis comodines
   	          activatedCount=0;
   	          // Here activatedCount doubles as the slot number, so slots 0 to 5 are set whatever
   	          // they held before.
   	          while(activatedCount < 6)
   	          {
   	            prefsEditor.putBoolean("comodin"+activatedCount+"activouser"+(EnigmaActivity.levelIndex+1), true);
   	            MainMenuActivity.jokerActivated[EnigmaActivity.levelIndex][activatedCount]=true;
   	            activatedCount++;
   	          }
   	          // The total is set to 6 outright instead of being added to; onClick reaches this
   	          // only when the total was 0, so seg2 becomes 24.
   	          prefsEditor.putInt("totalcomodinesactivos"+(EnigmaActivity.levelIndex+1), 6);
   	        MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex]=6;
	        MainMenuActivity.securityAnswer2[EnigmaActivity.levelIndex]=4*MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex];
	        prefsEditor.putInt("seg2"+(EnigmaActivity.levelIndex+1), MainMenuActivity.securityAnswer2[EnigmaActivity.levelIndex]);
		   }
		   else if(pendingJokerE1==true)
		   {
			    prefsEditor.putBoolean("comodinobtenidoe1"+(EnigmaActivity.levelIndex+1), true);
				MainMenuActivity.joker1Obtained[EnigmaActivity.levelIndex]=true;
			    slotIndex=0;
			    activatedCount=0;
			    // Finds the lowest inactive slot and switches it on; slotIndex keeps rising past
			    // active slots until one is free.
			    while(activatedCount < 1)
			    {
	                if( prefs.getBoolean("comodin"+slotIndex+"activouser"+(EnigmaActivity.levelIndex+1),false) == false)
				    {
			     		prefsEditor.putBoolean("comodin"+slotIndex+"activouser"+(EnigmaActivity.levelIndex+1), true);
			            MainMenuActivity.jokerActivated[EnigmaActivity.levelIndex][slotIndex]=true;
			     activatedCount++;
				    }
	                slotIndex++;
		        }  
	            // One joker is added. For example, a total of 5 becomes 6, and seg2 becomes 24.
	            MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex]=MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex]+1;  
	            prefsEditor.putInt("totalcomodinesactivos"+(EnigmaActivity.levelIndex+1), MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex]);
		        MainMenuActivity.securityAnswer2[EnigmaActivity.levelIndex]=4*MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex];
		        prefsEditor.putInt("seg2"+(EnigmaActivity.levelIndex+1), MainMenuActivity.securityAnswer2[EnigmaActivity.levelIndex]);
		   }
		   else if(pendingJokerE2==true)
		   {
			   prefsEditor.putBoolean("comodinobtenidoe2"+(EnigmaActivity.levelIndex+1), true);
			   MainMenuActivity.joker2Obtained[EnigmaActivity.levelIndex]=true;
			    slotIndex=0;
			    activatedCount=0;
			    while(activatedCount < 1)
			    {
	                if( prefs.getBoolean("comodin"+slotIndex+"activouser"+(EnigmaActivity.levelIndex+1),false) == false)
				    {
			     		prefsEditor.putBoolean("comodin"+slotIndex+"activouser"+(EnigmaActivity.levelIndex+1), true);
			            MainMenuActivity.jokerActivated[EnigmaActivity.levelIndex][slotIndex]=true;
			     activatedCount++;
				    }
	                slotIndex++;
		        }  
	            MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex]=MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex]+1;  
	            prefsEditor.putInt("totalcomodinesactivos"+(EnigmaActivity.levelIndex+1), MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex]);
		        MainMenuActivity.securityAnswer2[EnigmaActivity.levelIndex]=4*MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex];
		        prefsEditor.putInt("seg2"+(EnigmaActivity.levelIndex+1), MainMenuActivity.securityAnswer2[EnigmaActivity.levelIndex]);
		   }
		   else if(pendingJokerE3==true)
		   {
			   prefsEditor.putBoolean("comodinobtenidoe3"+(EnigmaActivity.levelIndex+1), true);
			   MainMenuActivity.joker3Obtained[EnigmaActivity.levelIndex]=true;
			    slotIndex=0;
			    activatedCount=0;
			    while(activatedCount < 1)
			    {
	                if( prefs.getBoolean("comodin"+slotIndex+"activouser"+(EnigmaActivity.levelIndex+1),false) == false)
				    {
			     		prefsEditor.putBoolean("comodin"+slotIndex+"activouser"+(EnigmaActivity.levelIndex+1), true);
			            MainMenuActivity.jokerActivated[EnigmaActivity.levelIndex][slotIndex]=true;
			     activatedCount++;
				    }
	                slotIndex++;
		        } 
	            MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex]=MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex]+1;  
	            prefsEditor.putInt("totalcomodinesactivos"+(EnigmaActivity.levelIndex+1), MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex]);
		        MainMenuActivity.securityAnswer2[EnigmaActivity.levelIndex]=4*MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex];
		        prefsEditor.putInt("seg2"+(EnigmaActivity.levelIndex+1), MainMenuActivity.securityAnswer2[EnigmaActivity.levelIndex]);
		   }
		   else if(pendingJokerE4==true)
		   {
			   prefsEditor.putBoolean("comodinobtenidoe4"+(EnigmaActivity.levelIndex+1), true);
				MainMenuActivity.joker4Obtained[EnigmaActivity.levelIndex]=true;
			    slotIndex=0;
			    activatedCount=0;
			    while(activatedCount < 1)
				 {
		                if( prefs.getBoolean("comodin"+slotIndex+"activouser"+(EnigmaActivity.levelIndex+1),false) == false)
					    {
				     		prefsEditor.putBoolean("comodin"+slotIndex+"activouser"+(EnigmaActivity.levelIndex+1), true);
				            MainMenuActivity.jokerActivated[EnigmaActivity.levelIndex][slotIndex]=true;
				     activatedCount++;
					    }
		                 slotIndex++;
			    } 
			   MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex]=MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex]+1;  
			   prefsEditor.putInt("totalcomodinesactivos"+(EnigmaActivity.levelIndex+1), MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex]);
		       MainMenuActivity.securityAnswer2[EnigmaActivity.levelIndex]=4*MainMenuActivity.totalActiveJokers[EnigmaActivity.levelIndex];
		       prefsEditor.putInt("seg2"+(EnigmaActivity.levelIndex+1), MainMenuActivity.securityAnswer2[EnigmaActivity.levelIndex]);
		   } 
		   // commit() writes synchronously, so the redeemed flag, the slots, the total and seg2
		   // all land together before the screen leaves.
		   prefsEditor.commit();
		   volverainiciok();	
    }

    /**
     * Opens the store listing in the market: scheme first. If that start throws, for example
     * because no app handles it, it retries with the https Google Play page. Without a connection
     * it only shows a long toast.
     */
    public void abriraplitrescomodines()
    {
    	if(existeInternet2())
 	   {
          try 
 		  {
 	          Intent intentI = new Intent(Intent.ACTION_VIEW);
              intentI.setData(Uri.parse("market://details?id=jfo.project.enithreejoker"));
              startActivity(intentI);		  
 		  } 
 	      catch (Exception e) 
 		  {
 	          Intent intentII = new Intent(Intent.ACTION_VIEW);
 	          intentII.setData(Uri.parse("https://play.google.com/store/apps/details?id=jfo.project.enithreejoker"));
 	          startActivity(intentII);
 		  }
 	   }else 
 		   {
 		      Toast toastI = Toast.makeText(getApplicationContext(), R.string.internet, Toast.LENGTH_LONG);
              toastI.setGravity(Gravity.CENTER, 0, 0);
              toastI.show();
 		   }   
    }
 
 /**
  * Same flow as abriraplitrescomodines, but for the six-joker listing.
  */
 public void abrirapliseiscomodines()
 {
 	if(existeInternet2())
	   {
         try 
		  {
	       Intent intentIII = new Intent(Intent.ACTION_VIEW);
           intentIII.setData(Uri.parse("market://details?id=jfo.project.enisixjoker"));
           startActivity(intentIII);		  
		  } 
	      catch (Exception e) 
		  {
	       Intent intentIIII = new Intent(Intent.ACTION_VIEW);
	       intentIIII.setData(Uri.parse("https://play.google.com/store/apps/details?id=jfo.project.enisixjoker"));
	       startActivity(intentIIII);
		  }
	   }else 
		   {
		      Toast toastIII = Toast.makeText(getApplicationContext(), R.string.internet, Toast.LENGTH_LONG);
	          toastIII.setGravity(Gravity.CENTER, 0, 0);
	          toastIII.show();
		   }
 }
 
 /**
  * A network that is still connecting also counts as available; when there is no active network,
  * getActiveNetworkInfo gives null and the result is false.
  */
 public boolean existeInternet2()
 {
	     ConnectivityManager cm2 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	     NetworkInfo netInfo = cm2.getActiveNetworkInfo();
	     if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	         return true;
	     }
	     return false;
 }

 /**
  * The back-button sound plays for every key press. Only the back key is consumed, and it goes
  * through volverainiciok so the music player is released.
  */
 @Override
 public boolean onKeyDown(int keyCode, KeyEvent event)
 {
		MainMenuActivity.inistartsoundbutton3();
     if(keyCode == KeyEvent.KEYCODE_BACK)
     {
    	 volverainiciok();
    	 return true;
     }
    return super.onKeyDown(keyCode, event);	
 }

 /**
  * Releases EnigmaActivity's static music player before starting a new EnigmaActivity, then
  * finishes this screen. Every exit path ends here, including accepted, refused and delayed
  * grants.
  */
 private void volverainiciok()
 {
	    EnigmaActivity.musicPlayer.release();
		Intent Acar=new Intent(this, EnigmaActivity.class); 
		startActivity(Acar);
		overridePendingTransition(R.anim.movizda, R.anim.smovizda);
		finish();
 }
 
 /**
  * Shows CorrectAnswerActivity with a scale-in animation and no exit animation. This screen is not
  * finished, so the delayed grant posted in onClick still runs here.
  */
 private void iraverificarcomodines()
 {
      Intent startverifk=new Intent(this, CorrectAnswerActivity.class); 
      startActivity(startverifk);
      overridePendingTransition(R.anim.scalegra,0);
 }
 
}

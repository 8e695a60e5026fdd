package project.enitwo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

/**
 * Splash activity. It checks if the easy level app is already installed in the device before
 * allowing the user to use this app. It also stores several data that is shared through all the
 * other activities in the app, so it acts as a sort of library that can be accessed from any other
 * activity.
 */
public class SplashActivity extends Activity {

    /**
     * Public tool variables that can be accessed and modified from any other activity
     */
    public static Context otherAppContext; //Context of the easy level app, that is used to read/write data from the app
    /**
     * These are Boolean objects that stay null until onCreate below assigns them. Unboxing one
     * before that throws a NullPointerException.
     */
    public static Boolean appMissing; //Indicates if the easy level app is not installed so it's needed to download and install the easy level to run the hard level
    public static Boolean musicEnabled; //Indicates wether music is active or not
    public static Boolean soundEnabled; //Indicates wether sounds are active or not
    public static Boolean musicPlaying; //Indicates if the background music of the menus is playing
    public static Boolean helpShown;
    public static float musicVolume; //Defines the actual music volume
    public static float soundVolume; //Defines the actual sounds volume

    private ImageView splashImage; //Image showed over the video that is hidden shortly after the activity starts
    /**
     * The image is hidden at 600 ms, and the menu opens at 6000 ms.
     */
    private final int navigationDelay = 6000; //Delay to wait after the activity is started to launch the menu activity
    private final int hideDelay = 600; //Delay to wait to hide the first image showed in the splash

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h);
        //Reference the video surfaceview and image view from the layout
        VideoView videoViewSplash = (VideoView) findViewById(R.id.surface_view);
        splashImage = (ImageView) findViewById(R.id.imageView1);
        //Sets the URI resource video to play in the VideoPlayer and start to play it
        Uri uri = Uri.parse("android.resource://jfo.project.enitwo/2131034112");
        videoViewSplash.setVideoURI(uri);
        videoViewSplash.start();
        //Establishes general volume, music and sounds toggles to active as default
        musicEnabled = true;
        soundEnabled = true;
        musicPlaying = false;
        musicVolume = 1;
        soundVolume = 1;
        helpShown = false;
        appMissing = false;
        //Gets a Context from the easy level, if the app isn't installed a Toast warn the user and open the Google Play site to let the user install the easy app
        try {
            otherAppContext = createPackageContext("jfo.project.enione", Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            //Launches a message to inform the user that this app needs to have the easy app to work
            Toast toast1 = Toast.makeText(getApplicationContext(), R.string.initotal, Toast.LENGTH_LONG);
            toast1.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
            toast1.show();
            appMissing = true;
            //If the easy app isn't installed, we show the user the direct link to be able to install it
            abriraplienione();
            e.printStackTrace();
        }
        // When the easy app is missing, otherAppContext stays unset. The activity then finishes
        // without hiding the image or scheduling the menu.
        if(appMissing){
            finish();
        }else {
            //Waits a few milliseconds and then hides the image to show the surfaceview with the video behind it
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    splashImage.setVisibility(View.INVISIBLE);
                }
            }, hideDelay);
            //Waits some milliseconds before going to the MainMenuActivity
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    //After the delay has finished, launches the main menu activity
                    Intent i = new Intent(SplashActivity.this, MainMenuActivity.class);
                    startActivity(i);
                    finish();
                }
            }, navigationDelay);
        }
    }

    //Method that opens the store page to download the easy game when the device has an Internet
    //connection. It prefers the Google Play app and falls back to the web store if that fails.
    public void abriraplienione(){
        // With no connection nothing is opened, and the toast is the only notice the user gets.
        if(existeInternet()){
            try{
                Intent intento = new Intent(Intent.ACTION_VIEW);
                String nombredominio="market://details?id=jfo.project.enione";
                intento.setData(Uri.parse(nombredominio));
                startActivity(intento);
            }catch(Exception error1){
                Intent intento2 = new Intent(Intent.ACTION_VIEW);
                String nombre2dominio="https://play.google.com/store/apps/details?id=jfo.project.enione";
                intento2.setData(Uri.parse(nombre2dominio));
                startActivity(intento2);
            }
        }
    }
    //Method to check if the device is connected to internet or not
    public boolean existeInternet(){
        boolean existi = false;
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // must come first.
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        if(network !=null && network.isConnectedOrConnecting()){
            existi=true;
        }
        return existi;
    }

}

/*
 * Lets the user pick one of seven interface languages from a list and then returns to
 * MenuActivity. onCreate fills a static name array from string resources, shows it through an
 * ArrayAdapter and attaches a click listener. The listener finds the tapped row by comparing its
 * text against that array, sets the chosen Locale as both the process default and the resources'
 * configuration, then calls refresh. The back key also leads through refresh, so every exit from
 * this screen goes to MenuActivity.
 */
package project.enitwo;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

public class LanguageActivity extends ListActivity {
	/**
	 * Static, so it is shared across instances; onCreate refills all seven slots each time, and
	 * the click listener compares against these same String objects, so the adapter must be given
	 * this exact array.
	 */
	private static String[] languageNames = new String[7];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The index order here is the order rows appear on screen and the order the listener tests
		// them; adding a language needs a larger array, a new slot here and a new branch in the
		// listener.
		languageNames[0] = getText(R.string.zmw).toString();
		languageNames[1] = getText(R.string.jjj).toString();
		languageNames[2] = getText(R.string.nvu).toString();
		languageNames[3] = getText(R.string.mvu).toString();
		languageNames[4] = getText(R.string.uvm).toString();
		languageNames[5] = getText(R.string.vzm).toString();
		languageNames[6] = getText(R.string.wmz).toString();
		
		// An ArrayAdapter built with only a layout id needs R.layout.a to be a TextView, which is
		// also what lets the listener cast the clicked row to TextView.
		setListAdapter(new ArrayAdapter<>(this,R.layout.a, languageNames));
		setTitle(R.string.wvm);
		
		ListView lv = getListView();
		// Typing while the list has focus filters rows by their text, which shifts positions; the
		// listener ignores position and matches by text, so a filtered list still resolves to the
		// right language.
		lv.setTextFilterEnabled(true);
		
		lv.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
	            // Only one locale and one configuration are used per click; the seven branches
	            // differ only in the language code given to Locale.
	            Locale spalocal;
	            Locale enlocal;
	            Locale chilocal;
	            Locale fralocal;
	            Locale gerlocal;
	            Locale japlocal;
	            Locale ruslocal;
	            
	            Configuration spaconfig;
	            Configuration enconfig;
	            Configuration chiconfig;
	            Configuration fraconfig;
	            Configuration gerconfig;
	            Configuration japconfig;
	            Configuration rusconfig;
	            
				if(((TextView) view).getText() == languageNames[0]){ //Español
			         
		        	 spalocal = new Locale("es");
		             // The process default drives locale-sensitive formatting, while
		             // updateConfiguration below changes which localized resources are returned;
		             // both are set so later text and formatting use the same language.
		             Locale.setDefault(spalocal);
		             // A fresh Configuration carrying only the locale is applied together with the
		             // current display metrics, so screen values stay as they are.
		             spaconfig = new Configuration();
		             spaconfig.locale = spalocal;
		             getBaseContext().getResources().updateConfiguration(spaconfig,getBaseContext().getResources().getDisplayMetrics());
		        	 // Views on this screen were already inflated in the old language, so refresh
		        	 // leaves them and opens MenuActivity, which loads its strings under the new
		        	 // locale.
		        	 refresh();		        	 
				      }
				
				else if(((TextView) view).getText() == languageNames[1]){ //Inglés
		        	
		        	 enlocal = new Locale("en");
		             Locale.setDefault(enlocal);
		             enconfig = new Configuration();
		             enconfig.locale = enlocal;
		             getBaseContext().getResources().updateConfiguration(enconfig,getBaseContext().getResources().getDisplayMetrics());
		        	 refresh();		        	 
				      }
				
				else if(((TextView) view).getText() == languageNames[2]){ //Chino
		        	
		        	 chilocal = new Locale("zh");
		             Locale.setDefault(chilocal);
		             chiconfig = new Configuration();
		             chiconfig.locale = chilocal;
		             getBaseContext().getResources().updateConfiguration(chiconfig,getBaseContext().getResources().getDisplayMetrics());
		        	 refresh();		        	 
				      }
				
				else if(((TextView) view).getText() == languageNames[3]){ //Francés
		        	
		        	 fralocal = new Locale("fr");
		             Locale.setDefault(fralocal);
		             fraconfig = new Configuration();
		             fraconfig.locale = fralocal;
		             getBaseContext().getResources().updateConfiguration(fraconfig,getBaseContext().getResources().getDisplayMetrics());
		        	 refresh();		        	 
				      }
				
				else if(((TextView) view).getText() == languageNames[4]){ //Alemán
		        	
		        	 gerlocal = new Locale("de");
		             Locale.setDefault(gerlocal);
		             gerconfig = new Configuration();
		             gerconfig.locale = gerlocal;
		             getBaseContext().getResources().updateConfiguration(gerconfig,getBaseContext().getResources().getDisplayMetrics());
		        	 refresh();		        	 
				      }
				
				else if(((TextView) view).getText() == languageNames[5]){ //Japonés
		        	
		        	 japlocal = new Locale("ja");
		             Locale.setDefault(japlocal);
		             japconfig = new Configuration();
		             japconfig.locale = japlocal;
		             getBaseContext().getResources().updateConfiguration(japconfig,getBaseContext().getResources().getDisplayMetrics());
		        	 refresh();		        	 
				      }
				
				else if(((TextView) view).getText() == languageNames[6]){ //Ruso
		        	
		        	 ruslocal = new Locale("ru");
		             Locale.setDefault(ruslocal);
		             rusconfig = new Configuration();
		             rusconfig.locale = ruslocal;
		             getBaseContext().getResources().updateConfiguration(rusconfig,getBaseContext().getResources().getDisplayMetrics());
		        	 refresh();		        	 
				      }
		    }
        });
	}
	
	/**
	 * Starts MenuActivity, applies the movizda/smovizda transition right after startActivity so it
	 * affects this switch, and finishes this activity so it is not kept on the back stack.
	 */
	public void refresh()
    {
        Intent myIntent=new Intent(this, MenuActivity.class);
     
        startActivity(myIntent);
        overridePendingTransition(R.anim.movizda, R.anim.smovizda);
        finish();
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean l = false;
			
		// Back is consumed (returns true) and replaced by refresh, so leaving without a choice
		// still goes to MenuActivity with the language unchanged; every other key gets the default
		// handling.
		switch(keyCode){
		
			case KeyEvent.KEYCODE_BACK:{				
										
				refresh();
				l= true;
				break;				
			}
			
			default:{
				l = super.onKeyDown(keyCode,event);
				break;
			}
		}
		return l;
	}
}

/*
 * Lets the user search the lines of a bundled text asset and open the text of a chosen hit. The
 * list starts empty, and a search runs each time the user acts on the edit box in the action bar's
 * search item. Srch reads the asset, keeps every line that contains the query, and fills two lists
 * that share indexes: one with the line text shown in the list, one with a matching asset path. A
 * tap reads the asset at that path and passes its text to ShowTextW under the key "Text".
 */
package com.lanlalor.lil_amwat;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;

public class Searcher extends Activity implements OnItemClickListener {
	/**
	 * Asset names to search, but the loop in Srch only ever reads index 0.
	 */
	String[] fileList = {"aamal"};
	/**
	 * Empty, so the list shows nothing until the first search replaces the adapter.
	 */
	String[] main = {};
	ListView SearchList;
	/**
	 * Matching lines from the last search, in the same order as pathList, so one index picks both
	 * the row and its asset path.
	 */
	ArrayList<String> nameList;
	ArrayList<String> pathList;

	ArrayAdapter<String> mainAdapter;
	/**
	 * Match count of the last search; Srch resets it at the start of each call.
	 */
	int countW = 0;
	

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		adrt.ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		getWindow().setFlags(
		WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		SearchList = (ListView) findViewById(R.id.main);
		 mainAdapter = new ArrayAdapter<String>(this,
				 R.layout.my_list_view, R.id.TxtView, main);
		 SearchList.setAdapter(mainAdapter);
		 SearchList.setDivider(null);
		 
		
		 Animation animation = AnimationUtils.loadAnimation(
			         getApplicationContext(), R.anim.transulate_anim);
			  SearchList.startAnimation(animation);
		 
		 SearchList.setOnItemClickListener(this);
		 getActionBar().setBackgroundDrawable(new ColorDrawable(Color.rgb(196, 180, 138)));
	}
	

	 class SearchEditorListener 
	implements OnEditorActionListener{
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Every editor action starts a search, whatever actionId is; returning false leaves
			// the event unconsumed.
			Srch(v.getText().toString());
			return false;
		}
	 }

	 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu items for use in the action bar
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.search, menu);
	    MenuItem searchItem = menu.findItem(R.id.search);
	    EditText searchText = (EditText) searchItem.getActionView().findViewById(R.id.txt_search );
	 
	    searchText.setOnEditorActionListener(new SearchEditorListener());
	    return super.onCreateOptionsMenu(menu);
	    
	}
	 

	
	 @Override
	 public void onItemClick(AdapterView<?> adapter, View view, int xid,long id) {
	  Intent intent = new Intent(this, ShowTextW.class);
	  // xid indexes pathList directly, which works because the adapter is built from nameList and
	  // both lists grow together in Srch.
	  intent.putExtra("Text",ReadAssets(pathList.get(xid)));
	  startActivity(intent);
	} 
	 

	
	public void Srch(String word){
		countW = 0;

		  // Queries of zero or one character only show a prompt; "ab" is the shortest query that
		  // searches.
		  if(word.length()>1){
			nameList = new ArrayList<String>();
			pathList = new ArrayList<String>();
			  String[] a; 
			  String allWord;
			  
			  
			for(int i=0;i<1;i++){
				allWord = ReadAssets(fileList[i]);
				a  = allWord.split("\n");
				
				for(int k=0;k<a.length;k++){
				 // Case-sensitive substring test; k is the zero-based line index within the asset.
				 if(	a[k].indexOf(word)!=-1){
						nameList.add(a[k]);
						// A hit on line index 5 of "aamal" stores the path "aamalf/5", so each
						// line needs its own asset at that path.
						pathList.add(fileList[i]+"f/"+k);
						countW+=1;
				 	}
				}
			}
			 
			 // A fresh adapter replaces the old one, so earlier results are dropped even when
			 // there are no matches.
			 mainAdapter = new ArrayAdapter<String>(this,
				 R.layout.my_list_view, R.id.TxtView, nameList);
		     SearchList.setAdapter(mainAdapter);
		     
		     Toast.makeText(getApplicationContext(),
		    		  " تم إيجاد "+countW+" نتيجة ", 2).show();
		     
		  }else{
			  Toast.makeText(getApplicationContext(),
		    		  "اكتب حرفيين على الأقل", 2).show();

			  
		  }
	}
	 
	
	
	 /**
	  * Reads the whole asset into a buffer sized by available() and decodes it with the platform
	  * default charset. On any exception it returns the exception's text instead, so callers show
	  * or search that message as if it were content.
	  */
	 public String ReadAssets(String path) {
			AssetManager am = getAssets();
			String AllText;
			try {
				InputStream AssetsText =am.open(path);
				byte[] ArrayText;
				ArrayText = new byte[AssetsText.available()];
				AssetsText.read(ArrayText);
				AssetsText.close();
				AllText = new String(ArrayText);
			} catch (Exception e) {
				AllText = e.toString();
			}
			return AllText;
		}
		
}

/*
 * Helper methods on an Activity: Read returns a private file's whole text, Write stores an int as
 * its decimal text, and stBar sets the translucent status bar flag.
 */
package com.lanlalor.lil_amwat;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class MyFunctions extends Activity{

	public String Read(String file){
		String s = "";
		
			try{
				FileInputStream fin = openFileInput(file);           
				InputStreamReader inA = new InputStreamReader(fin); 
				int READ_BLOCK_SIZE = 100;
			    char[] BUFFER = new char[READ_BLOCK_SIZE];

				int charRead;
				while ((charRead=inA.read(BUFFER))>0){
					String readstring = String.copyValueOf(BUFFER,0,charRead);
					s +=readstring;
				}
				inA.close();
				
			  }
			  catch (Exception ex){
				  // Any failure returns "Error Reading" instead of the file's text, even when part
				  // of the file was already read into s.
				  s ="Error Reading";
			  }
			return s;
				
		}

	public void stBar(ActionBar ActBar,Window window,LinearLayout first,LinearLayout last){
		// The translucent status flag is set on every version; only below API 19 are first and
		// last also hidden.
		if (Build.VERSION.SDK_INT >= 19) {
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, 
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, 
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			first.setVisibility(View.GONE);
			last.setVisibility(View.GONE);
        }
		
	}
	
	
	
	public void Write(String file,int value){
		 try
		 {
		  // MODE_PRIVATE overwrites the file on each call, and any exception is swallowed.
		  FileOutputStream fOut = openFileOutput(file,
		    MODE_PRIVATE);
		  OutputStreamWriter osw = new OutputStreamWriter(fOut); 
		  osw.write(value+""); //這邊把所需要的資料轉成字串即可
		  osw.close();
		 }
		 catch (Exception e)
		 {
		 }
		}
	
	
}

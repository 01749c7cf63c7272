/*
 * Shows a fullscreen splash screen and, on a separate thread, downloads the shared names list into
 * the private file "NLD". After two seconds it opens Main and closes itself. The download is not
 * awaited, so Main may start before the file is updated.
 */
package com.lanlalor.lil_amwat;

import adrt.ADRTLogCatReader;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.WindowManager;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Scanner;

public class MainActivity extends Activity {
    ActionBar actBar ;
    String NamesListUrl="http://khatma-server.example/download/dieds.dat";
    String NamesPath="NLD";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        // Every StrictMode check is lifted for the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Stores the shared list of names one char a byte; AllDieds decodes it back to UTF-8. A
        // failed or empty fetch leaves the file as it was. It runs off the UI thread, so a slow
        // network never holds the splash.
        new Thread(new Runnable() {
           @Override
           public void run() {
              try (Scanner names = new Scanner(new URL(NamesListUrl).openStream(), "ISO-8859-1")) {
                 // The "\\A" delimiter makes next() return the whole stream as one token.
                 WR(NamesPath, names.useDelimiter("\\A").next());
              } catch (Exception e) {
              }
           }
        }, "names").start();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        actBar = getActionBar();
        actBar.hide();
        // Start runs on the main thread two seconds after onCreate, whether or not the download
        // has finished.
        new Handler().postDelayed(new Runnable() {
           @Override
           public void run() {
              Start();    
           }
        }, 2000);

    }
    int tt = 0;

    public void Start() {
       startActivity(new Intent(MainActivity.this, Main.class));
       tt = 1;
       dd = 1;
       // dd was just set to 1, so finish() always runs, and Back from Main will not return to the
       // splash.
       if (dd == 1 | dd == 2) {
          finish();
       }
    }

    int dd = 0;

    /**
     * Overwrites the private file with DATA; any error is ignored.
     */
    public void WR(String file, String DATA) {
       try {
          FileOutputStream fs = openFileOutput(file, MODE_PRIVATE);
          OutputStreamWriter os = new OutputStreamWriter(fs);
          os.write(DATA);
          os.close();
       } catch (Exception e) {

       }
    }

}

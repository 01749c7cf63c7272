package com.lanlalor.lil_amwat;

import adrt.ADRTLogCatReader;

import android.app.ActionBar;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.InputStream;

import org.jsoup.Jsoup;

/**
 * Shared reading (khatma): shows the portion at the position stored in KhatmaPos. More takes the
 * next portion from the khatma server, or moves on by one locally when it can't be reached.
 */
public class KhatmaShow extends MyFunctions {
    ActionBar ActBar;
    TextView khatmaText;
    String[] portions;
    String path_pos = "KhatmaPos";
    int pos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.khatma);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActBar = getActionBar();
        ActBar.setBackgroundDrawable(new ColorDrawable(Color.rgb(196, 180, 138)));
        // Portions are separated as in "qq", by a line that holds only "&&".
        portions = openfile("khatma").split("\n&&\n");
        khatmaText = (TextView) findViewById(R.id.khatmaText);
        khatmaText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Al-QuranAlKareem.ttf"));
        // Read gives "Error Reading" while nothing is stored, which starts at the first portion.
        try {
            pos = Integer.parseInt(Read(path_pos));
        } catch (Exception e) {
            pos = 0;
        }
        Show();
    }

    // The server is asked off the UI thread, and its answer is applied back on it.
    public void More(View v) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer;
                try {
                    answer = Jsoup.connect("http://khatma-server.example/khatma?type=Get&num=1").get().text();
                } catch (Exception e) {
                    answer = "";
                }
                final String next = answer;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            pos = Integer.parseInt(next);
                        } catch (Exception e) {
                            pos = pos + 1;
                        }
                        Write(path_pos, pos);
                        Show();
                    }
                });
            }
        }).start();
    }

    // The shared position keeps growing, so it wraps round the portions.
    public void Show() {
        khatmaText.setText(portions[pos % portions.length]);
    }

    public String openfile(String title) {
        AssetManager am = getAssets();
        String txt_;
        try {
            InputStream stream = am.open(title);
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            txt_ = new String(buffer);
        } catch (Exception e) {
            txt_ = e.toString();
        }
        return txt_;
    }
}

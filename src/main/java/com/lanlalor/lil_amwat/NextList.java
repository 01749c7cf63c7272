/*
 * Shows a list of titles read from a bundled asset, one per line. Tapping a row loads a matching
 * text asset and opens it in ShowTextW after an exit animation. The asset name comes from the
 * "Text" extra; each row's text lives under that name plus "f", in a file named by the row's
 * position. The tapped row's title goes through the title field into the delayed runnable.
 */
package com.lanlalor.lil_amwat;

import adrt.ADRTLogCatReader;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.InputStream;

public class NextList extends Activity implements
		android.widget.AdapterView.OnItemClickListener {
	ListView ListV;
	String[] list;
	String path, title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this,"com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Intent r = getIntent();
		String p = r.getStringExtra("Text");
		String t = r.getStringExtra("Title");
		// For an asset "x", row texts are read from "xf/0", "xf/1" and so on.
		path = (p + "f");
		list = openfile(p).split("\n");

		ActionBar a = getActionBar();
		a.setBackgroundDrawable(new ColorDrawable(Color.rgb(196, 180, 138)));
		a.setTitle(t);

		ListV = (ListView) findViewById(R.id.main);
		ListV.setDivider(null);
		ArrayAdapter<String> ad = new ArrayAdapter<String>(this,
				R.layout.my_list_view, R.id.TxtView, list);
		ListV.setAdapter(ad);
		ListV.setOnItemClickListener(this);
		Animation m = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.to_up);
		ListV.startAnimation(m);
	}

	public void onItemClick(AdapterView<?> p, View v, int pos, long i) {

		// The position is appended as a number, so the third row loads path + "/2".
		String s1 = openfile(path + "/" + pos);

		// Stored in a field; the delayed runnable copies it when it is made, so a second tap
		// within the delay does not change the first screen's title.
		title = list[pos];

		Show(s1);
	}

	public void Show(String text) {

		Animation m = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.hyperspace_out);
		ListV.startAnimation(m);

		// The text screen starts 800 ms later, letting the hyperspace_out animation play first.
		WAIT(800, text);

	}

	class ShowTextRunnable implements Runnable {
		String txt, ttl = title;

		ShowTextRunnable(String t) {
			txt = t;
		}

		public void run() {
			Intent intent = new Intent(NextList.this, ShowTextW.class);
			intent.putExtra("Text", txt);
			intent.putExtra("Title", ttl);
			startActivity(intent);
		}
	}

	public void WAIT(int T, String Text) {
		// The Handler binds to the calling thread's looper, so the runnable runs on the UI thread.
		Handler m = new Handler();
		m.postDelayed(new ShowTextRunnable(Text), T);
	}

	/**
	 * Reads the whole asset into a buffer sized by available() and decodes it with the platform
	 * default charset.
	 */
	public String openfile(String path) {
		String txt;
		try {
			AssetManager manager = getAssets();
			InputStream inputStream = manager.open(path);
			int s = inputStream.available();
			byte[] buffer = new byte[s];
			inputStream.read(buffer);
			inputStream.close();
			txt = new String(buffer);

		} catch (Exception e) {
			// On failure the exception's text is returned and shown as if it were the content.
			txt = e.toString();

		}

		return txt;

	}
}

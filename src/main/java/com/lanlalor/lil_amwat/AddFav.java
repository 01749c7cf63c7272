/*
 * Adds one topic to, or edits one in, the app-private file "favlisttext", where topics are
 * separated by "#StartNewText" and no marker follows the last. onCreate reads the "Type" and "Pos"
 * extras and splits the file into favText. Add checks the field, then either appends a topic or
 * has edit rebuild the file with topic pos replaced, and opens Myfav. RE and WR carry all file
 * reads and writes, and alert shows the validation message.
 */
package com.lanlalor.lil_amwat;

import adrt.ADRTLogCatReader;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class AddFav extends Activity {
	ActionBar ActBar;
	String type;
	/**
	 * Index of the topic to edit, parsed from the "Pos" extra; a missing or non-numeric value
	 * makes parseInt throw in onCreate.
	 */
	int pos;
	EditText text;
	Button bSave;
	String[] favText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addfav);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		ActBar = getActionBar();
		ActBar.setDisplayShowTitleEnabled(false);
		ActBar.setDisplayUseLogoEnabled(true);
		ActBar.setBackgroundDrawable(new ColorDrawable(Color.rgb(196, 180, 138)));

		Intent in = getIntent();
		type = in.getStringExtra("Type");
		pos = Integer.parseInt(in.getStringExtra("Pos"));

		text = (EditText) findViewById(R.id.addfavTEXT);
		bSave = (Button) findViewById(R.id.addfavButtonSave);

		// Topics in "favlisttext" are joined by "#StartNewText", as Main and ShowTextW write them,
		// so two saved topics give a length-2 array, and a missing file gives [""].
		favText = RE("favlisttext").split("#StartNewText");

		text.setHint("الموضوع");
		// Edit mode fills the field from favText[pos], so pos must lie within the array.
		if (type.equals("Edit"))
			text.setText(favText[pos]);
		else
			text.setHint("الموضوع");

		Animation to_left = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.to_left);
		text.startAnimation(to_left);
		bSave.startAnimation(to_left);

	}

	/**
	 * An empty field shows an error dialog and leaves the screen open; after a save a toast shows,
	 * Myfav starts, and this activity finishes.
	 */
	public void Add(View view) {
		String x = text.getText().toString();
		if (x.equals("")) {
			alert("خطأ ✋", "املأ الحقول رجاءاً", 0);
			return;
		} else {

			// A new topic is joined to the stored ones by a marker; the first one takes none.
			String List = RE("favlisttext");
			// A stored "A" plus a new "B" writes "A#StartNewTextB", and an empty store writes just
			// "B"; edit mode writes from favText instead.
			if (type.equals("Edit")) {
				edit();
			} else
				WR("favlisttext", List.equals("") ? x : List + "#StartNewText" + x);
		}

		// A toast, unlike a dialog, stays in sight after this screen closes below.
		Toast.makeText(this, "تم الحفظ", Toast.LENGTH_LONG).show();

		Intent intent_Menu = new Intent(AddFav.this, Myfav.class);
		startActivity(intent_Menu);
		finish();
	}

	/**
	 * Rebuilds the file from favText with the field text at pos, placing the marker before every
	 * topic but the first; ["A", "B", "C"] with pos 1 and text "X" writes
	 * "A#StartNewTextX#StartNewTextC", and a topic containing the marker reads back as two topics.
	 */
	public void edit() {

		String s = "";
		for (int i = 0; i < favText.length; i++) {
			if (i == pos) {
				String x = text.getText().toString();
				s += (i == 0 ? "" : "#StartNewText") + x;
			} else
				s += (i == 0 ? "" : "#StartNewText") + favText[i];

		}
		WR("favlisttext", s);
	}

	/**
	 * Returns the app's data directory, or the fixed error text if the package lookup throws.
	 */
	public String GetPath() {
		PackageManager m = getPackageManager();
		String s = getPackageName();
		String p = "Error Package name not found";
		try {
			PackageInfo p2 = m.getPackageInfo(s, 0);
			p = p2.applicationInfo.dataDir;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return p;
	}

	/**
	 * With select 1, OK also finishes the activity; Add passes 0, so the screen stays open for a
	 * retry.
	 */
	public void alert(String title, String message, int select) {
		AlertDialog.Builder builder = new AlertDialog.Builder(AddFav.this);
		final int s = select;
		builder.setTitle(title);
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("موافق",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								if (s == 1)
									AddFav.this.finish();

								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Returns the whole file, or "" on any failure, which split then turns into a single empty
	 * topic.
	 */
	public String RE(String filename) {
		String s = "";
		try {
			FileInputStream fIn = AddFav.this.openFileInput(filename);
			InputStreamReader isr = new InputStreamReader(fIn);
			char[] inputBuffer = new char[100];
			s = "";
			int charRead;
			while ((charRead = isr.read(inputBuffer)) > 0) {
				String readString = String.copyValueOf(inputBuffer, 0, charRead);
				s += readString;
			}
			isr.close();

		} catch (Exception e) {
			s = "";
		}

		return s;
	}

	/**
	 * Replaces the file's contents; write errors are swallowed.
	 */
	public void WR(String filename, String s) {
		try {
			FileOutputStream fOut = openFileOutput(filename, MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);
			osw.write(s);
			osw.close();
		} catch (Exception e) {

		}
	}

}

/*
 * Adds an entry to, or edits one in, the app-private file "DDBL", where each entry is followed by
 * the marker "#StartNewText". onCreate reads the "Type" and "Pos" extras from the starting intent
 * and splits the file once into favText. Add then either appends the typed text or has edit
 * rebuild the file with entry pos replaced, and goes on to MyDieds. RE and WR handle all file
 * access, and RE returns "" when the file can't be read.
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

public class AddDied extends Activity {
	String dbPath = "DDBL";
	ActionBar ActBar;
	String type;
	/**
	 * Index of the entry to edit; the "Pos" extra must be a decimal string, or parseInt throws and
	 * onCreate fails.
	 */
	int pos;
	EditText text;
	Button bSave;
	/**
	 * Entries as read in onCreate; edit writes from this snapshot, not from a fresh read.
	 */
	String[] favText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adddied);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		ActBar = getActionBar();
		ActBar.setDisplayShowTitleEnabled(false);
		ActBar.setDisplayUseLogoEnabled(true);
		ActBar.setBackgroundDrawable(new ColorDrawable(Color.rgb(196, 180, 138)));

		Intent in = getIntent();
		type = in.getStringExtra("Type");
		pos = Integer.parseInt(in.getStringExtra("Pos"));

		text = (EditText) findViewById(R.id.adddiedsTEXT);
		bSave = (Button) findViewById(R.id.addfavButtonSave);

		// split drops trailing empty strings, so "A#StartNewTextB#StartNewText" gives ["A", "B"],
		// and a missing or empty file gives [""].
		favText = RE(dbPath).split("#StartNewText");

		text.setHint("اسم الميت" + "\n" + "تاريخ الوفاة" + "\n" + "معلومات أخرى");
		// Edit mode fills the field with entry pos, which must lie within favText or this throws.
		if (type.equals("Edit"))
			text.setText(favText[pos]);

		Animation to_left = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.to_left);
		text.startAnimation(to_left);
		bSave.startAnimation(to_left);

	}

	/**
	 * Empty text shows an error dialog with select 0, which leaves the screen open; otherwise the
	 * entry is saved, a toast shows, and MyDieds starts before this activity finishes.
	 */
	public void Add(View view) {
		String x = text.getText().toString();
		if (x.equals("")) {
			alert("خطأ ✋", "املأ الحقول رجاءاً", 0);
			return;
		} else {

			// When appending, the new entry goes after the stored text with its own trailing
			// marker: "A#StartNewText" plus "B" gives "A#StartNewTextB#StartNewText".
			String List = RE(dbPath);
			if (type.equals("Edit")) {
				edit();
			} else
				WR(dbPath, List + x + "#StartNewText");
		}

		// A toast, unlike a dialog, stays in sight after this screen closes below.
		Toast.makeText(this, "تم الحفظ", Toast.LENGTH_LONG).show();

		Intent intent_Menu = new Intent(AddDied.this, MyDieds.class);
		startActivity(intent_Menu);
		finish();
	}

	/**
	 * Rewrites the whole file from favText with the field text at pos, each entry followed by the
	 * marker; ["A", "B"] with pos 1 and text "X" writes "A#StartNewTextX#StartNewText".
	 */
	public void edit() {

		String s = "";
		for (int i = 0; i < favText.length; i++) {
			if (i == pos) {
				String x = text.getText().toString();
				s += x + "#StartNewText";
			} else
				s += favText[i] + "#StartNewText";

		}
		WR(dbPath, s);
	}

	/**
	 * Returns the app's data directory from its own PackageInfo, or the fixed error text if the
	 * lookup throws.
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
	 * With select 1, OK also finishes the activity; any other value only closes the dialog, and
	 * because it can't be cancelled, OK is the only way out.
	 */
	public void alert(String title, String message, int select) {
		AlertDialog.Builder builder = new AlertDialog.Builder(AddDied.this);
		final int s = select;
		builder.setTitle(title);
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("موافق",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								if (s == 1)
									AddDied.this.finish();

								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Reads the file in 100-char chunks; any failure, such as a missing file, gives "", which
	 * callers treat as no entries.
	 */
	public String RE(String filename) {
		String s = "";
		try {
			FileInputStream fIn = AddDied.this.openFileInput(filename);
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
	 * Overwrites the file; errors are dropped without notice.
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

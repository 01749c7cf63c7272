/*
 * Shows the user's saved favourite texts, stored together in one private file, as a list, and lets
 * them open, add, edit or delete entries. onCreate reads and splits the file into favText, which
 * backs both the list and the dialogs. A tap opens the entry's text, and a long press offers edit
 * or delete. Adding and editing hand off to AddFav and close this screen. The selected entry is
 * kept in selectedIndex between the choice dialog and the confirmation, then rem rebuilds and
 * rewrites the file, and the screen is restarted so it reads the file again.
 */
package com.lanlalor.lil_amwat;

import adrt.ADRTLogCatReader;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Myfav extends Activity implements
		android.widget.AdapterView.OnItemClickListener {
	ListView list;
	/**
	 * Entries in file order; list positions and dialog indexes map straight onto this array.
	 */
	String favText[];
	int READ_BLOCK_SIZE = 100;
	String ftext = "favlisttext";
	/**
	 * Set by choiceOption or RemoveChoiceListener before the confirmation dialog, then read by rem
	 * and edit.
	 */
	int selectedIndex;
	ActionBar ActBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this,"com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myfav);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		ActBar = getActionBar();
		ActBar.setDisplayShowTitleEnabled(false);
		ActBar.setDisplayUseLogoEnabled(true);
		ActBar.setBackgroundDrawable(new ColorDrawable(Color.rgb(196, 180, 138)));

		// All favourites live in one file, separated by this marker
		favText = RE(ftext).split("#StartNewText");


		list = (ListView) findViewById(R.id.myfaflist);
		list.setDivider(null);
		ArrayAdapter<String> ad = new ArrayAdapter<String>(this,
				R.layout.my_list_view, R.id.TxtView, favText);
		list.setAdapter(ad);
		list.setOnItemClickListener(this);
		list.setOnItemLongClickListener(new LongClickListener());


		// Splitting an empty string still gives one empty entry, so the list is hidden rather than
		// showing a blank row; the file is read a second time here.
		if (RE(ftext).equals("")) {
			list.setVisibility(View.GONE);
			
		}
	}

	class LongClickListener implements
			android.widget.AdapterView.OnItemLongClickListener {
		/**
		 * Returning true consumes the long press, so the ordinary item click does not also fire.
		 */
		@Override
		public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
				int arg2, long arg3) {
			return onLongListItemClick(arg1, arg2, arg3);
		}

	}

	public void onItemClick(AdapterView<?> parent, final View view, int position,
			long id) {
		Show(favText[position]);
	}

	protected boolean onLongListItemClick(View v, int position,
			long id) {
		choiceOption(position);
		return true;
	}

	public void Show(String txt) {
		Intent next = new Intent(Myfav.this, ShowTextW.class);
		next.putExtra("Text", txt);
		startActivity(next);
	}

	/**
	 * Passes position "0" as a string with type "Add"; finish closes this screen.
	 */
	public void add() {

			Intent next = new Intent(Myfav.this, AddFav.class);
		next.putExtra("Pos", "0");
		next.putExtra("Type", "Add");
		startActivity(next);
		finish();
	}

	/**
	 * Rebuilds the file without the selected entry, joining the rest with the marker. For [A,B,C]
	 * with index 1, r starts as A and gets "#StartNewTextC", giving "A#StartNewTextC". With index
	 * 0, r starts empty.
	 */
	public void rem() {
		String r = "";
		if (selectedIndex == 0) {
			r = "";
		} else {
			r = favText[0];
		}

		for (int i = 1; i < favText.length; i++) {
			if (i != selectedIndex) {
				r = r + ("#StartNewText" + favText[i]);

			}
		}
		// With index 0, every kept entry was appended with a leading marker, so the first one is
		// dropped. "#StartNewTextB#StartNewTextC" becomes "B#StartNewTextC".
		if (r.startsWith("#StartNewText")) {
			r = r.replaceFirst("#StartNewText", "");
		}
		WR(ftext, r);
	}

	/**
	 * Lists every entry. Picking one records it and asks for confirmation before anything is
	 * deleted.
	 */
	public void remove() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("اختر ملف لحذفه");
		alert.setItems(favText, new RemoveChoiceListener());
		AlertDialog a = alert.create();
		a.show();
	}

	class RemoveChoiceListener implements
			android.content.DialogInterface.OnClickListener {
		public void onClick(DialogInterface arg0, int arg1) {

			selectedIndex = arg1;
			
			alert("حذف", "هل أنت  متأكد ؟");

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.add, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.addFav:
			add();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Remembers the pressed row, then offers edit (index 0) or delete (index 1).
	 */
	public void choiceOption(int s) {
		selectedIndex = s;
		AlertDialog.Builder items = new AlertDialog.Builder(this);
		items.setTitle("");
		String[] i = {"تعديل", "حذف"};
items.setItems(i, new ItemOptionListener());
		AlertDialog a = items.create();
		a.show();

	}

	class ItemOptionListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface arg0, int arg1) {

			switch (arg1) {
			case 0:
				edit();
				break;
			case 1:
				alert("حذف", "هل أنت  متأكد ؟");
				break;

			}
		}

	}

	/**
	 * The index goes as a string, so row 2 is sent as "2".
	 */
	public void edit() {

		Intent next = new Intent(Myfav.this, AddFav.class);
		next.putExtra("Pos", selectedIndex + "");
		next.putExtra("Type", "Edit");
		startActivity(next);
		finish();

	}

	/**
	 * The dialog cannot be dismissed without choosing. Only "yes" runs the delete, using whatever
	 * selectedIndex holds.
	 */
	public void alert(String T, String M) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(T);
		builder.setMessage(M)
				.setCancelable(false)
				.setPositiveButton("نعم", new RemoveConfirmListener())
				.setNegativeButton("لا", new RemoveCancelListener());
		AlertDialog alert = builder.create();
		alert.show();
	}

	class RemoveConfirmListener implements
			android.content.DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int which) {
			rem();
			dialog.cancel();
			// favText and the adapter still hold the old entries, so the activity is finished and
			// relaunched with its own intent so onCreate reads the rewritten file.
			Intent i = getIntent();
			finish();
			startActivity(i);
		}

	}

	class RemoveCancelListener implements
			android.content.DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();

		}
	}

	public String RE(String Filename) {
		String SD_READ_Str = "";

		try {
			FileInputStream fis = openFileInput(Filename);
			InputStreamReader SD_ISR = new InputStreamReader(fis);
			char[] inputBuffer = new char[READ_BLOCK_SIZE];

			int charRead;
			// Reads up to 100 chars per pass and appends until read returns -1.
			while ((charRead = SD_ISR.read(inputBuffer)) > 0) {
				String readstring = String
						.copyValueOf(inputBuffer, 0, charRead);
				SD_READ_Str += readstring;
			}
			SD_ISR.close();
		} catch (Exception e) {
			SD_READ_Str = "";
		}

		return SD_READ_Str;
	}

	/**
	 * MODE_PRIVATE replaces the whole file with content. Any exception is swallowed, so callers
	 * get no signal of a failed write.
	 */
	public void WR(String filename, String content) {
		try {
			FileOutputStream osw = openFileOutput(filename, MODE_PRIVATE);
			OutputStreamWriter osww = new OutputStreamWriter(osw);
			osww.write(content);
			osww.close();

		} catch (Exception e) {

		}

	}
}

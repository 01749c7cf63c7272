/*
 * Lists the entries kept in the private file "DDBL", stored as one string with each entry followed
 * by "#StartNewText". Tapping an entry opens ShowTextW with its text, a long press offers edit or
 * delete, and the menu offers add. Edit and add pass a position and type to AddDied and close this
 * screen. Delete asks for confirmation, rewrites the file without the chosen entry and restarts
 * the activity so the list is read again. The ind field carries the chosen position from the
 * dialogs to rem and edit.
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
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class MyDieds extends Activity implements AdapterView.OnItemClickListener{

	
	ListView list;
	TextView tt;
	ActionBar ActBar;
	int READ_BLOCK_SIZE = 100;
	String[] favText;
	/**
	 * Position picked in the last dialog. choiceOption or DeleteChoiceListener sets it and rem and
	 * edit read it, so it must be set before either of them runs.
	 */
	int ind;
	String dbPath = "DDBL";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydieds);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		          WindowManager.LayoutParams.FLAG_FULLSCREEN);
		

		ActBar = getActionBar();
		
		ActBar.setDisplayShowTitleEnabled(false);
        ActBar.setDisplayUseLogoEnabled(true);
		ActBar.setBackgroundDrawable(new ColorDrawable(Color.rgb(196, 180, 138)));
		
		tt = (TextView)findViewById(R.id.mydiedsTextView);
		
		tt.setTextColor(Color.BLACK);
		tt.setVisibility(View.GONE);
		
		String text = RE(dbPath);
		// A missing or empty file gives "", which splits into one empty entry; the check below
		// then hides the list and shows the text view instead.
		favText=text.split("#StartNewText");
		list=(ListView) findViewById(R.id.mydiedslist);
		list.setDivider(null);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.diedslistview, R.id.TxtView, favText);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		list.setOnItemLongClickListener(new ItemLongClickListener());

		if(RE(dbPath).equals("")){
			list.setVisibility(View.GONE);
			tt.setVisibility(View.VISIBLE);
		}
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> a, View v, int position, long id) {
		  Show(favText[position]);
		
	}
	
	protected boolean onLongListItemClick(View v, int position, long id) {
		choiceOption(position);
		return true;
	}
	
		
	public void Show(String Text) {
			Intent intent = new Intent(MyDieds.this,ShowTextW.class);
			intent.putExtra("Text", Text);
			startActivity(intent);
		
	}
	
	
	public void add(){
			Intent intent2 = new Intent(MyDieds.this,AddDied.class);
			// AddDied learns what to do only through these two extras; add always passes position
			// 0.
			intent2.putExtra("Pos", "0");
			intent2.putExtra("Type", "Add");
			startActivity(intent2);
			finish();
		
	}
	
	public void rem(){
		
		String d="";
		// Example: entries {"a","b","c"} with ind 1 give "a#StartNewTextc#StartNewText". split
		// drops the trailing empty piece, so the next load sees {"a","c"}. Removing the only entry
		// writes "".
		for(int g=0;g<favText.length;g++){
			if(g!=ind)d=d+favText[g]+"#StartNewText";
		}
		WR(dbPath,d);
	}
	
	
	public void remove(){
		AlertDialog.Builder  builder= new AlertDialog.Builder(this);

		 builder.setTitle("اختر ملف لحذفه");

		 // The index picked here becomes ind before the confirmation dialog opens.
		 builder.setItems(favText, new DeleteChoiceListener());


		 AlertDialog alert = builder.create();
		 alert.show();
		 
		 
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b ;
		// Only the add item is handled here; any other item goes to the default handling.
		switch (item.getItemId()){
		case R.id.addFav:
			add();
			b=true;
			break;
			
		default:
			b=super.onOptionsItemSelected(item);
		
		}		
		return b;
	}

	
	public void choiceOption(int op){
		ind=op;
		AlertDialog.Builder AlrBuilder = new AlertDialog.Builder(this);
		AlrBuilder.setTitle("");
		String[] opt ={"تعديل","حذف"};
		AlrBuilder.setItems(opt, new EditOrDeleteListener());
		AlertDialog aler = AlrBuilder.create();
		aler.show();
	}
	

	
	public void edit(){
		Intent intent2 = new Intent(MyDieds.this,AddDied.class);
		intent2.putExtra("Pos", ""+ind);
		intent2.putExtra("Type", "Edit");
		startActivity(intent2);
		finish();
	}
	
	
	
	public void alert(String title,String msg){
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setTitle(title);
		builder1.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton("نعم",
						new ConfirmRemoveListener())
				.setNegativeButton("لا", new CancelDialogListener());
		AlertDialog alert11 = builder1.create();
		alert11.show();
	}
	


	/**
	 * A failure to open or read returns "", the same as an empty file, so a missing file just
	 * shows the empty view.
	 */
	public String RE(String file) {

		try {
			FileInputStream fin = openFileInput(file);
			InputStreamReader inputStreamReader = new InputStreamReader(fin);
			char[] inputBuffer = new char[READ_BLOCK_SIZE];
			String s = "";
			int charRead;
			while ((charRead = inputStreamReader.read(inputBuffer)) > 0) {
				String readString = String
						.copyValueOf(inputBuffer, 0, charRead);
				s += readString;
			}
			inputStreamReader.close();
			return s;
		} catch (Exception e) {
			String s = "";
			return s;
		}

	}

	public void WR(String file1, String text) {
		try {
			// MODE_PRIVATE replaces the file's contents rather than appending. Any exception is
			// caught and dropped, so the caller gets no sign of a failed write.
			FileOutputStream fOut = openFileOutput(file1, MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);
			osw.write(text);
			osw.close();
		} catch (Exception e) {
		}
	}
	
	class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
		@Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos, long id) {
            return MyDieds.this.onLongListItemClick(arg1, pos, id);
        }
	}
	
	class EditOrDeleteListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			// Item 0 is edit and item 1 is delete, matching the order of opt in choiceOption.
			if(arg1==0){edit();}
			else if(arg1==1){
				 alert("حذف","هل أنت  متأكد ؟");
			}
			
		}
	}
	
	
	
	class ConfirmRemoveListener implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int id) {
			rem();
			dialog.cancel();
			// Finishing and then starting the same intent reloads the screen, so onCreate reads
			// the rewritten file.
			Intent intent = getIntent();
			finish();
			startActivity(intent);
		}
	}
	
	class CancelDialogListener implements DialogInterface.OnClickListener{
		public void onClick(DialogInterface dialog, int id) {
			dialog.cancel();
		}
	}
		
	class DeleteChoiceListener implements DialogInterface.OnClickListener{
		public void onClick(DialogInterface dialog, int which) {
			ind = which;
			alert("حذف","هل أنت  متأكد ؟");
		}
	}

}

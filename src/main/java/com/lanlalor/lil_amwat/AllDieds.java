/*
 * Shows a list of names in a full-screen list, taken from a file in internal storage or, when that
 * gives nothing, from the bundled "dieds" asset; the text is split on sb and reordered by
 * reSorting before it backs an ArrayAdapter. Tapping any row opens the same fixed dialog through
 * SimpleAlert. The action bar menu opens either a dialog of asset text (alert) or a dialog
 * (SendName) whose button hands off to face, which builds a view intent for the page. RE and WR
 * read and write private files by name, and NamesPath and sb fix the file and separator that
 * onCreate depends on.
 */
package com.lanlalor.lil_amwat;

import adrt.ADRTLogCatReader;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Random;

public class AllDieds extends Activity implements AdapterView.OnItemClickListener {
ActionBar ActBar;
/**
 * Names in display order after reSorting; the list adapter is built directly over this list.
 */
ArrayList<String> deadText;
int ind;
ListView list;
TextView re_open;

/** Called when the activity is first created. */
@Override
public void onCreate(Bundle savedInstanceState) {
	ADRTLogCatReader.onContext(this, "com.aide.ui");
super.onCreate(savedInstanceState);
setContentView(R.layout.myfav);
getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
ActBar = getActionBar();
ActBar.setDisplayShowTitleEnabled(false);
ActBar.setDisplayUseLogoEnabled(true);
ActBar.setBackgroundDrawable(new ColorDrawable(Color.rgb(196, 180, 138)));
	   
// NamesPath is a field set at construction, so it already holds its value here; RE gives "" when
// the file does not exist yet, e.g. on first launch.
String saved=RE(NamesPath);
String namesText="";
try {
// The saved text is turned back into bytes as ISO-8859-1 and decoded again as UTF-8. If either
// charset name is rejected, namesText stays "" and the bundled asset list is used instead.
namesText=new String(saved.getBytes("ISO_8859_1"), "UTF-8");
} catch (UnsupportedEncodingException e) { }
     // fall back to the bundled list when nothing was saved
     if (namesText.equals(""))namesText=openfile("dieds");
    
// split takes a regex, but "#sb#" has no special characters so it splits literally; "a#sb#b#sb#"
// gives [a, b] because trailing empty parts are dropped, and an empty text gives one empty name.
String[]DName = namesText.split(sb);
deadText=reSorting(DName);
list=(ListView)findViewById(R.id.myfaflist);
list.setDivider(null);
// Each name is placed in the TxtView inside one inflated my_list_view row.
ArrayAdapter<String> adapter= new ArrayAdapter<String>(this ,R.layout.my_list_view, R.id.TxtView, deadText);

list.setAdapter(adapter);
list.setOnItemClickListener(this) ;
re_open=(TextView)findViewById(R.id.myfavTextView);
}

/**
 * Reads a whole asset in a single read sized by available() and decodes it with the platform
 * default charset. On any exception the exception's text is returned instead, so a failed load in
 * onCreate shows that text as the list's content.
 */
public String openfile(String fileName) {
	AssetManager mngr=this.getAssets();
	
	String line="";
	
	try {
		InputStream is = mngr.open(fileName);
		int size = is.available(); 
		byte[] buff = new byte[size];
		is.read(buff);
		is.close();
		line = new String(buff);
		return line;
		
	}catch (Exception e){
		
		return e.toString();}
		}
		// keeps the first 50 names in order, then picks the rest at random, at most 313 in all
		private ArrayList<String>reSorting(String[]names){  
			// With 400 names, inOrder=50 and count=313: the first 50 keep their order and 263 more
			// are drawn from the 350 left. With 30 names both are 30, so nothing is shuffled.
			int inOrder= names.length; 
		if (names.length>50) inOrder=50; 
		int count=names.length;
		if (names.length>313) count=313; 
		       
		ArrayList<String>remaining=new ArrayList<String>();
		ArrayList<String>sorted=new ArrayList<String>();	   
		Random rnd=new Random();
		for(int i=0;i<names.length;i++){
			remaining.add(names[i]);
		} for (int j=0;j<count;j++){
			if (j<inOrder){
				sorted.add(remaining.get(0));
				// Removing index 0 each time keeps the next unplaced name at the front, so the
				// first inOrder names come out in input order.
				remaining.remove(0);
			}
			else {
				// Drawing and then removing means no name is picked twice; remaining is never
				// empty here because count never exceeds names.length.
				int rand=rnd.nextInt(remaining.size());
				sorted.add(remaining.get(rand));
				remaining.remove(rand);
			}

		} 
		return sorted;
		}

/**
 * Percent-encodes the title as UTF-8 for use in a URL, e.g. a space becomes "+"; "error" is
 * returned only if the charset name is rejected.
 */
public String SetUtf(String Title){
String Ts="error";
try {
Ts=URLEncoder.encode(Title, "UTF-8");} catch (UnsupportedEncodingException e) { }
return Ts;
}
@Override
public void onItemClick(AdapterView<?> p,View v,int i,long l){

            // The position arguments are ignored, so every row shows the same title and text.
            SimpleAlert("دعاء للميت مروي عن النبي محمد (ص)","(\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u063a\u0652\u0641\u0650\u0631\u0652 \u0644\u064e\u0647\u064f \u0648\u064e\u0627\u0631\u0652\u062d\u064e\u0645\u0652\u0647\u064f \u0648\u064e\u0639\u064e\u0627\u0641\u0650\u0647\u0650 \u0648\u064e\u0627\u0639\u0652\u0641\u064f \u0639\u064e\u0646\u0652\u0647\u064f \u060c \u0648\u064e\u0623\u064e\u0643\u0652\u0631\u0650\u0645\u0652 \u0646\u064f\u0632\u064f\u0644\u064e\u0647\u064f \u060c \u0648\u064e\u0648\u064e\u0633\u0651\u0650\u0639\u0652 \u0645\u064f\u062f\u0652\u062e\u064e\u0644\u064e\u0647\u064f \u060c \u0648\u064e\u0627\u063a\u0652\u0633\u0650\u0644\u0652\u0647\u064f \u0628\u0650\u0627\u0644\u0652\u0645\u064e\u0627\u0621\u0650 \u0648\u064e\u0627\u0644\u062b\u0651\u064e\u0644\u0652\u062c\u0650 \u0648\u064e\u0627\u0644\u0652\u0628\u064e\u0631\u064e\u062f\u0650 \u060c \u0648\u064e\u0646\u064e\u0642\u0651\u0650\u0647\u0650 \u0645\u0650\u0646\u0652 \u0627\u0644\u0652\u062e\u064e\u0637\u064e\u0627\u064a\u064e\u0627 \u0643\u064e\u0645\u064e\u0627 \u0646\u064e\u0642\u0651\u064e\u064a\u0652\u062a\u064e \u0627\u0644\u062b\u0651\u064e\u0648\u0652\u0628\u064e \u0627\u0644\u0652\u0623\u064e\u0628\u0652\u064a\u064e\u0636\u064e \u0645\u0650\u0646\u0652 \u0627\u0644\u062f\u0651\u064e\u0646\u064e\u0633\u0650 \u060c \u0648\u064e\u0623\u064e\u0628\u0652\u062f\u0650\u0644\u0652\u0647\u064f \u062f\u064e\u0627\u0631\u064b\u0627 \u062e\u064e\u064a\u0652\u0631\u064b\u0627 \u0645\u0650\u0646\u0652 \u062f\u064e\u0627\u0631\u0650\u0647\u0650 \u060c \u0648\u064e\u0623\u064e\u0647\u0652\u0644\u064b\u0627 \u062e\u064e\u064a\u0652\u0631\u064b\u0627 \u0645\u0650\u0646\u0652 \u0623\u064e\u0647\u0652\u0644\u0650\u0647\u0650 \u060c \u0648\u064e\u0632\u064e\u0648\u0652\u062c\u064b\u0627 \u062e\u064e\u064a\u0652\u0631\u064b\u0627 \u0645\u0650\u0646\u0652 \u0632\u064e\u0648\u0652\u062c\u0650\u0647\u0650 \u060c \u0648\u064e\u0623\u064e\u062f\u0652\u062e\u0650\u0644\u0652\u0647\u064f \u0627\u0644\u0652\u062c\u064e\u0646\u0651\u064e\u0629\u064e \u060c \u0648\u064e\u0642\u0650\u0647\u0650 \u0641\u0650\u062a\u0652\u0646\u064e\u0629\u064e \u0627\u0644\u0652\u0642\u064e\u0628\u0652\u0631\u0650 \u0648\u064e\u0639\u064e\u0630\u064e\u0627\u0628\u064e \u0627\u0644\u0646\u0651\u064e\u0627\u0631\u0650)");
    
}
   public void SimpleAlert(String Title,String Text) {
// Final so the OK button's listener below can cancel this dialog.
final Dialog show=new Dialog(this);
show.requestWindowFeature(Window.FEATURE_NO_TITLE);
show.setContentView(R.layout.new_detials);
show.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
// setContentView has already inflated the layout, so findViewById below finds its views even
// though the dialog is shown first.
show.show();
TextView Mt=(TextView)show.findViewById(R.id.newdetialsTitle);
TextView Mm=(TextView)show.findViewById(R.id.newdetialsMessage);                  
Button Mb=(Button)show.findViewById(R.id.newdetialsOk);
Mt.setText(Title);
Mm.setText(Text);
Mt.setTextColor(Color.WHITE);
Mm.setTextColor(Color.BLACK);
Mb.setTextColor(Color.BLACK);
Mb.setOnClickListener(new View.OnClickListener(){
@Override
public void onClick(View v) {
show.cancel();
}});

    }

    public void alert(){
        final Dialog alert=new Dialog(this);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setContentView(R.layout.alert);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.show();
        // The explanation comes from the "why" asset; if it cannot be read, openfile's exception
        // text is shown in its place.
        String WHY=openfile("why");
        TextView aTitle=(TextView)alert.findViewById(R.id.alert_Title);
        TextView aMessage=(TextView)alert.findViewById(R.id.alert_Message);
        aTitle.setText("الفائدة من نشر الأسماء");
        aTitle.setTextColor(Color.BLACK);
        aMessage.setText(WHY);
        aMessage.setTextColor(Color.BLACK);
    }
    public void SendName(){
        final Dialog sender=new Dialog(this);
        sender.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sender.setContentView(R.layout.sender);
        sender.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sender.show();
        TextView sTitle=(TextView)sender.findViewById(R.id.sender_Title);
        ImageButton sfacebook=(ImageButton)sender.findViewById(R.id.sender_facebook);
        Button scansel=(Button)sender.findViewById(R.id.sender_cansel);
        sTitle.setText("يمكنك اضافة اسماء أمواتك عن طريق مراسلتنا على صفحتنا على  الفيسبوك :");

            sfacebook.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // face is started before the dialog is cancelled; the other button only closes
                    // the dialog.
                    face();
                   sender.cancel();
               }
           });
scansel.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v){
        sender.cancel();
    }
});

    }
    public void telegram(){
        // Shows the handle in the same dialog used for row taps.
        SimpleAlert("هذا هو معرف التلگرام الخاص بنا ","example_handle");
    }
        public void face() {
       String facebookUrl = "https://m.facebook.com/example.page";
       String facebookID = "examplepage";
    PackageManager packageManager = getPackageManager();
    try {
        // getPackageInfo throws NameNotFoundException when that package is not installed, which
        // leaves facebookUrl as the web address.
        int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
        // Version codes from 3002850 up get the web address wrapped in a facewebmodal link; lower
        // ones get a page link built from facebookID.
        if (versionCode >= 3002850) { //newer versions of fb app 
            facebookUrl = "fb://facewebmodal/f?href=" +facebookUrl;
        } else { //older versions of fb app
            facebookUrl = "fb://page/"+facebookID;
        }
    } catch (PackageManager.NameNotFoundException e) {
        
    }
    // The intent is sent whichever branch ran, carrying the URI chosen above.
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(facebookUrl));
    startActivity(intent);
        }  
        public void e_mail(){        
             // Builds a send intent with fixed recipients and subject and an empty body, and lets
             // the user pick the handling app from a chooser.
             Intent i = new Intent(Intent.ACTION_SEND);                
             i.setData(Uri.parse("mailto:"));                
             String[] s = {"","contact@mail.example"};

            i.putExtra(Intent.EXTRA_EMAIL, s);
             i.putExtra(Intent.EXTRA_SUBJECT,"هديةٌ للأموات");
            i.putExtra(Intent.EXTRA_TEXT   , "");
            i.setType("message/rfc822");
            startActivity(Intent.createChooser(i,
            "اختر Gmail"));
                }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.all_dieds_act, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // Only these two menu ids are handled here and return true to mark the press as
            // consumed; any other item goes to the framework.
            case R.id.addToDieds:
                SendName();
                return true;
            case R.id.whyShearIt:
                alert();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
/**
 * Chars per read in RE; it changes only how many reads a file takes, not the result.
 */
int READ_BLOCK_SIZE=200;
// reads a file from internal storage, "" when it cannot be read
public String RE (String fName)
{
// Appends 200-char blocks until read returns -1 at end of file; any failure, including a missing
// file, yields "" so callers can test for it, as onCreate does.
String rString="";
try {
FileInputStream fRead=openFileInput(fName);
InputStreamReader isr=new InputStreamReader(fRead);
char[] inputBuffer=new char[READ_BLOCK_SIZE];
int charR=0;
while((charR=isr.read(inputBuffer))>0){
String rStringR=String.copyValueOf(inputBuffer,0,charR);
rString+=rStringR;
}
isr.close();
}
catch (Exception e) { rString=""; }
return rString;
}

public void WR(String filename,String data)
{
try {
// MODE_PRIVATE replaces any existing file of that name, so afterwards it holds only data, which RE
// returns for the same name.
FileOutputStream fWrite=openFileOutput(filename,MODE_PRIVATE);
OutputStreamWriter owrite=new OutputStreamWriter(fWrite);
owrite.write(data);
owrite.close();
} catch (Exception e) { }
};
/**
 * Internal file onCreate reads the names from before it falls back to the asset.
 */
String NamesPath="NLD" ;
/**
 * Separator between names in both the saved text and the "dieds" asset.
 */
String sb="#sb#";
}

/*
 * Shows one text passed in an Intent as styled HTML in a WebView, and keeps reading settings in
 * small private files. onCreate reads the "Text" extra and passes it through repireText and then
 * textToHtml. textToHtml fills the "style" asset template with the text and with settings that RE
 * loads, and showInWeb loads the result. The dialog from set() changes font size, orientation and
 * background, and WR writes each change at once, so later reads see it. RE returns an empty string
 * for a missing or unreadable file, and callers such as AddToFav and Rot treat that as not set
 * yet.
 */
package com.lanlalor.lil_amwat;

import adrt.ADRTLogCatReader;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class ShowTextW extends Activity{
    /**
     * path, bkgPath, RotState and DB are names of private files that RE reads and WR writes. text
     * holds the repaired text from before the HTML conversion, and it is what AddToFav stores and
     * Copy puts on the clipboard.
     */
    String title, text,Act , path="FontSize";
    String bkgPath="bkg"  , bkgColor = "" ;
    /**
     * These are read in onCreate from private files of the same names. bkgC goes to
     * Color.parseColor as well as the template, so it must be a form such as "#RRGGBB". txtC, alg
     * and spk are only pasted into the template.
     */
    String alg   , bkgC   , spk , txtC ;
    ActionBar ActBar ;
    Typeface myfont ;
    LinearLayout showBkg , setBkg  ;
    int size ; String RotState = "rotstate";
    /**
     * RE reads in chunks of this many chars and loops until the file ends, so longer files are
     * still read whole.
     */
    final int READ_BLOCK_SIZE = 100;
    String DB="favlisttext";
    String mime = "text/html",encoding= "utf-8";
    WebView web ;
    public void onCreate(Bundle savedInstanceState){
        adrt.ADRTLogCatReader.onContext(this,"com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show2);  getWindow().setFlags(WindowManager.
        LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);web=(WebView)findViewById(R.id.WebShow);
        // If the FontSize file is missing or holds no integer, parseInt throws and the size falls
        // back to 28.
        web.getSettings().setJavaScriptEnabled(true);             try{  size = Integer.parseInt(RE(path));}
        catch (Exception e){ size = 28;  }
        Intent i = getIntent();
        text = i.getStringExtra("Text"); text = repireText(text);
  // Adding "" turns a missing Title extra into the string "null", which the next check blanks. A
  // real title that is exactly "null" is blanked too.
  title=i.getStringExtra("Title")+"";if (title.equals("null")){
   title="";} bkgC = RE("bkgC");txtC = RE("txtC");alg = RE("alg"); spk = RE("spk");
  ActBar = getActionBar();ActBar.setDisplayUseLogoEnabled(false);ActBar.setBackgroundDrawable(
  new ColorDrawable(Color.parseColor(bkgC)));ActBar.setTitle(title); Act = RE("Act");
    // Only an Act file holding exactly "0" hides the action bar. A missing file gives "" and the
    // bar stays shown.
    if(Act.equals("0")){ ActBar.hide();}
      // textToHtml reads size, bkgC, txtC, alg and spk, so all of them must be loaded above this
      // line.
      showInWeb(textToHtml(text));
   showBkg = (LinearLayout) findViewById(R.id.showBkg);
   showBkg.setBackground(new ColorDrawable(Color.parseColor(bkgC)));
    }




    /**
     * Each replacement works on the result of the previous one, and st must not be null. Three
     * voweled spellings of one word are folded into a single plain form first. The next lines
     * insert a tatweel (U+0640) between the two letters of each listed pair.
     */
    public String repireText(String st) {

        st = st.replace("\u0644\u0644\u0651\u064e\u0647", "لله").replace("\u0644\u0644\u0651\u0647", "لله")
                .replace("\u0644\u0644\u0651\u064e\u0670\u0647", "لله");
        st = st.replace("لم", "لـم");
        st = st.replace("لْم","لْـم");
        st = st.replace("لَم", "لَـم");
        st = st.replace("لِم", "لِـم");
        st = st.replace("لُم", "لُـم");
        st = st.replace("اللهم", "اللَّهُمَّ");
        // Both the plain and the space-padded form of each parenthesised one-letter abbreviation
        // expand to the same full phrase.
        st = st.replace("(ص)", "(صلى الله عليه وآله وسلم)").replace("( ص )", "(صلى الله عليه وآله وسلم)");
        st = st.replace("(ع)", "(عليه السلام)").replace("( ع )", "(عليه السلام)");
        // Every ASCII comma becomes an Arabic comma, including commas inside any markup the text
        // carries.
        st = st.replace(",", "،");
        st = st.replace("\u00A0", " ");
        st = st.replace("-----","<hr>");
        // The newlines next to each rule are removed before textToHtml turns the remaining ones
        // into <br>, so no empty line appears around the rule. For example, "a\n-----\nb" ends as
        // "a<hr>b".
        st = st.replace("\n<hr>","<hr>");  st = st.replace("<hr>\n","<hr>");
        return st;

    }
    /**
     * Each call replaces the whole page. The mime and encoding fields make WebView read the string
     * as UTF-8 HTML.
     */
    public void showInWeb(String st){web.loadDataWithBaseURL(null, st, mime, encoding, null);}
    // fills the placeholders of the "style" asset template
    public String textToHtml(String st){
        // Newlines become <br> before the text goes into the template, so the template's own line
        // breaks are left alone. "@size" is filled before "@text", so "@size" inside the text
        // stays literal. Every marker after "@text" is also replaced inside the inserted text, so
        // the text can carry its own headings, lists and colour spans. The two-mark span end and
        // the custom colour start are replaced before the one-mark span start, so the shorter
        // pattern cannot consume them.
        st = st.replace("\n","<br>");st = openfile("style")
        .replace("@size",""+ size)  .replace("@text", st).replace("@ts","<h3>")
        .replace("@te","</h3>").replace("@d","<br>").replace("@#","<br>")
        .replace("@ns","<ul>")  .replace("@ne","</ul>").replace("@nn","<li>")
        .replace("@cs","<span style=\"color:#").replace("@ce",";\">")
        .replace("@sp","</span>") .replace(".ّّ.","</span>").replace(".ّ.ّ","<span style=\"color:#").replace(".ّ.",
        "<span style=\"color:#aa0000;\">").replace("@bkg","background-color : "+bkgC)
        .replace("@clr","color : "+txtC).replace("@alg",alg).replace("@SPK",spk)
                .replace("..ّ",";\">");
        return st;
    }
    public void AddToFav(){
    // Favourites live in one private file, joined by "#StartNewText". The first entry is written
    // without a separator, so two adds give "A#StartNewTextB". Nothing checks for duplicates, so
    // the same text added twice is stored twice.
    String str = RE(DB);
    if(str.equals("")){WR(DB,text);
    }else{WR(DB,str+"#StartNewText"+text);}
    Toast.makeText(this,"تمت الإضافة إلى إضافاتي",Toast.LENGTH_LONG).show();
   }
   /**
    * The bkg file must hold a number. Values 2 to 8 pick a flat colour and store it in
    * bkgColor; any other value uses the drawable and clears bkgColor.
    */
   private void SetBkg(){int num = Integer.parseInt(RE(bkgPath));
      // When the file holds "2", bkgColor becomes "#CCCCCC", and set() later uses that value for
      // its preview label.
      if(num ==2){bkgColor="#CCCCCC";showBkg.setBackground(new ColorDrawable(Color.parseColor(bkgColor)));ActBar.setBackgroundDrawable(
    new ColorDrawable(Color.parseColor(bkgColor)));
    }else if (num ==3){bkgColor="#9A60D2";showBkg.setBackground(new ColorDrawable(Color.parseColor(bkgColor)));
    ActBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(bkgColor)));
    }else if (num ==4){bkgColor="#73d6f6";showBkg.setBackground(new ColorDrawable(Color.parseColor(bkgColor)));
    ActBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(bkgColor)));
    }else if (num ==5){bkgColor="#99d375";showBkg.setBackground(new ColorDrawable(Color.parseColor(bkgColor)));
    ActBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(bkgColor)));
    }else if (num ==6){bkgColor="#e5b333";showBkg.setBackground(new ColorDrawable(Color.parseColor(bkgColor)));
    ActBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(bkgColor)));
    }else if (num ==7){bkgColor="#FFa820";showBkg.setBackground(new ColorDrawable(Color.parseColor(bkgColor)));
    ActBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(bkgColor)));
    }else if (num ==8){bkgColor="#86847A";showBkg.setBackground(new ColorDrawable(Color.parseColor(bkgColor)));
    ActBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(bkgColor)));}
    else{bkgColor="";showBkg.setBackgroundResource(R.drawable.background);ActBar.setBackgroundDrawable(
    new ColorDrawable(Color.rgb(196, 180, 138)));}}
   /**
    * Each click changes the size by 4 (zooming out only above 4) and persists it at once, so the
    * next onCreate starts from the new size.
    */
   public void z_in(TextView lbl){size+=4;WR(path, size+"");lbl.setTextSize(size);}
   /**
    * Starting from 28, one zoom out gives 24. At 4 the size stays 4, but it is still rewritten and
    * applied to the label.
    */
   public void z_out(TextView lbl){if(size>4)size-=4;WR(path, size+"");lbl.setTextSize(size);}
   /**
    * The clipboard gets the stored text with its markers and <hr> tags, not what the WebView
    * renders.
    */
   public void Copy(){ClipboardManager clipBoard =        (ClipboardManager) getSystemService(Context.
   CLIPBOARD_SERVICE);clipBoard.setText(text);Toast.makeText(this,  "تم نسخ النص",Toast.LENGTH_LONG).show();}
   /**
    * Does the same as Copy for any given string and shows the same toast.
    */
   public void copy(String t){
     ClipboardManager clipBoard = (ClipboardManager) getSystemService(Context.
   CLIPBOARD_SERVICE);clipBoard.setText(t);Toast.makeText(this,  "تم نسخ النص",Toast.LENGTH_LONG).show();     }
  /**
   * RotState 1 means portrait and 0 means landscape. "Get" reapplies the stored orientation; any
   * other command flips it and stores the new state. With no state stored yet it is portrait.
   */
  public void Rot(String command){int i = RE(RotState).equals("0") ? 0 : 1;if(i==0){if(!command.equals("Get")){
  // For example, with "0" stored and the command "Set", this branch requests portrait and writes
  // "1", so a later "Get" also gives portrait.
  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);WR(RotState,1+"");}else{setRequestedOrientation(
  ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);}}else{if(!command.equals("Get")){setRequestedOrientation(
  ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);WR(RotState, "0");}else{setRequestedOrientation(ActivityInfo.
  SCREEN_ORIENTATION_PORTRAIT);}}
}
 /**
  * Each bcN button writes N to the bkg file and calls SetBkg, which recolours the screen and the
  * action bar. It then paints the preview label. The listeners are attached after show(), which
  * still works because clicks arrive later on the UI thread.
  */
 public void set(){  final Dialog dlg = new Dialog(this); dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
   dlg.setContentView(R.layout.set_dialog);
   dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
   dlg.show();
   final Button zin = (Button) dlg.findViewById(R.id.zinB);
   final Button zot = (Button) dlg.findViewById(R.id.zotB);
final Button Ok = (Button) dlg.findViewById(R.id.ok);
final Button setRot = (Button) dlg.findViewById(R.id.setRotate);
final Button bc1 = (Button) dlg.findViewById(R.id.bc1);final Button bc2 = (Button) dlg.findViewById(R.id.bc2);
final Button bc3 = (Button) dlg.findViewById(R.id.bc3);final Button bc4 = (Button) dlg.findViewById(R.id.bc4);
final Button bc5 = (Button) dlg.findViewById(R.id.bc5);final Button bc6 = (Button) dlg.findViewById(R.id.bc6);
final Button bc7 = (Button) dlg.findViewById(R.id.bc7);final Button bc8 = (Button) dlg.findViewById(R.id.bc8);
final TextView lbl = (TextView) dlg.findViewById(R.id.set_text_tmplete);lbl.setTypeface(myfont);
   // bkgColor is empty until SetBkg picks a flat colour, so the preview keeps its layout
   // background until then.
   lbl.setTextColor(Color.BLACK); lbl.setTextSize(size); if(!bkgColor.equals("")){
   lbl.setBackground(new ColorDrawable(Color.parseColor(bkgColor)));}
   zin.setOnClickListener(new View.OnClickListener() {@Override
public void onClick(View p1){z_in(lbl);}});zot.setOnClickListener(new View.
OnClickListener(){@Override      public void onClick(View p1){z_out(lbl);}});
// Passing "Set" makes Rot flip the orientation and store the new state, not just reapply the old
// one.
setRot.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View p1){Rot("Set");}});
// Closing needs no save step, because each button has already written its setting.
Ok.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View p1){dlg.cancel();}});
// bc1 writes "1", which lands in SetBkg's default branch, and the preview turns transparent. For 3
// to 8 the preview colour set here differs from the flat colour SetBkg picks, for example #7A40B2
// against #9A60D2 for bc3. Only bc2 matches.
bc1.setOnClickListener(new View.OnClickListener(){@Override
public void onClick(View p1){WR(bkgPath,"1");SetBkg();lbl.setBackground(new ColorDrawable(
  Color.parseColor("#00000000")));}});bc2.setOnClickListener(new View.OnClickListener(){@Override public void
  onClick(View p1){WR(bkgPath,"2");SetBkg();lbl.setBackground(new ColorDrawable(Color.
  parseColor("#CCCCCC")));}});bc3.setOnClickListener(new View.OnClickListener(){@Override public void
  onClick(View p1){WR(bkgPath,"3");SetBkg();lbl.setBackground(new ColorDrawable(Color.
  parseColor("#7A40B2")));}});bc4.setOnClickListener(new View.OnClickListener(){@Override
public void onClick(View p1){WR(bkgPath,"4");SetBkg();lbl.setBackground(new ColorDrawable(Color.
  parseColor("#53B6D6")));}});bc5.setOnClickListener(new View.OnClickListener(){@Override public void
  onClick(View p1){WR(bkgPath,"5");SetBkg();lbl.setBackground(new ColorDrawable(Color.
  parseColor("#79B355")));}});bc6.setOnClickListener(new View.OnClickListener(){@Override public void
  onClick(View p1){WR(bkgPath,"6");SetBkg();lbl.setBackground(new ColorDrawable(Color.
  parseColor("#C59313")));}});bc7.setOnClickListener(new View.OnClickListener(){@Override public void
  onClick(View p1){WR(bkgPath,"7");SetBkg();lbl.setBackground(new ColorDrawable(Color.
  parseColor("#FF8800")));}});bc8.setOnClickListener(new View.OnClickListener(){@Override public void
  onClick(View p1){WR(bkgPath,"8");SetBkg();lbl.setBackground(new ColorDrawable(Color.
  parseColor("#66645A")));}});}
@Override
 public boolean onCreateOptionsMenu(Menu menu) {
  MenuInflater inflater= getMenuInflater();
  inflater.inflate(R.menu.action_bar,menu);
  return super.onCreateOptionsMenu(menu);
 }
 /**
  * Returns the screen width and height in pixels as {width, height}, and shows both in a toast.
  */
 public float[] getInfo(){  DisplayMetrics metrics = getResources().
 getDisplayMetrics();
float w = metrics.widthPixels; float h =
metrics.heightPixels; Toast.makeText(this,w+"" + " , "+h,     2).show();float[] ds= new float[2];ds[0] = w;ds[1] = h;
return ds;}
@Override
 public boolean onOptionsItemSelected(MenuItem item){
 // Only the AddToFav item is handled here. Every other item goes to the superclass, and its result
 // is returned.
 boolean handled=true;
switch (item.getItemId()){
case R.id.AddToFav:
 AddToFav();
break;
default:
handled= super.onOptionsItemSelected(item);
  }
  return handled;      }
 /**
  * Takes a full file path, unlike the private file names that RE and WR use, and overwrites that
  * file. The path is stored under "fpath" in this activity's preferences only after the write
  * succeeds. commit() saves synchronously.
  */
 public void SdWrite(String path,String str){
File file = new File(path);
try{   FileWriter writer = new FileWriter(file);
writer.write(str);                 writer.close();
SharedPreferences.Editor editor = getPreferences(
MODE_PRIVATE).edit();
editor.putString("fpath",file.getPath());
editor.commit();
}catch(IOException e){  Toast.makeText(this,"" + e,
2).show();
e.printStackTrace();}}
/**
 * Reads the file line by line and appends "\n" after each line, so "\r\n" endings become "\n" and
 * a non-empty result always ends in a newline. On an IOException it returns whatever was read
 * before it, which is "" if the file could not be opened.
 */
public String SdRead(String path)
{
File file = new File(path);
StringBuilder text;
text = new StringBuilder();

try (FileReader reader = new FileReader(file);
BufferedReader brcRead = new BufferedReader(reader))
{
String line;

while  ((line=brcRead.readLine())!=null)
{  text.append(line + "\n"); }
}
catch(IOException e)
{
e.printStackTrace();
}
return text.toString();
}
/**
 * Reads a private file in READ_BLOCK_SIZE chunks and joins them. Any exception gives "", and so
 * does a missing file, so callers cannot tell an empty file from a missing one.
 */
public String RE(String filename){int resultT = -1;try{
FileInputStream fin= openFileInput(filename);
InputStreamReader isr = new InputStreamReader(fin);
char[] inputBuffer = new char[READ_BLOCK_SIZE];
String s = "";
 while ((resultT = isr.read(inputBuffer)) > 0) {
String data = String.copyValueOf(inputBuffer, 0, resultT);
s += data;
}
isr.close();
return s;
}catch (Exception e){return "";}
}
/**
 * Replaces the whole content of a private file with v, since MODE_PRIVATE does not append.
 * Appending "" turns a null v into "null". Exceptions are ignored, so after a failed write the
 * next RE still returns the old value.
 */
public void WR(String filename, String v){try{
FileOutputStream fout= openFileOutput(filename, MODE_PRIVATE);
OutputStreamWriter osr = new OutputStreamWriter(fout);
osr.write(v+"");
osr.close();
}catch (Exception e){}
}
/**
 * Reads the asset in one buffer sized by available() and decodes it with the default charset. On
 * failure it returns the exception text, and textToHtml then shows that text as the page with no
 * markers filled.
 */
public String openfile(String file){AssetManager am = getAssets();String te = "";
try{   InputStream is = am.open(file);
   int i = is.available();
byte []  bytes = new byte[i];
is.read(bytes);
is.close();
te = new String(bytes);
}catch (Exception e){te = e.toString(); }
return te;
}
}

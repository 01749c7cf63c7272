/*
 * Shows a preview of a fixed text in a WebView and lets the user change its font size, text and
 * background colors, alignment, spacing value and action bar visibility. Each setting is stored as
 * its own small private file: onCreate reads all of them with RE before the first render, because
 * textToHtml substitutes them into the template. Every button handler follows the same path:
 * update the field, re-render through textToHtml, and save the new value with WR so the next
 * onCreate restores it.
 */
package com.lanlalor.lil_amwat;

import adrt.ADRTLogCatReader;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Random;

public class mySettings extends Activity {
	WebView web;//show text
	String mime = "text/html";  
	String encoding = "utf-8";
	String text = "اللهم صل على محمد وآل محمد";
	int size ;
	String bkgC ;
	String txtC ;
	/**
	 * Holds "0" when the action bar is hidden; any other value counts as shown.
	 */
	String Act ;
	Button bAct;
	ActionBar ActBar;
	int spk;
	/**
	 * Holds the CSS text-align value: "center", "right" or "justify".
	 */
	String alg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
super.onCreate(savedInstanceState);
setContentView(R.layout.settings);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
ActBar = getActionBar();
ActBar.setBackgroundDrawable(new ColorDrawable(Color.rgb(196,180,138)));
web = (WebView) findViewById(R.id.settingsWebShow);
 web.getSettings().setJavaScriptEnabled(true);
 // FontSize and spk are stored as decimal text, so they are parsed back to int here.
 size = Integer.parseInt(RE("FontSize"));
 bAct = (Button) findViewById(R.id.settingsActionBar);
 bkgC =RE("bkgC");
 txtC =RE("txtC");
 Act = RE("Act");
 alg = RE("alg");
 spk = Integer.parseInt(RE("spk"));
 if(Act.equals("0")){
 	ActBar.hide();
 	bAct.setText("عرض الشريط");
 } else {bAct.setText("اخفاء الشريط");}
 textToHtml();
	}
 // zoom in: larger font size
 public void Zi(View v){
 	// Keeps size within 2..80: it grows only while below 80. The toast shows the current size even
 	// when it did not change.
 	if(size<80){
 		size=size+1;
 		textToHtml();
 		WR("FontSize", size+"");
 	}	
 		Toast.makeText(this,size+"",Toast.LENGTH_LONG).show();
 }
 // zoom out: smaller font size
 public void Zo(View v){
 	// Lower bound matching Zi: size never drops below 2.
 	if(size > 2){
 		size = size- 1;
 		textToHtml();
 		WR("FontSize", size+"");
 	}
 		Toast.makeText(this,size+"",Toast.LENGTH_LONG).show();
 }
 /**
  * Flips between "0" and "1". It saves the new state, shows or hides the bar, and sets the button
  * label to the opposite action.
  */
 public void ActChange(View v){
 	if(Act.equals("0")){
 		Act="1";
 		WR("Act", Act);
 		ActBar.show();
 		bAct.setText("اخفاء الشريط");
 	} else {
 		Act="0";
 		WR("Act", Act);
 		ActBar.hide();
 		bAct.setText("عرض الشريط");
 	}
 }
 public void txtChangeColor(View v){
 	txtC = genColor();
 	textToHtml();
 	WR("txtC", txtC);
 }
 public void bkgChangeColor(View v){
 	bkgC = genColor();
 	textToHtml();
 	WR("bkgC", bkgC);
 }
 /**
  * Draws six hex digits independently from 16 choices. For example, indices 15, 8, 0, 0, 0, 0 give
  * "#f80000".
  */
 public String genColor(){//generates random color
 	String color ="#" ;
 	String[] letters = {"0","1","2","3","4","5","6","7","8","9",
 		"a","b","c","d","e","f"};
 	Random ran = new Random();
 	int r1 = ran.nextInt(letters.length);
 	int r2 = ran.nextInt(letters.length);
 	int r3 = ran.nextInt(letters.length);
 	int r4 = ran.nextInt(letters.length);
 	int r5 = ran.nextInt(letters.length);
 	int r6 = ran.nextInt(letters.length);
 	color = color+letters[r1]+letters[r2]+letters[r3]+letters[r4]+letters[r5]+letters[r6];
 	return color;
 }
 public void textCenter(View v){
 	alg="center";
 	WR("alg", alg);
 	textToHtml();
 }
 public void textRight(View v){
 	alg="right";
 	WR("alg", alg);
 	textToHtml();
 }
 public void textSet(View v){
 	alg="justify";
 	WR("alg", alg);
 	textToHtml();
 }
 /**
  * Keeps spk within 2..30. Unlike Zi/Zo, the toast appears only when the value actually changed.
  */
 public void spackPlus(View v){
 	if(spk < 30){
 	spk = spk+1;
 	WR("spk", spk+"");
 	textToHtml();
 	Toast.makeText(this,spk+"",Toast.LENGTH_LONG).show();
 }}
 public void spackMin(View v){
 	if(spk>2){
 	spk = spk-1;
 	WR("spk", spk+"");
 	textToHtml();
 	Toast.makeText(this,spk+"",Toast.LENGTH_LONG).show();
 }}
public void textToHtml(){
 	// Overwrites the field itself. Later calls find no newline left, so repeating it is harmless.
 	text = text.replace("\n","<br>");
 	// Fills the "style" asset template. @text is substituted early, so markers inside the text
 	// (such as @ts or @cs...@ce) are expanded by the later replacements. For example, "@csf80@ce"
 	// becomes <span style="color:#f80;">. Matching is case-sensitive, so @SPK is not touched by
 	// @sp.
 	String html = openfile("style").replace("@size",size+"")
 	 		.replace("@text",text)
 	 		.replace("@ts","<h3>")
 	 		.replace("@te","</h3>")
 	 		.replace("@d" , "<br>")
 	 		.replace("@#" , "<br>")
 	 		.replace("@ns", "<ul>")
 	 		.replace("@ne", "</ul>")
 	 		.replace("@nn", "<li>")
 	 		.replace("@cs", "<span style=\"color:#")
 	 		.replace("@ce",";\">")
				 .replace("@sp","</span>")
 			.replace("@cc","<span style=\"color:#f80;\">")
 	 		.replace("@bkg", "background-color : "+bkgC)
 	 		.replace("@clr", "color : "+txtC)
 	 		.replace("@alg",alg)
 	 		.replace("@SPK",spk+"");
 	// Uses a null base URL, with the mime type and encoding taken from the fields.
 	web.loadDataWithBaseURL(null, html, mime, encoding, null);
 }
 /**
  * Puts the given string on the system clipboard and shows a confirmation toast.
  */
 public void copy(String text){// copy text to clipboard
 	ClipboardManager CopyText;//clip board
 	CopyText = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
 	CopyText.setText(text);
 	Toast.makeText(this , "تم نسخ النص",Toast.LENGTH_LONG).show();
 }
 /**
  * Sizes the buffer from available() and reads it in one call. On any exception the exception text
  * is returned instead, so the WebView shows that message in place of the template.
  */
 public String openfile(String nam ){ //open any file within assets
		 AssetManager am = getAssets();
		 String s1 = "";
		 try{
 InputStream is = am.open(nam);
 int size = is.available();
 byte[] b = new byte[size];
 is.read(b);
 is.close();
 s1 = new String(b);
  } catch (Exception e){s1=e.toString();}
 return s1;
 } //end file opening form assets 
/**
 * tc1..tc9 set the text color from a fixed palette, in the same render-then-save order as
 * txtChangeColor.
 */
public void tc1(View v){
 	txtC = "#000000";
 	textToHtml();
 	WR("txtC", txtC);
 }
 public void tc2(View v){
 	txtC = "#66645A";
 	textToHtml();
 	WR("txtC", txtC);
 }
 public void tc3(View v){
 	txtC = "#c4b48a";
 	textToHtml();
 	WR("txtC", txtC);
 }
 public void tc4(View v){
 	txtC = "#FF8800";
 	textToHtml();
 	WR("txtC", txtC);
 }
 public void tc5(View v){
 	txtC = "#79B355";
 	textToHtml();
 	WR("txtC", txtC);
 }
 public void tc6(View v){
 	txtC = "#0000D6";
 	textToHtml();
 	WR("txtC", txtC);
 }
 public void tc7(View v){
 	txtC = "#53B6D6";
 	textToHtml();
 	WR("txtC", txtC);
 }
 public void tc8(View v){
 	txtC = "#8A50C2";
 	textToHtml();
 	WR("txtC", txtC);
 }
 public void tc9(View v){
 	txtC = "#CCCCCC";
 	textToHtml();
 	WR("txtC", txtC);
 }
 //color backgound
 public void bc1(View v){
 	bkgC = "#000000";
 	textToHtml();
 	WR("bkgC", bkgC);
 }
 public void bc2(View v){
 	bkgC = "#66645A";
 	textToHtml();
 	WR("bkgC", bkgC);
 }
 public void bc3(View v){
 	bkgC = "#c4b48a";
 	textToHtml();
 	WR("bkgC", bkgC);
 }
 public void bc4(View v){
 	bkgC = "#FF8800";
 	textToHtml();
 	WR("bkgC", bkgC);
 }
 public void bc5(View v){
 	bkgC = "#79B355";
 	textToHtml();
 	WR("bkgC", bkgC);
 }
 public void bc6(View v){
 	bkgC = "#0000D6";
 	textToHtml();
 	WR("bkgC", bkgC);
 }
 public void bc7(View v){
 	bkgC = "#53B6D6";
 	textToHtml();
 	WR("bkgC", bkgC);
 }
 public void bc8(View v){
 	bkgC = "#8A50C2";
 	textToHtml();
 	WR("bkgC", bkgC);
 }
 public void bc9(View v){
 	bkgC = "#CCCCCC";
 	textToHtml();
 	WR("bkgC", bkgC);
 }

 /**
  * Reads the whole private file in 100-character chunks and concatenates them. Any exception, such
  * as a missing file, yields "".
  */
 public String RE(String filename){//كود قراءة الملف
	 String s = "";
	 try{
		 FileInputStream fis = openFileInput(filename);
		 InputStreamReader isr = new InputStreamReader(fis);
		 char[] inputBuffer = new char[100];
		 int charread;

		 while((charread=isr.read(inputBuffer))>0){
			 String readstring = String.copyValueOf(inputBuffer, 0, charread );
			 s += readstring;
		 } isr.close();
	 }catch(Exception e){
		 s = "";
	 }
	 return s;
 }

 /**
  * MODE_PRIVATE replaces the file's contents. Exceptions are swallowed, so a failed write leaves
  * the earlier value for RE to read.
  */
 public void WR(String filename, String message){//كود كتابة ملف
	 try{
		 FileOutputStream fis =
				 openFileOutput(filename, Context.MODE_PRIVATE) ;
		 OutputStreamWriter osw = new OutputStreamWriter(fis);
		 osw.write(message);
		 osw.close();
	 }catch (Exception e){}
 }
	}

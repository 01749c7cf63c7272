/*
 * Shows eleven fixed section titles in a full-screen list with an entrance animation, and titles
 * the action bar from the "Title" extra. main and pList are parallel arrays: tapping row i plays
 * an exit animation, then WAIT posts a DelayedNavigationTask. After 300 ms that task starts
 * NextList with pList[i] as "Text" and main[i] as "Title".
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

public class List2 extends Activity implements AdapterView.OnItemClickListener{
/**
 * Both arrays hold 11 entries in matching order; a new title needs its key at the same index in
 * pList, or onItemClick reads the wrong key or runs past the end.
 */
String[]main={"أعمال شهر رجب","أعمال شهر شعبان","أعمال شهر رمضان","أعمال شهر شوال","أعمال شهر ذي القعدة","أعمال شهر ذي الحُجّة",
"أعمال شهر محرم","أعمال شهر صَفَر","أعمال شهر ربيع الأول","ربيع الأول وجمادى الأولى وجمادى الآخرة",
"عامة الشهور و النيروز والأشهر الرومية"},pList={"rajeb","shaaban","ramadhan","shawwal","thiqeada","thihijja",
"muharram","safar","rabeaaawl","thalatha","aamma"};
ListView ListV;String path;String[]list;   
@Override  
public void onCreate(Bundle savedInstanceState) {
	ADRTLogCatReader.onContext(this, "com.aide.ui");
super.onCreate(savedInstanceState);
setContentView(R.layout.main);
getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
String Title=getIntent().getStringExtra("Title");
list=main;
ActionBar actionBar = getActionBar();
actionBar.setBackgroundDrawable(new ColorDrawable(Color.rgb(196, 180, 138)));
actionBar.setTitle(Title);
ListV=(ListView)findViewById(R.id.main);
ListV.setDivider(null);
ArrayAdapter<String> adapter= new ArrayAdapter<String>(this ,R.layout.my_list_view, R.id.TxtView, list);
ListV.setAdapter(adapter);
ListV.setOnItemClickListener(this);
Animation Am= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.to_up);
ListV.startAnimation(Am);

}
@Override
public void onItemClick(AdapterView<?> p,View v,int i,long l){
// i is the row position, which equals the array index because the adapter shows main in order.
Show(pList[i],main[i]);
}
public void Show(String Path,String Title){
Animation Am= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.hyperspace_out);
ListV.startAnimation(Am);
WAIT(300,Path,Title);
}
// opens NextList after the exit animation has run
public void WAIT(int Ms,String Path,String Title){
// The Handler is created on the thread that calls WAIT, which is the UI thread for clicks, so run
// executes there after Ms milliseconds.
new Handler().postDelayed(new DelayedNavigationTask(Path,Title), Ms);
}class DelayedNavigationTask implements Runnable {
private final String txt,title;
@Override
public void run() {
// The class is an inner (non-static) class so it can use List2.this as the intent's context.
Intent Intent =new Intent(List2.this,NextList.class);
Intent.putExtra("Text",txt);
Intent.putExtra("Title",title);
startActivity(Intent);
}
DelayedNavigationTask(String txt,String title){
this.txt=txt;
this.title=title;
}}
/**
 * Reads a whole asset in one read sized by available(); on failure it returns the exception's text
 * instead of content.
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
		}}

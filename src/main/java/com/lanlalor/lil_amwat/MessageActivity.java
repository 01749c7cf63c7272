/*
 * Shows a conversation that arrives as one delimited string in a list, and sends a new message to
 * a server. onCreate splits the "Text" extra into parallel message, user and date arrays;
 * MyAdapter renders them, and onItemClick reads the dates by the same position. SendMessage reads
 * the stored name through READ, encodes it, builds a request and runs UrlRequest on a background
 * thread. It then reports the outcome through alert, whose button closes either the screen or just
 * the dialog.
 */
package com.lanlalor.lil_amwat;

import adrt.ADRTLogCatReader;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class MessageActivity extends Activity implements AdapterView.OnItemClickListener{
	int READ_BLOCK_SIZE = 100; 
	final Context context = this;
	ActionBar ActBar ;
	ListView ListV;
	String UserName ;
	String Usr = null;
	String UserPath ;
	String[] listMain;
	String[] listMsg;
	String[] listUser;
	String[] listDate;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messenger);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		          WindowManager.LayoutParams.FLAG_FULLSCREEN);

		ActBar = getActionBar();
		ActBar.setBackgroundDrawable(new ColorDrawable(Color.rgb(196, 180, 138)));
		UserPath = "User";
		
		Intent inte = getIntent();
		String Text = inte.getStringExtra("Text");
		
		// The extra needs at least three "#main#" sections, in the order messages, users, dates,
		// each split by its own marker. The arrays are matched by index, so the nth message, user
		// and date belong together.
		listMain=Text.split("#main#");
		listMsg=listMain[0].split("#mesg#");
		listUser=listMain[1].split("#user#");
		listDate=listMain[2].split("#date#");
		
		
		ListV = (ListView)findViewById(R.id.message_layoutListView);
		ListV.setDivider(null);
		MyAdapter adapter=new MyAdapter(MessageActivity.this,listUser,listMsg);
		ListV.setAdapter(adapter);
		ListV.setOnItemClickListener(this);
	}
	
	    @Override
	    public void onItemClick(AdapterView<?> a, View v, int position, long id) {

	      // listDate is indexed with the row position, so it needs at least as many entries as
	      // listUser.
	      Toast.makeText(MessageActivity.this, "تاريخ الرسالة" + " : " + listDate[position], Toast.LENGTH_LONG).show();

	 }

	
	
	public void SendMessage(View view){
		// If the private file can't be read, READ gives "#ERROR", and that text is sent as the
		// name.
		String user = READ(UserPath);
		EditText msgEdit = (EditText)findViewById(R.id.messengerMSG);
		String msg = msgEdit.getText().toString();
		
		if(msg.equals("")){alert("خطأ ✋", "لا يمكن إرسال رسالة فارغة", 0);}
		else{
			String msgE = "error",userE = "error";
			try{msgE = URLEncoder.encode(msg, "UTF-8");
				userE = URLEncoder.encode(user, "UTF-8");}
			catch (UnsupportedEncodingException e){msgE = "error";}  
			
			TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId;  
			// The telephony id is used when it is not null; otherwise the secure ANDROID_ID
			// setting is used.
			if (tm.getDeviceId() != null) deviceId = tm.getDeviceId();  
			else deviceId = Settings.Secure.getString( getContentResolver(), Settings.Secure.ANDROID_ID);
			
			String userStringHex = stringToHex(user);
			// The user parameter joins the device id and the hex form of the name with no
			// separator between them, and the name is also sent URL-encoded as userName.
			final String request = "http://messenger-host.example/messenger?type=Send&user="+deviceId+userStringHex+"&userName="+userE+"&msg="+msgE;
			// The request runs off the UI thread, and its answer is shown back on it unless the
			// screen has closed meanwhile.
			new Thread(new Runnable(){public void run(){
			final String result =UrlRequest(request);
			runOnUiThread(new Runnable(){public void run(){
			if(isFinishing())return;
			// Only the exact body "done" counts as success; "#ERROR" from UrlRequest or any other
			// reply shows the failure dialog.
			if(result.equals("done"))
				 alert("تم ارسال الرسالة", "شكرا لك"+"\n"+"سوف نجيب على رسالتك بأقرب وقت ان شاء الله", 1);
				
			else{
					alert("حدث خطأ !", "لم يتم الإرسال"+"\n"+"تأكد من الشبكة وأعد المحاولة مرة أخرى", 0);}	
			}});}}).start();
		}
		
	}
	
	public static String stringToHex(String base) {
	    // hex value of each char, plus 128 when its count of set bits is odd
	    StringBuffer unicode = new StringBuffer();
	    for (int i = 0; i < base.length(); i++) {
	    	int c = base.charAt(i); 
	    	String bin = Integer.toBinaryString(base.charAt(i));
	    	int f=0;
	    	for(int in=0;in<bin.length();in++){if(bin.charAt(in)=='1'){f++;}}
	    	// Example: 'a' is 97, binary 1100001 with three ones, so it becomes 225 and appends
	    	// "e1". 'c' is 99, binary 1100011 with four ones, so it stays 99 and appends "63".
	    	// Digits are not padded, so a code below 16 adds only one hex digit.
	    	if(f%2>0){c=c+128;}
	        unicode.append(Integer.toHexString(c) + "");
	    }
	    return unicode.toString();
	}
	
	
	
	public void SendMsg(View view){
		EditText Txt = (EditText)findViewById(R.id.messengerMSG);
		String msg = Txt.getText().toString();
		Toast.makeText(MessageActivity.this, msg,  Toast.LENGTH_LONG).show();
	}
	
	
	/**
	 * p goes to FinishOrDismissListener: 1 finishes the activity when the button is pressed, and
	 * any other value only cancels the dialog. setCancelable(false) keeps back from closing it.
	 */
	public void alert(String title,String msg,final int p) {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setTitle(title);
		builder1.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton("موافق",
						new FinishOrDismissListener(p));
		AlertDialog alert11 = builder1.create();
		alert11.show();
	}
	
	/**
	 * Reply lines are joined without separators. Connect and read each time out after 15 seconds,
	 * and any exception yields "#ERROR".
	 */
	public String UrlRequest(String Url){
		String result="";
		try {
            URLConnection con = new URL(Url).openConnection();
            con.setConnectTimeout(15000);
            con.setReadTimeout(15000);
            try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
            String inputLine;
            while ((inputLine = in.readLine()) != null)
                result=result+inputLine;
            }

		}catch(Exception e){
				result="#ERROR";
			}
			
        return result;
	}
	
	
	
	 /**
	  * Reads the whole private file in blocks of READ_BLOCK_SIZE chars and joins them; a missing
	  * or unreadable file gives "#ERROR" rather than throwing.
	  */
	 public String READ(String File)

     {
	
              try

              {

                     FileInputStream fin = openFileInput(File);

                      

                     InputStreamReader inA = new InputStreamReader(fin);

                     char[] BUFFER = new char[READ_BLOCK_SIZE];

                     String s ="";

                     int charRead;

                     while ((charRead = inA.read(BUFFER)) > 0 )

                     {

                            String rSTR = String.copyValueOf(BUFFER, 0, charRead);

                            s =s+rSTR;

                     }

                     inA.close();

                     return s;

              } catch (Exception e)

              {

                            String s="#ERROR";

                     return s;

              }

     }


	public void Reload(){}
	
	
	class  FinishOrDismissListener implements DialogInterface.OnClickListener{
		private final int off;
		FinishOrDismissListener(int off) {
			this.off=off;
		}
		
		public void onClick(DialogInterface dialog, int id) {
			if(off==1){
				finish();
			}else{
				dialog.cancel();
			}
		}

	}
}

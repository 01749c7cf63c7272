/*
 * Runs the about screen: onCreate fills a text view from the bundled asset "about" and slides five
 * views in, and the other methods start intents for sharing, email, a social page and store
 * listings, or show the "refrences" asset in a custom dialog. Bundled text comes through openfile,
 * and dialog text through SimpleAlert. READ and WRITE keep strings in app-private files. getUser_2
 * saves a typed name to the "User" file through WRITE and then opens the email chooser via toMsg.
 * UrlRequest fetches a URL's text, and stringToHex is a static helper that needs no instance.
 */
package com.lanlalor.lil_amwat;

import adrt.ADRTLogCatReader;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;

public class About extends Activity {
	final String UserPath = "User";
	String UserName;
	/**
	 * Chars READ takes from the file per read call; a longer file takes several rounds.
	 */
	int READ_BLOCK_SIZE = 100;
	/**
	 * Holds the name typed into getUser_2's prompt, set only when its OK button is pressed.
	 */
	String Usr;
	ActionBar ActBar;

	/**
	 * The activity itself, used by getUser_2 to build the inflater and the dialog.
	 */
	final Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		// Hides the status bar for this screen; the action bar stays and is given a tan colour
		// next.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		ActBar = getActionBar();
		ActBar.setBackgroundDrawable(new ColorDrawable(Color.rgb(196, 180, 138)));

		TextView t = (TextView) findViewById(R.id.about_text);
		// If the asset can't be read, openfile returns the exception's text, which then shows here
		// instead of the about text.
		t.setText(openfile("about"));

		TextView t2 = (TextView) findViewById(R.id.aboutName);
		Button b1 = (Button) findViewById(R.id.aboutButtonContact);
		Button b2 = (Button) findViewById(R.id.aboutButtonShare);
		Button b3 = (Button) findViewById(R.id.aboutButtonRef);

		// One animation object drives all five views, so they slide in from the top together.
		Animation slide_in_top = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_in_top);
		t.startAnimation(slide_in_top);
		t2.startAnimation(slide_in_top);
		b1.startAnimation(slide_in_top);
		b2.startAnimation(slide_in_top);
		b3.startAnimation(slide_in_top);
	}

	/**
	 * Sends the store link as plain text through ACTION_SEND, so the user can pick any app that
	 * accepts text.
	 */
	public void ShareApp(View view) {

		Intent myIntent = new Intent();
		myIntent.setAction(Intent.ACTION_SEND);
		myIntent.putExtra(Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id="
						+ "com.example.lil_amwat");
		myIntent.setType("text/plain");
		startActivity(myIntent);
	}

	public void face(View view) {
		String url = "https://www.facebook.com/example.page";
		// If the package com.facebook.katana is missing, the lookup throws, the empty catch leaves
		// url as the web address, and a browser opens it.
		PackageManager pm = getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo("com.facebook.katana", 0);

			if (pi.versionCode >= 3002850) {
				url = "fb://facewebmodal/f?href="
						+ "https://www.facebook.com/example.page";
			} else {
				url = "fb://page/" + "examplepage";
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
		facebookIntent.setData(Uri.parse(url));
		startActivity(facebookIntent);

	}

	/**
	 * Opens a chooser for email apps with a fixed subject and an empty body; the recipient array
	 * starts with the empty String_to, followed by the developer address.
	 */
	public void e_mail() {
		String String_to = "";
		String String_subject = "هديةٌ للأموات";

		String[] TO = { String_to, "developer@mail.example" };
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setData(Uri.parse("mailto:"));
		emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, String_subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, "");
		emailIntent.setType("message/rfc822");
		startActivity(Intent.createChooser(emailIntent, "اختر Gmail"));

	}

	public void Refrence(View view) {
		String title = "المصادر المعتمدة في البرنامج";
		// Reads the asset named "refrences" and shows it under a fixed title in the custom dialog.
		String msg = openfile("refrences");
		SimpleAlert(title, msg);
	}

	public void ButtonWeProg(View view) {
		// Any failure to start the store search, such as no app handling the market scheme, is
		// swallowed, so the tap does nothing.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://search?q=pub:"
					+ "Example" + " " + "Developers"));
			startActivity(intent);
		} catch (Exception e) {
		}

	}

	/**
	 * Opens a store listing through the market scheme; the next download methods differ only in
	 * the package id.
	 */
	public void QuraanDownload(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.example.quraan"));
		startActivity(intent);
	}

	public void QuraanDownloadAbdulbasit(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri
				.parse("market://details?id=com.example.quraan_abdulbasit_tartil"));
		startActivity(intent);
	}

	public void ZadDownload(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.example.zad_almumin"));
		startActivity(intent);
	}

	public void mathQdown(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.example.math_quiz"));
		startActivity(intent);
	}

	public void HerbalDownload(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri
				.parse("market://details?id=com.example.herbal_medicine"));
		startActivity(intent);
	}

	public void XoDownload(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.example.xo"));
		startActivity(intent);
	}

	/**
	 * Shows the new_detials layout in a dialog with no title bar, with the title and message
	 * filled in; its OK button cancels the dialog, and nothing goes back to the caller.
	 */
	public void SimpleAlert(String title, String msg) {

		final Dialog dialog = new Dialog(About.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.new_detials);
		// A transparent window lets only the dialog layout's own background show.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.show();

		// The views are looked up in the dialog's content, not in the activity layout, because the
		// ids belong to new_detials.
		TextView t1 = (TextView) dialog.findViewById(R.id.newdetialsTitle);
		TextView t2 = (TextView) dialog.findViewById(R.id.newdetialsMessage);
		Button b = (Button) dialog.findViewById(R.id.newdetialsOk);

		t1.setText(title);
		t2.setText(msg);
		t1.setTextColor(Color.WHITE);
		t2.setTextColor(Color.BLACK);
		b.setTextColor(Color.BLACK);

		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();

			}
		});

	}

	/**
	 * Reads a whole app-private file in chunks of READ_BLOCK_SIZE chars and joins them; any
	 * failure, including a missing file, returns "#ERROR".
	 */
	public String READ(String filename) {
		String s = "#ERROR";
		try {
			FileInputStream fIn = openFileInput(filename);
			InputStreamReader isr = new InputStreamReader(fIn);
			char[] inputBuffer = new char[READ_BLOCK_SIZE];
			// Cleared only once the file has opened, so a readable empty file gives "" and not the
			// error marker.
			s = "";
			int charRead;
			while ((charRead = isr.read(inputBuffer)) > 0) {
				String readString = String.copyValueOf(inputBuffer, 0, charRead);
				s += readString;
			}
			isr.close();

		} catch (Exception e) {
			s = "#ERROR";
		}

		return s;
	}

	/**
	 * Replaces the file's whole content, because MODE_PRIVATE does not append; any failure is
	 * dropped, so callers can't tell whether the write happened.
	 */
	public void WRITE(String filename, String s) {
		try {
			FileOutputStream fOut = openFileOutput(filename, MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);
			osw.write(s);
			osw.close();
		} catch (Exception e) {

		}
	}

	/**
	 * Msg and toMsg both end in e_mail; getUser_2 also calls toMsg once it has saved a name.
	 */
	public void Msg(View view) {
		toMsg();
	}

	public void toMsg() {
		e_mail();

	}

	// Adds 128 to characters with an odd number of set bits, then appends the value in hex
	public static String stringToHex(String base) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < base.length(); i++) {
			char ch = base.charAt(i);
			String s = Integer.toBinaryString(base.charAt(i));
			int count = 0;
			for (int j = 0; j < s.length(); j++) {
				if (s.charAt(j) == '1') {
					count++;
				}
			}
			// ps is 1 for an odd count: 'a' is 97, binary 1100001 with three ones, so it becomes
			// 225 and appends "e1"; 'c' is 99, binary 1100011 with four ones, and appends "63".
			int ps = count % 2;
			int s2 = (ps > 0) ? ch + 128 : ch;

			// Hex is appended with no padding or separator, so a char below 16 adds one digit and
			// most others add two or more.
			buffer.append(Integer.toHexString(s2) + "");
		}
		return buffer.toString();
	}

	/**
	 * Reads an asset in a single call into a buffer sized by available() and decodes the bytes
	 * with the platform default charset; any exception becomes the returned string, so callers get
	 * error text instead of a throw.
	 */
	public String openfile(String file) {
		String out;
		AssetManager manager = this.getAssets();
		try {
			InputStream istr = manager.open(file);
			int size = istr.available();
			byte[] buffer = new byte[size];
			istr.read(buffer);
			istr.close();
			String str = new String(buffer);
			out = str;
		} catch (Exception ex) {
			out = ex.toString();
		}

		return out;
	}

	/**
	 * Asks for the user's name in a dialog built from the prompts layout; setCancelable(false)
	 * means only the two buttons close it.
	 */
	public void getUser_2() {

		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.prompts, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);

		alertDialogBuilder.setView(promptsView);

		final EditText userInput = (EditText) promptsView
				.findViewById(R.id.editTextDialogUserInput);

		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("موافق",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								Usr = userInput.getText().toString();
								// An empty name only shows a toast, and the dialog still closes
								// because a positive button dismisses it, so the user must start
								// over.
								if (Usr.equals("")) {
									Toast t = Toast
											.makeText(
													getApplicationContext(),
													"يجب عليك كتابة اسمك لتتمكن من المراسلة",
													2);
									t.show();
								} else {
									// The name is saved to "User" before the email chooser opens;
									// a failed save goes unreported because WRITE swallows errors.
									WRITE("User", Usr);
									toMsg();
								}

							}
						})
				.setNegativeButton("الغاء",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								dialog.cancel();
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}

	/**
	 * Reads the response line by line and joins the lines with no separator, so line breaks are
	 * lost; any exception, including a malformed URL, gives "#ERROR", and try-with-resources
	 * closes the reader either way.
	 */
	public String UrlRequest(String url) {
		String ret = "#ERROR";

		try (BufferedReader in = new BufferedReader(new InputStreamReader(
					new URL(url).openStream()))) {
			String input;
			// Cleared only after the stream opens, so an empty response gives "" and not the error
			// marker.
			ret = "";
			while ((input = in.readLine()) != null) {
				ret += input;
			}
		} catch (Exception e) {
			ret = "#ERROR";
		}

		return ret;
	}

}

/*
 * Shows the main two-entry menu and opens NextList for the chosen entry after an exit animation.
 * On start it compares a version stored in a private file with the built-in version and shows a
 * what's-new dialog once per upgrade. It also holds an update flow: checkVersion sends an HTTP GET
 * on a background thread, a Handler brings the reply back to update(), and the answer "Old" asks
 * the user to download. If they agree, an AsyncTask saves the APK with a progress dialog and then
 * opens the package installer. RE and WR read and write the small private files this uses.
 */
package com.lanlalor.lil_amwat;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class SecondActivity extends Activity implements OnItemClickListener {
	/**
	 * Used both in the server URLs and, through appName, as the file name of the saved APK.
	 */
	private static String progName = "lilamwat";
	private static String appURL = "http://downloads.example/download/"
			+ progName + ".apk";

	// Progress Dialog
	private ProgressDialog pDialog;
	public static final int progress_bar_type = 0;

	/**
	 * Sent to the server as pv and compared with the stored "Version" file to decide whether to
	 * show the what's-new dialog.
	 */
	String progVersion = "1.04";

	String version = progVersion;
	String newD = "اضافة خاصية أموات المؤمنين لكي يترحم عليهم كل مستخدمين البرنامج و يمكنك اظافة اسماء اموات"
			+ "ك من خلال مراسلتنا";
	ActionBar ActBar;
	ListView mainList;
	private String appName = progName;

	String[] none = {};
	/**
	 * Shares indexes with list: tapping row 1 sends the title at main[1] and the asset key
	 * "almawt".
	 */
	String[] main = { "أعمال تهدى للأموات", "ذكر الموت عبادة" };
	String[] list = { "aamal", "almawt" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		adrt.ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		mainList = (ListView) findViewById(R.id.main);

		ArrayAdapter adapter = new ArrayAdapter(this, R.layout.my_list_view,
				R.id.TxtView, main);
		mainList.setAdapter(adapter);
		mainList.setDivider(null);

		Animation animation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.transulate_anim);
		mainList.startAnimation(animation);

		mainList.setOnItemClickListener(this);

		ActBar = getActionBar();

		ActBar.setBackgroundDrawable(new ColorDrawable(Color.rgb(196, 180, 138)));
		newDetials();
	}

	/**
	 * RE returns "" when the file is missing, so parseFloat throws and the catch records the
	 * current version without a dialog on first run. A stored "1.03" is below 1.04, so the dialog
	 * shows and the file is rewritten, which keeps it from showing again.
	 */
	public void newDetials() {
		float localVersion;
		try {
			localVersion = Float.parseFloat(RE("Version"));
		} catch (Exception e) {
			localVersion = Float.parseFloat(version);
			WR("Version", version);
		}
		if (localVersion < Float.parseFloat(version)) {
			SimpleAlert("الجديد في هذا الإصدار " + version, newD);
			WR("Version", version);
		}
	}

	public void nextList(String title, String list) {
		try {
			Animation animation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.to_next);
			mainList.startAnimation(animation);
			// The 900 ms delay lets the exit animation play before the next activity starts; any
			// exception here is dropped silently.
			WAIT(900, list, title);
		} catch (Exception e) {
		}
	}

	public void checkVersion() {
		String Request = "http://downloads.example/checkUpdate?pn="
				+ progName + "&pv=" + progVersion;
		URL_Request(Request);
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int xid, long id) {

		// xid indexes both arrays, which must stay the same length.
		nextList(main[xid], list[xid]);
	}

	public void WAIT(int Time, String path, String title) {
		// The Handler binds to the calling thread's looper, the UI thread when called from
		// onItemClick, so the runnable starts the activity there.
		new Handler().postDelayed(new NextListRunnable(path, title), Time);

	}

	class NextListRunnable implements Runnable {
		private final String path;
		private final String title;

		NextListRunnable(String path, String title) {
			this.path = path;
			this.title = title;

		}

		@Override
		public void run() {

			Intent intent = new Intent(SecondActivity.this, NextList.class);
			// "Text" carries the asset key, not file contents; NextList receives the key.
			intent.putExtra("Text", path);
			intent.putExtra("Title", title);
			startActivity(intent);

		}
	}

	public void nextList2(int Time, String path) {
		// Same delayed-start pattern as WAIT, but opens List2 and passes path under "Title".
		new Handler().postDelayed(new List2Runnable(path), Time);

	}

	class List2Runnable implements Runnable {
		private final String path;

		List2Runnable(String path) {
			this.path = path;

		}

		@Override
		public void run() {

			Intent intent = new Intent(SecondActivity.this, List2.class);
			intent.putExtra("Title", path);
			startActivity(intent);

		}
	}

	public void update(String status) {

		try {
			// Only the exact reply "Old" prompts; any other reply, including server errors, does
			// nothing.
			if (status.equals("Old"))

			 {

				AlertDialog.Builder configDialog = new AlertDialog.Builder(
						this);
				configDialog.setTitle("تحديث التطبيق متوفر");
				// Not cancelable, so the dialog closes only through one of its two buttons.
				configDialog.setMessage("هل تريد تنزيل التحديث ؟")
						.setCancelable(false)
						.setPositiveButton("نعم", new ConfirmUpdateListener())
						.setNegativeButton("لا", new CancelUpdateListener());
				AlertDialog alertDialog = configDialog.create();
				alertDialog.show();
			}
		} catch (Exception e) {
		}

 	}

	class ConfirmUpdateListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(final DialogInterface dialog, final int id) {
			dialog.cancel();

			new DownloadFileFromURL().execute(appURL);
		}

	}

	class CancelUpdateListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(final DialogInterface dialog, final int id) {
			dialog.cancel();
		}

	}

	/**
	 * Joins the lines without separators and runs on the calling thread. Any failure yields
	 * "error", which cannot be told apart from a reply that is literally "error".
	 */
	public String UrlRequest(String Request) {
		String RequestResult = "";
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
					new URL(Request).openStream()))) {
			String content;

			while ((content = in.readLine()) != null)

				RequestResult += content;

		} catch (Exception e) {
			RequestResult = "error";
		}

		return RequestResult;
	}

	public String open(Object s) {

		// s must be an Integer raw resource id. The resource is read one byte at a time, and an
		// IOException keeps whatever was read so far.
		InputStream f = getResources().openRawResource((Integer) s);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int i;
		try {
			i = f.read();

			while (i != -1) {
				byteArrayOutputStream.write(i);
				i = f.read();
			}
			f.close();
		} catch (IOException e) {
		}

		return byteArrayOutputStream.toString();
	}

	public String openfile(String f_path) {

		AssetManager am = getAssets();
		String AllText;
		try {
			// Same read-all approach as Searcher.ReadAssets, and it also returns the exception
			// text on failure.
			InputStream AssetsText = am.open(f_path);
			byte[] ArrayText;
			ArrayText = new byte[AssetsText.available()];
			AssetsText.read(ArrayText);
			AssetsText.close();
			AllText = new String(ArrayText);
		} catch (Exception e) {
			AllText = e.toString();
		}
		return AllText;
	}

	public void client() {

		try {
			URLEncoder.encode("", "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
	}

	

	
	public void URL_Request(String URL) {
		// Each call starts a new thread that sends one request.
		new Thread(new VersionCheckTask(URL)).start();
	}

	
	class VersionCheckTask implements Runnable {
		private String URL;
		private final HttpClient Client;
		private final Handler handler;

		VersionCheckTask(String url) {
			Client = new DefaultHttpClient();
			this.URL = url;
			// Created here, on the thread that called URL_Request, so ResultHandler runs update()
			// on that thread's looper rather than on the worker thread.
			this.handler = new ResultHandler();
		}

		

		@Override
		public void run() {
			try {
				HttpGet getRequest = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler returns the body as a string and throws for error statuses;
				// the catch drops these, so no message is sent.
				final String response = Client.execute(getRequest,	responseHandler);
				updateUI(response);

			} catch (Throwable t) {
			}
		}

		

		private void updateUI(final String message) {
			// Empty bodies are not forwarded, so update() only sees non-empty replies.
			if (!message.equals(null) && !message.equals("")) {
				Message m = handler.obtainMessage();
				final Bundle b = new Bundle();
				b.putString("message", message);
				m.setData(b);
				handler.sendMessage(m);
			}
		}

		

		// Receives the message from this task once its complete
		class ResultHandler extends Handler {
			@Override
			public void handleMessage(Message msg) {
				String result = msg.getData().getString("message");
				if (result != null) {
					update(result);
				}
			}
		}

	}

	/**
	 * Showing Dialog
	 * */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// progress_bar_type is 0, the only id this method builds a dialog for.
		case progress_bar_type: // we set this to 0
			pDialog = new ProgressDialog(this);
			pDialog.setMessage("انتظر قليلا ليتم تنزيل التحديث");
			pDialog.setIndeterminate(false);
			pDialog.setMax(100);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pDialog.setCancelable(true);
			pDialog.show();
			return pDialog;
		default:
			return null;
		}
	}

	class DownloadFileFromURL extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// showDialog calls onCreateDialog, which assigns pDialog before any onProgressUpdate
			// uses it.
			showDialog(progress_bar_type);
		}

		/**
		 * Downloading file in background thread
		 * */
		@Override
		protected String doInBackground(String... f_url) {
			int count;
			try {
				URL url = new URL(f_url[0]);
				URLConnection conection = url.openConnection();
				conection.connect();
				// getting file length
				int lenghtOfFile = conection.getContentLength();

				// input stream to read file - with 8k buffer
				InputStream input = new BufferedInputStream(url.openStream(),
						8192);

				// Output stream to write file
				OutputStream output = new FileOutputStream("/sdcard/"
						+ appName + ".apk");

				byte data[] = new byte[1024];

				long total = 0;

				// Progress goes out as a String because that is this task's progress type;
				// onProgressUpdate parses it back to an int.
				while ((count = input.read(data)) != -1) {
					total += count;
					// publishing the progress....
					// After this onProgressUpdate will be called
					publishProgress("" + (int) ((total * 100) / lenghtOfFile));

					// writing data to file
					output.write(data, 0, count);
				}

				// flushing output
				output.flush();

				// closing streams
				output.close();
				input.close();

			} catch (Exception e) {
			}

			// Always null, and every exception is swallowed, so onPostExecute runs and opens the
			// installer even when the download failed.
			return null;
		}

		/**
		 * Updating progress bar
		 * */
		protected void onProgressUpdate(String... progress) {
			// setting progress percentage
			try {
				// A parse failure shows the exception text in a toast instead of moving the bar.
				pDialog.setProgress(Integer.parseInt(progress[0]));
			} catch (Exception e) {

				Toast.makeText(getApplicationContext(), e.toString(),
						2).show();
			}
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 **/
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after the file was downloaded
			dismissDialog(progress_bar_type);
			// Builds the installer intent for the APK name under the external storage directory
			// and launches it with the package-archive MIME type.
			String filePath = Environment.getExternalStorageDirectory() + "/"
					+ appName + ".apk";
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(filePath)),
					"application/vnd.android.package-archive");
			startActivity(intent);

		}

	}

	public void SimpleAlert(String title, String text) {

		// The views are looked up after setContentView and show, then filled; the ok button closes
		// the dialog through DismissDialogListener.
		final Dialog SimpleAlert = new Dialog(this);
		SimpleAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		SimpleAlert.setContentView(R.layout.new_detials);
		SimpleAlert.getWindow()
				.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		SimpleAlert.show();
		TextView Title = (TextView) SimpleAlert
				.findViewById(R.id.newdetialsTitle);
		TextView Text = (TextView) SimpleAlert
				.findViewById(R.id.newdetialsMessage);
		Button ok = (Button) SimpleAlert.findViewById(R.id.newdetialsOk);

		Title.setText(title);
		Text.setText(text);
		Title.setTextColor(Color.WHITE);
		Text.setTextColor(Color.BLACK);
		ok.setTextColor(Color.BLACK);

		ok.setOnClickListener(

		new DismissDialogListener(SimpleAlert));

	}

	class DismissDialogListener implements View.OnClickListener {

		private final Dialog dialog;

		DismissDialogListener(Dialog SimpleAlert) {
			this.dialog = SimpleAlert;

		}

		@Override
		public void onClick(View v) {

			dialog.cancel();

		}

	}
/**
 * Reads the file in 100-char chunks until end of stream. A missing file or any error gives "",
 * which newDetials relies on to reach its catch.
 */
public String RE(String fileName){
	String InternalText = "";
	try{
	FileInputStream InFiles = openFileInput(fileName);
	InputStreamReader InputContent = new InputStreamReader(InFiles);
	char[] ContentArray = new char[100];
	int length=0;
	while((length=InputContent.read(ContentArray))>0)
	{	String readstring=String.copyValueOf(ContentArray,0,length);
		InternalText += readstring;
	}
	InputContent.close();
	}catch(Exception e){
	InternalText = "";
	}
	return InternalText;
}
public void WR(String fileName,String Text){
try{	
// MODE_PRIVATE overwrites any earlier contents, and write errors are ignored.
FileOutputStream OutFiles = openFileOutput(fileName,MODE_PRIVATE);

OutputStreamWriter OutputContent = new OutputStreamWriter(OutFiles);

OutputContent.write(Text);

OutputContent.close();
} catch(Exception e){}
}
}

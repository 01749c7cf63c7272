/*
 * Acts as the app's hub screen: on creation it fills in missing settings, shows release notes once
 * after a version increase, and opens a dialog with a random saying unless sayings were turned
 * off. Each setting lives in its own private file, read with RE and written with WR. RE returns an
 * empty string for a missing or unreadable file, and the code reads that as "not set". The button
 * handlers open the other screens. Khatma fetches a shared reading position on a worker thread and
 * then opens the reading screen.
 */
package com.lanlalor.lil_amwat;

import adrt.ADRTLogCatReader;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class Main extends Activity {
    ActionBar ActBar;
    private ProgressDialog progressBar;
    String version = "1.20";
    String qawl = "";
    int size = 26;
    String DB = "favlisttext";
    String path_pos = "KhatmaPos";
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_main);
        // Fullscreen is set after the content view; the action bar is tinted and then hidden, so
        // the tint only matters if another path shows it again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActBar = getActionBar();
        ActBar.setBackgroundDrawable(new ColorDrawable(Color.rgb(196, 180, 138)));
        ActBar.hide();
        checkSettings();
        newDetials();
        try {
            // An empty value (never stored) counts as enabled, the same as "1". The Stop button
            // writes "0", which skips the dialog and shows a toast instead. If anything in the
            // saying path throws, the dialog opens with a fixed text.
            if (RE("Qawl").equals("") | RE("Qawl").equals("1")) {
                Qawl(qawl_txt());
            } else {
                TOAST(getApplicationContext(), "اللهم عجّل لوليّك الفرج");
            }
        } catch (Exception error) {
            Qawl("اللهم صل على محمد وآل محمد");
        }    }

 // Picks a saying from the "qq" asset based on the current second
 public String qawl_txt() {
  // Sayings in the asset are separated by a line holding only "&&". If the asset can't be read,
  // openfile returns the exception text, which splits into one element, so index 0 is used.
  String[] qawl_all = openfile("qq").split("\n&&\n");
  // The cast applies to the seconds value before the modulo. For example, 1000 seconds with 3
  // sayings gives index 1. The same second always picks the same saying.
  int rnd = (int) (System.currentTimeMillis() / 1000) % (qawl_all.length);
  qawl = qawl_all[rnd];
  qawl = qawl.replace("\r", "\n");
  qawl = qawl.replace("\n ", "\n");
  qawl = qawl.replace("\n\n", "\n");
  // The field gets the cleaned text, but the raw entry is returned; callers pass it through
  // repireText and their own trimming.
  return qawl_all[rnd];
 }

 public void toItems(View view) {
  startActivity(new Intent(this, SecondActivity.class));
 }

 public void toSearch(View view) {
  startActivity(new Intent(this, Searcher.class));
 }

 public void myD(View view) {
  startActivity(new Intent(this, MyDieds.class));
 }

 public void allD(View view) {
  startActivity(new Intent(this, AllDieds.class));
 }

 public void toMyFav(View view) {
  startActivity(new Intent(this, Myfav.class));
 }

 public void toSettings(View view) {
  startActivity(new Intent(this, mySettings.class));
 }

 public void toAbout(View view) {
  startActivity(new Intent(this, About.class));
 }

 /**
  * A missing file reads as "", which fails parseInt and resets FontSize to 28. Each other key is
  * written only when its file is empty, so user choices are never overwritten.
  */
 public void checkSettings() {
  try {
   Integer.parseInt(RE("FontSize"));
  } catch (Exception e) {
   WR("FontSize", ""+28);
  }
  String Bkg = "";
  String Txt = "";
  String act_s = "";
  String algn = "";
  String spk_s = "";
  Bkg = RE("bkgC");
  Txt = RE("txtC");
  act_s = RE("Act");
  algn = RE("alg");
  spk_s = RE("spk");
  if (Bkg.equals("")) {
   WR("bkgC", "#a4946a");
  }

  if (Txt.equals("")) {
   WR("txtC", "#000000");
  }
  if (act_s.equals("")) {
   WR("Act", "0");
  }
  if (algn.equals("")) {
   WR("alg", "center");
  }
  if (spk_s.equals("")) {
   WR("spk", "16");
  }
 }

 public void Qawl(String qawl_message) {
  // After repireText has stripped up to two leading newlines, the checks below strip up to six
  // more, then one leading space. The "other" button does the same with a single regex.
  String qawl_message2 = repireText(qawl_message).replace("\r", "\n").replace(" ", " ").replace("  ", " ");
  if (qawl_message2.startsWith("\n")) {
   qawl_message2 = qawl_message2.replaceFirst("\n", "");
  }  if (qawl_message2.startsWith("\n")) {
   qawl_message2 = qawl_message2.replaceFirst("\n", "");
  }  if (qawl_message2.startsWith("\n")) {
   qawl_message2 = qawl_message2.replaceFirst("\n", "");
  }  if (qawl_message2.startsWith("\n")) {
   qawl_message2 = qawl_message2.replaceFirst("\n", "");
  }  if (qawl_message2.startsWith("\n")) {
   qawl_message2 = qawl_message2.replaceFirst("\n", "");
  }  if (qawl_message2.startsWith("\n")) {
   qawl_message2 = qawl_message2.replaceFirst("\n", "");
  }  if (qawl_message2.startsWith(" ")) {
   qawl_message2 = qawl_message2.replaceFirst(" ", "");
  }
  // The field holds the text currently shown, so the copy and favourite buttons act on it even
  // after "other" replaces it.
  qawl = qawl_message2;

  final Dialog dialog = new Dialog(Main.this);
  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
  dialog.setContentView(R.layout.qawl);
  dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

  // The dialog is shown before its views are looked up and filled.
  dialog.show();
  final TextView message = (TextView) dialog.findViewById(R.id.qawl_message);
  try {
   // An unreadable FontSize is reset to 26 and saved. The message itself is sized with a fixed
   // value.
   size = Integer.parseInt(RE("FontSize"));
  } catch (Exception error) {
   size = 26;
   WR("FontSize", ""+size);
  }
  message.setTextSize(26);
  Button close = (Button) dialog.findViewById(R.id.qawl_ok);
  Button Stop = (Button) dialog.findViewById(R.id.qawl_stop);
  Button qCopy = (Button) dialog.findViewById(R.id.qawl_copy);
  Button addToFav = (Button) dialog.findViewById(R.id.qawl_fav);
  Button other = (Button) dialog.findViewById(R.id.qawl_other);

  // The Stop button is hidden, so its handler only runs if the layout or this line changes.
  Stop.setVisibility(View.GONE);
  String fontfamily = "Al-QuranAlKareem.ttf";
  Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + fontfamily);
  message.setTypeface(tf);
  message.setText(qawl);
  message.setTextColor(Color.BLACK);

  close.setTextColor(Color.BLACK);
  Stop.setTextColor(Color.RED);
  qCopy.setTextColor(Color.BLACK);
  addToFav.setTextColor(Color.BLACK);
  other.setTextColor(Color.BLACK);

  close.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
     dialog.cancel();
     TOAST(getApplicationContext(), "اللهم عجّل لوليّك الفرج");
    }
   });
  Stop.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
     WR("Qawl", "0");
     dialog.cancel();
     SimpleAlert("تم إيقاف الأقوال", "لإعادة تشغيلها ادخل الى الإعدادات و شغلها");
    }
   });
  other.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
       // The next saying is repaired and trimmed as Qawl does the first. If reading or splitting
       // the asset fails, the shown saying stays unchanged.
       try {
        qawl = repireText(qawl_txt()).replace("\r", "\n").replace(" ", " ").replace("  ", " ").replaceFirst("^\n{0,6} ?", "");
        message.setText(qawl);
       } catch (Exception e) {
       }
    }
   });
  qCopy.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {

     ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
     clipboard.setText(qawl);
     String qawl_message_toast = "تم نسخ النص";
     Toast.makeText(getApplicationContext(), qawl_message_toast, Toast.LENGTH_LONG).show();
    }
   });
  addToFav.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
     // Only the first newline in the saying is removed before it is stored.
     AddToFav(qawl.replaceFirst("\n", ""));
    }
   });
 }

 /**
  * All favourites share one file, joined by the marker "#StartNewText". The first entry gets no
  * marker. For example, adding "A" and then "B" stores "A#StartNewTextB". Duplicates are not
  * checked.
  */
 public void AddToFav(String qaw) {
  String Fav = RE(DB);
  if (Fav.equals("")) {
   WR(DB, qaw);
  } else {
   Fav += "#StartNewText" + qaw;
   WR(DB, Fav);
  }
  Toast.makeText(Main.this, "تمت الإضافة إلى إضافاتي", Toast.LENGTH_LONG).show();
 }

 public String repireText(String newT) {
  // The replace calls run in sequence, so each one sees the output of the ones before it, and
  // reordering them can change the result. Commas and no-break spaces are also normalised here.
  String newText = newT.replace("\u0644\u0644\u0651\u064e\u0647", "\u0644\u0644\u0647").replace("\u0644\u0644\u0651\u0647", "\u0644\u0644\u0647").replace("\u0644\u0644\u0651\u064e\u0670\u0647","\u0644\u0644\u0647")
  .replace("\u0644\u0645","\u0644\u0640\u0645").replace("\u0644\u0652\u0645","\u0644\u0652\u0640\u0645").replace("\u0644\u064e\u0645","\u0644\u064e\u0640\u0645").replace("\u0644\u0650\u0645","\u0644\u0650\u0640\u0645").replace("\u0644\u064f\u0645","\u0644\u064f\u0640\u0645")
  .replace("\u0627\u0644\u0644\u0647\u0645", "\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e").replace("(\u0635)", "(\u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648\u0622\u0644\u0647)").replace("( \u0635 )", "(\u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648\u0622\u0644\u0647)")
  .replace("(\u0639)", "(\u0639\u0644\u064a\u0647 \u0627\u0644\u0633\u0644\u0627\u0645)").replace("( \u0639 )", "(\u0639\u0644\u064a\u0647 \u0627\u0644\u0633\u0644\u0627\u0645)").replace(",", "\u060c").replace("\u00a0", " ")
  .replace("\u0627\u0644\u0644\u0647 \u062a\u0639\u0627\u0644\u0649", "\u0627\u0644\u0644\u0647 \u0633\u064f\u0628\u062d\u0627\u0646\u0647 \u0648\u062a\u0639\u0627\u0644\u0649");
  if (newText.startsWith("\n")) {
   newText = newText.replaceFirst("\n", "");
  }
  if (newText.startsWith("\n")) {
   newText = newText.replaceFirst("\n", "");
  }
  return newText ;
 }

 /**
  * On first run the stored Version fails to parse, so the current version is saved and the
  * comparison below is equal: a fresh install shows no notes.
  */
 public void newDetials() {
  String newD = openfile("newD");
  float ver = 0;
  try {
   ver = Float.parseFloat(RE("Version"));
  } catch (Exception e) {
   ver = Float.parseFloat(version);
   WR("Version", version);
  }
  // The comparison is numeric. A stored "1.19" is less than 1.20, so the notes dialog appears once
  // and the stored value is updated.
  if (ver < Float.parseFloat(version)) {
   SimpleAlert("الجديد في هذا الإصدار " + version, newD);
   WR("Version", version);
  }
 }

 public void Khatma(View v) {
  progressBar = new ProgressDialog(this);
  progressBar.setCancelable(false);
  progressBar.setMessage("اللهم صل على محمد وآل محمد");
  progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
  progressBar.show();

  // The network call runs on a worker thread; the spinner cannot be cancelled, so it stays until
  // one of the two paths dismisses it.
  new Thread(new Runnable() {

    @Override
    public void run() {

     final Intent intent = new Intent(Main.this, KhatmaShow.class);
     try {
      String pos_m = UrlRequest2("http://khatma-server.example/khatma?type=Get&num=0");
      // UrlRequest2 returns "" on any failure, so parseInt throws and control goes to the offline
      // branch. A non-integer reply does the same.
      int h = Integer.parseInt(pos_m);
      // The position is stored before the reading screen starts, so KhatmaShow can read it from
      // "KhatmaPos".
      WR(path_pos, h + "");
      startActivity(intent);
      progressBar.dismiss();
     } catch (Exception e) {

      // In the offline branch, the dismiss, the toast and the launch are posted to the UI thread.
      // The stored position keeps its previous value.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
         progressBar.dismiss();
         TOAST(Main.this, "الان وضع القراءة بدون اتصال" + "\n" + "لكي تشارك الآخرين في نفس الختمة يجب تشغيل الأنترنت والدخول مرة أخرى");
         startActivity(intent);

        }
       });
     }

    }
   }).start();

 }

 public void TOAST(Context context, String msg) {
  Toast toast = Toast.makeText(context, msg, 4);
  toast.setDuration(4);
  // The toast's default view is restyled in place with a custom background and a centered white
  // message.
  View view = toast.getView();
  view.setBackgroundResource(R.drawable.toast_bkg);
  TextView text = (TextView) view.findViewById(android.R.id.message);
  text.setText(msg);
  text.setTextColor(Color.WHITE);
  text.setGravity(Gravity.CENTER);
  text.setTextSize(20);
  toast.show();
 }

 public String openfile(String title) {
  AssetManager am = getAssets();
  String txt_;
  try {
   InputStream stream = am.open(title);
   // The whole asset is read in one call, sized by available(), and decoded with the platform
   // default charset.
   int size = stream.available();
   byte[] buffer = new byte[size];
   stream.read(buffer);
   stream.close();
   txt_ = new String(buffer);
  } catch (Exception e) {
   // Failures come back as the exception's text rather than being thrown, so callers always
   // receive a string.
   txt_ = e.toString();
  }
  return txt_;
 }

 public String UrlRequest(String usrUrl) {
  String str = "";
  try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(usrUrl).openStream()))) {
   str = "";
   String inputLine = "";
   // Lines are joined with no separator, so line breaks in the response are lost. Errors come back
   // prefixed with "Error#".
   while ((inputLine = in.readLine()) != null)
    str += inputLine;
  } catch (Exception e) {
   str = "Error#" + e.toString();
  }
  return str;
 }

 String textURL = "";
 public String UrlRequest2(String url_) {
  try {
   // Jsoup fetches and parses the page; only its visible text is kept, in the field and as the
   // return value.
   Document document = Jsoup.connect(url_).get();
   textURL = document.text() + "";
  } catch (Exception error) {
   textURL = "";
  }
  return textURL;
 }

 /**
  * Shows a one-button dialog; the close button only cancels it.
  */
 public void SimpleAlert(String title, String message) {
  final Dialog dialog = new Dialog(Main.this);
  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
  dialog.setContentView(R.layout.new_detials);
  dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

  dialog.show();
  TextView Title = (TextView) dialog.findViewById(R.id.newdetialsTitle);
  TextView Message = (TextView) dialog.findViewById(R.id.newdetialsMessage);
  Button close = (Button) dialog.findViewById(R.id.newdetialsOk);

  Title.setText(title);
  Message.setText(message);

  Title.setTextColor(Color.WHITE);
  Message.setTextColor(Color.BLACK);
  close.setTextColor(Color.BLACK);

  close.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
     dialog.cancel();
    }
   });
 }

 public String RE(String file) {
  String data = "";
  try {
   FileInputStream fs = openFileInput(file);
   InputStreamReader is = new InputStreamReader(fs);
   // The file is read in 100-character chunks and appended until read returns no more characters.
   char[] inputBuffer = new char[100];
   String readString = "";
   int charRead;
   while ((charRead = is.read(inputBuffer)) > 0) {
    readString = String.copyValueOf(inputBuffer, 0, charRead);
    data += readString;
   }
   is.close();
  } catch (Exception e) {
   data = "";
  }
  return data;
 }

 public void WR(String file, String DATA) {
  try {
   // MODE_PRIVATE replaces any existing content. Write errors are swallowed, so a failed save
   // leaves the old value.
   FileOutputStream fs = openFileOutput(file, MODE_PRIVATE);
   OutputStreamWriter os = new OutputStreamWriter(fs);
   os.write(DATA);
   os.close();
  } catch (Exception e) {

  }
 }

}

/*
 * Shows one text passed in the launching Intent full-screen in a bundled font, after normalising
 * it, and lets the user change its size, background colour and orientation, copy it, or append it
 * to a favourites list. All preferences live in small private files: WR writes them and RE reads
 * them. RE returns "28" when a file can't be read, so 28 acts as the default font size and as the
 * unset code for background and orientation. onCreate applies the stored size, orientation and
 * background, and set() opens a dialog whose listeners write a new value, reapply it and mirror it
 * on a preview TextView. The fields size and bkgColor hold the state shared between the main view
 * and that preview.
 */
package com.lanlalor.lil_amwat;

import adrt.ADRTLogCatReader;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class ShowText2 extends Activity {
    TextView outPut;
    /**
     * The text exactly as received. Copy and AddToFav use it rather than the repaired text that is
     * displayed.
     */
    String OPText;
    Typeface myfont;
    ActionBar ActBar;
    LinearLayout showBkg,setBkg;
    final int READ_BLOCK_SIZE = 100;
    /**
     * Font size in sp, because TextView.setTextSize(float) takes sp. It is loaded from the
     * FontSize file and changed in steps of 4.
     */
    int size;
    /**
     * path, bkgPath and RotState name files in the app's private storage, not filesystem paths.
     */
    String path = "FontSize";
    String bkgPath = "bkg";
    /**
     * Holds a hex colour only while a solid background code (2-8) is active. The empty string
     * means the default drawable, and set() checks for that before tinting its preview.
     */
    String bkgColor = "";
    String RotState = "rotstate";
    @Override
    public void onCreate(Bundle savedInstanceState) {
       ADRTLogCatReader.onContext(this ,"com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A missing FontSize file gives 28 through RE. The file must hold only digits, because
        // parseInt accepts nothing else.
        size = Integer.parseInt(RE(path));
        showBkg = (LinearLayout) findViewById(R.id.showBkg);
        Intent intent = getIntent();
        // Appending "" turns a missing extra into the text "null" instead of a null reference, so
        // the replace calls in repireText get a String.
        OPText = intent.getStringExtra("Text") + "";
        outPut = (TextView) findViewById(R.id.SHOW);
        outPut.setTextSize(size);
        myfont = Typeface.createFromAsset(getAssets(), "fonts/Al-QuranAlKareem.ttf");
        outPut.setTypeface(myfont);
        // Only the displayed copy is repaired, and OPText keeps the raw text.
        outPut.setText(repireText(OPText));
        outPut.setTextColor(Color.BLACK);
        Animation toLeftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_left);
        outPut.startAnimation(toLeftAnimation);
        // ActBar and showBkg must be assigned before SetBkg runs, because SetBkg paints both.
        ActBar = getActionBar();
        ActBar.setDisplayShowTitleEnabled(false);
        ActBar.setDisplayUseLogoEnabled(true);
        ActBar.setBackgroundDrawable(new ColorDrawable(Color.rgb(196, 180, 138)));
        // Requesting an orientation that differs from the current one can make Android recreate
        // the activity, which runs onCreate again.
        Rot("Get");
        SetBkg();

    }
    /**
     * Applies a fixed, ordered chain of literal String.replace calls and returns the result. Each
     * call works on the output of the one before, so adding or reordering a step changes what the
     * later patterns can match.
     */
    public String repireText(String txt) {
        String i = txt;
        // These three calls map three different input sequences onto the same shorter sequence.
        i = i.replace("\u0644\u0644\u0651\u064e\u0647", "\u0644\u0644\u0647");
        i = i.replace("\u0644\u0644\u0651\u0647", "\u0644\u0644\u0647");
        i = i.replace("\u0644\u0644\u0651\u064e\u0670\u0647", "\u0644\u0644\u0647");
        i = i.replace("\u0644\u0645", "\u0644\u0640\u0645");
        i = i.replace("\u0644\u0652\u0645", "\u0644\u0652\u0640\u0645");
        i = i.replace("\u0644\u064e\u0645", "\u0644\u064e\u0640\u0645");
        i = i.replace("\u0644\u0650\u0645", "\u0644\u0650\u0640\u0645");
        i = i.replace("\u0644\u064f\u0645", "\u0644\u064f\u0640\u0645");
        i = i.replace("\u0627\u0644\u0644\u0647\u0645", "\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e");
       // replace is literal, not a regex, so the parentheses must appear exactly as shown. The
       // spaced form "( x )" is handled by its own call because it would not match otherwise.
       i = i.replace("(\u0635)","(\u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648\u0622\u0644\u0647 \u0648\u0633\u0644\u0645)");
          i = i.replace("( \u0635 )","(\u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648\u0622\u0644\u0647 \u0648\u0633\u0644\u0645)");
        i=i.replace("(\u0639)","(\u0639\u0644\u064a\u0647 \u0627\u0644\u0633\u0644\u0627\u0645)");
          i = i.replace("( \u0639 )","(\u0639\u0644\u064a\u0647 \u0627\u0644\u0633\u0644\u0627\u0645)");
               	       i=i.replace(",","\u060c");
               	         i=i.replace("\u00a0"," ");
        return i;
    }
    /**
     * Entries are joined by "#StartNewText", as Main and ShowTextW write them. "28" is RE's
     * read-failure value, so a missing list starts fresh instead of keeping that value as a prefix.
     */
    public void AddToFav() {
        String FavList = RE("favlisttext");
        if (FavList.equals("28") | FavList.equals("")) {
            WR("favlisttext", OPText);
        } else {
            WR("favlisttext", FavList + "#StartNewText" + OPText);
        }

        Toast.makeText(this, "تمت الإضافة إلى إضافاتي", Toast.LENGTH_LONG).show();
    }
    /**
     * Codes 2-8 pick a solid colour. Code 1, the unset value 28 and anything else fall back to the
     * drawable and the same action-bar colour used in onCreate. bkgColor is assigned for codes
     * 2-8 and cleared for the others.
     */
    private void SetBkg() {
        // A missing bkg file yields 28, which no branch below tests, so it reaches the default
        // branch.
        int bkgState = Integer.parseInt(RE(bkgPath));
        if (bkgState == 2) {
            bkgColor = "#CCCCCC";
            showBkg.setBackground(new ColorDrawable(Color.parseColor(bkgColor)));
            ActBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(bkgColor)));
        } else if (bkgState == 3) {
            bkgColor = "#9A60D2";
            showBkg.setBackground(new ColorDrawable(Color.parseColor(bkgColor)));
            ActBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(bkgColor)));
        } else if (bkgState == 4) {
            bkgColor = "#73d6f6";
            showBkg.setBackground(new ColorDrawable(Color.parseColor(bkgColor)));
            ActBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(bkgColor)));
        } else if (bkgState == 5) {
            bkgColor = "#99d375";
            showBkg.setBackground(new ColorDrawable(Color.parseColor(bkgColor)));
            ActBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(bkgColor)));
        } else if (bkgState == 6) {
            bkgColor = "#e5b333";
            showBkg.setBackground(new ColorDrawable(Color.parseColor(bkgColor)));
            ActBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(bkgColor)));
        } else if (bkgState == 7) {
            bkgColor = "#FFa820";
            showBkg.setBackground(new ColorDrawable(Color.parseColor(bkgColor)));
            ActBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(bkgColor)));
        } else if (bkgState == 8) {
            bkgColor = "#86847A";
            showBkg.setBackground(new ColorDrawable(Color.parseColor(bkgColor)));
            ActBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(bkgColor)));
        } else {
            bkgColor = "";
            showBkg.setBackgroundResource(R.drawable.background);
            ActBar.setBackgroundDrawable(new ColorDrawable(Color.rgb(196, 180, 138)));
        }
    }

    /**
     * Adds 4 with no upper bound, saves the new size, and resizes both the main text and the
     * dialog preview. For example, the default 28 becomes 32 and "32" is written to FontSize.
     */
    public void z_in(TextView ti) {

        size += 4;
        WR(path, size + "");
        outPut.setTextSize(size);
        ti.setTextSize(size);
    }

    /**
     * Each tap subtracts 4 while the size is above 4, so the text never shrinks out of sight.
     */
    public void z_out(TextView to) {

        if (size > 4) size -= 4;
        // The size is saved even when it didn't change. At 4 it stays 4, and at 8 it drops to 4.
        WR(path, size + "");
        outPut.setTextSize(size);
        to.setTextSize(size);
    }
    public void Copy() {
        // Uses the older android.text.ClipboardManager, whose setText places the raw OPText,
        // without repireText's changes, on the clipboard.
        ClipboardManager i = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        i.setText(OPText);
        Toast.makeText(this, "تم نسخ النص", Toast.LENGTH_LONG).show();
    }
    /**
     * A stored RotState of 0 means landscape, and any other value, including the read-failure 28,
     * means portrait. "Get" applies the stored choice, and any other argument flips it and saves
     * the opposite value. For example, with no file, Get gives portrait, and a "Set" tap then
     * requests landscape and writes 0.
     */
    public void Rot(String how) {
        int i = Integer.parseInt(RE(RotState));
        if (i == 0) {
            if (how.equals("Get")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                WR(RotState, 1 + "");
            }
        } else {

            if (how.equals("Get")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                WR(RotState, 0 + "");

            }
        }
    }
    /**
     * Builds the settings dialog and shows it before looking up its buttons, then wires each
     * button to a listener bound to the preview TextView ti. Each change is saved as soon as it is
     * tapped, so no step on closing is needed to keep it.
     */
    public void set() {
        final Dialog g = new Dialog(this);
        g.requestWindowFeature(Window.FEATURE_NO_TITLE);
        g.setContentView(R.layout.set_dialog);
        g.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        g.show();
        Button zinT, zotT, okT,RTT;
        zinT = (Button) g.findViewById(R.id.zinB);
        zotT = (Button) g.findViewById(R.id.zotB);
        okT = (Button) g.findViewById(R.id.ok);
        RTT = (Button) g.findViewById(R.id.setRotate);
        Button bc1, bc2, bc3, bc4, bc5, bc6, bc7, bc8;
        bc1 = (Button) g.findViewById(R.id.bc1);
        bc2 = (Button) g.findViewById(R.id.bc2);
        bc3 = (Button) g.findViewById(R.id.bc3);
        bc4 = (Button) g.findViewById(R.id.bc4);
        bc5 = (Button) g.findViewById(R.id.bc5);
        bc6 = (Button) g.findViewById(R.id.bc6);
        bc7 = (Button) g.findViewById(R.id.bc7);
        bc8 = (Button) g.findViewById(R.id.bc8);
        // The preview copies the font, colour, size and current solid background of the main text,
        // so the zoom and colour buttons show their effect inside the dialog.
        final TextView ti = (TextView) g.findViewById(R.id.set_text_tmplete);
        ti.setTypeface(myfont);
        ti.setTextColor(Color.BLACK);
        ti.setTextSize(size);
        // The check skips the preview tint for the default background, because Color.parseColor
        // cannot parse the empty string.
        if (!bkgColor.equals(""))
            ti.setBackground(new ColorDrawable(Color.parseColor(bkgColor)));
        zinT.setOnClickListener(new ZoomInListener(ti));
        zotT.setOnClickListener(new ZoomOutListener(ti));
        RTT.setOnClickListener(new RotateListener());
        okT.setOnClickListener(new CancelListener(g));
        bc1.setOnClickListener(new DefaultBackgroundListener(ti));
        bc2.setOnClickListener(new GrayBackgroundListener(ti));
        bc3.setOnClickListener(new PurpleBackgroundListener(ti));
        bc4.setOnClickListener(new BlueBackgroundListener(ti));
        bc5.setOnClickListener(new GreenBackgroundListener(ti));
        bc6.setOnClickListener(new GoldBackgroundListener(ti));
        bc7.setOnClickListener(new OrangeBackgroundListener(ti));
        bc8.setOnClickListener(new BrownBackgroundListener(ti));
    }

    /**
     * Inner, non-static classes, so onClick can call the activity's methods and fields directly,
     * such as z_in, SetBkg and size.
     */
    class ZoomInListener implements View.OnClickListener {
        private final TextView tti;

        @Override
        public void onClick(View p1) {
            z_in(tti);
        }

        ZoomInListener(TextView t) {
            tti = t;
        }
    }

    class ZoomOutListener implements View.OnClickListener {
        private final TextView tto;

        @Override
        public void onClick(View p1) {
            z_out(tto);
        }

        ZoomOutListener(TextView t) {
            tto = t;
        }
    }

    class RotateListener implements View.OnClickListener {

        @Override
        public void onClick(View p1) {
            Rot("Set");
        }

        RotateListener() {
        }
    }

    /**
     * Only dismisses the dialog. It reverts nothing, because every change was already written.
     */
    class CancelListener implements View.OnClickListener {
        private final Dialog gc;

        @Override
        public void onClick(View p1) {
            gc.cancel();
        }

        CancelListener(Dialog D) {
            gc = D;
        }
    }

    /**
     * Writes code 1, so SetBkg falls to its default branch and bkgColor is cleared. The preview is
     * made transparent so the dialog layout shows through.
     */
    class DefaultBackgroundListener implements View.OnClickListener {
        private final TextView bcv;

        @Override
        public void onClick(View p1) {
            WR(bkgPath, 1 + "");
            SetBkg();
            bcv.setBackground(new ColorDrawable(Color.parseColor("#00000000")));
        }

        DefaultBackgroundListener(TextView b) {
            bcv = b;
        }
    }

    /**
     * Each colour listener writes its code, reapplies it with SetBkg, then paints the preview with
     * its own hex value. Except for gray, that value is not the one SetBkg uses for the same code.
     */
    class GrayBackgroundListener implements View.OnClickListener {
        private final TextView bcv;

        @Override
        public void onClick(View p1) {
            WR(bkgPath, 2 + "");
            SetBkg();
            bcv.setBackground(new ColorDrawable(Color.parseColor("#CCCCCC")));
        }

        GrayBackgroundListener(TextView b) {
            bcv = b;
        }
    }

    class PurpleBackgroundListener implements View.OnClickListener {
        private final TextView bcv;

        @Override
        public void onClick(View p1) {
            WR(bkgPath, 3 + "");
            SetBkg();
            bcv.setBackground(new ColorDrawable(Color.parseColor("#7A40B2")));
        }

        PurpleBackgroundListener(TextView b) {
            bcv = b;
        }
    }

    class BlueBackgroundListener implements View.OnClickListener {
        private final TextView bcv;

        @Override
        public void onClick(View p1) {
            WR(bkgPath, 4 + "");
            SetBkg();
            bcv.setBackground(new ColorDrawable(Color.parseColor("#53B6D6")));
        }

        BlueBackgroundListener(TextView b) {
            bcv = b;
        }
    }

    class GreenBackgroundListener implements View.OnClickListener {
        private final TextView bcv;

        @Override
        public void onClick(View p1) {
            WR(bkgPath, 5 + "");
            SetBkg();
            bcv.setBackground(new ColorDrawable(Color.parseColor("#79B355")));
        }

        GreenBackgroundListener(TextView b) {
            bcv = b;
        }
    }

    class GoldBackgroundListener implements View.OnClickListener {
        private final TextView bcv;

        @Override
        public void onClick(View p1) {
            WR(bkgPath, 6 + "");
            SetBkg();
            bcv.setBackground(new ColorDrawable(Color.parseColor("#C59313")));
        }

        GoldBackgroundListener(TextView b) {
            bcv = b;
        }
    }

    class OrangeBackgroundListener implements View.OnClickListener {
        private final TextView bcv;

        @Override
        public void onClick(View p1) {
            WR(bkgPath, 7 + "");
            SetBkg();
            bcv.setBackground(new ColorDrawable(Color.parseColor("#FF8800")));
        }

        OrangeBackgroundListener(TextView b) {
            bcv = b;
        }
    }

    class BrownBackgroundListener implements View.OnClickListener {
        private final TextView bcv;

        @Override
        public void onClick(View p1) {
            WR(bkgPath, 8 + "");
            SetBkg();
            bcv.setBackground(new ColorDrawable(Color.parseColor("#66645A")));
        }

        BrownBackgroundListener(TextView b) {
            bcv = b;
        }
    }

    /**
     * Shows the display size in pixels in a toast and returns it as {width, height}.
     */
    public float[] getInfo() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float screenWidth = metrics.widthPixels;
        float screenHeight = metrics.heightPixels;
        Toast.makeText(this, screenWidth + " , " + screenHeight, 2).show();
        float dimension[] = {screenWidth, screenHeight};
        return dimension;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the action-bar menu. Its AddToFav item is handled by onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.action_bar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the AddToFav item is handled here. Every other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.AddToFav:
                AddToFav();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Reads the whole named file as text, in 100-char chunks appended in order. An empty file
     * gives "". Any exception, such as a missing file, gives "28" instead, which callers treat as
     * a default.
     */
    public String RE(String path) {
        try {
            FileInputStream fileIn = openFileInput(path);
            InputStreamReader InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[100];
            String s = "";
            int charRead;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                // char to string conversion
                String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                s += readstring;
            }
            InputRead.close();
            return s;
        } catch (Exception e) {

            return "28";
        }
    }

    //write file
    public void WR(String path, String data) {
        try {
            // MODE_PRIVATE replaces the file's whole content on each write, so each file holds
            // only the latest value.
            FileOutputStream fileout = openFileOutput(path, MODE_PRIVATE);
            OutputStreamWriter outputWriter = new OutputStreamWriter(fileout);
            outputWriter.write(data + "");
            outputWriter.close();

        } catch (Exception e) {
        }
    }
}

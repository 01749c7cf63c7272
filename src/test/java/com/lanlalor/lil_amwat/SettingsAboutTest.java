/*
 * Robolectric tests that drive the settings and about screens by tapping controls found by their
 * visible text. They check the values kept through Host.get, the HTML last loaded into the
 * settings preview WebView, and the dialog or intents each about button produces. The settings
 * test depends on its taps running in order, since each later preview check sees every value
 * stored before it.
 */
package com.lanlalor.lil_amwat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {

    /**
     * Searches the whole window from its decor view, so the label must match text shown on screen;
     * performClick runs the listener at once.
     */
    static void tap(Activity screen, String word) {
        Host.withText(screen.getWindow().getDecorView(), word).performClick();
    }

    /**
     * Reads only the HTML most recently passed to loadDataWithBaseURL, so each check sees the
     * latest redraw.
     */
    static String preview(mySettings settings) {
        return shadowOf((WebView) settings.findViewById(R.id.settingsWebShow)).getLastLoadDataWithBaseURL().data;
    }

    // Each button stores its file and redraws the preview through the "style" template.
    @Test
    public void settingsStoreEachChangeAndRedrawThePreview() throws Exception {
        Robolectric.buildActivity(Main.class).setup();
        mySettings settings = Robolectric.buildActivity(mySettings.class).setup().get();
        // The preview starts at 28px; the three taps below leave a net stored 29.
        assertTrue(preview(settings).contains("font-size: 28px"));

        tap(settings, "تكبير الخط");
        tap(settings, "تكبير الخط");
        tap(settings, "تصغير الخط");
        assertEquals("29", Host.get("FontSize"));
        assertTrue(preview(settings).contains("font-size: 29px"));

        tap(settings, "لون النص 2");
        assertEquals("#66645A", Host.get("txtC"));
        tap(settings, "لون الخلفية 5");
        assertEquals("#79B355", Host.get("bkgC"));
        assertTrue(preview(settings).contains("background-color : #79B355; color : #66645A;"));

        tap(settings, "لون عشوائي للنص");
        // The random text colour is stored as lowercase six-digit hex, and the preview must carry
        // that same stored value.
        assertTrue(Host.get("txtC").matches("#[0-9a-f]{6}"));
        assertTrue(preview(settings).contains("color : " + Host.get("txtC") + ";"));

        tap(settings, "محاذاة لليمين");
        assertEquals("right", Host.get("alg"));
        tap(settings, "زيادة التباعد");
        assertEquals("17", Host.get("spk"));
        // Spacing reaches the preview as pixels added to 1em, so a stored 17 becomes calc(1em +
        // 17px).
        assertTrue(preview(settings).contains("text-align: right; line-height: calc(1em + 17px)"));

        Button bar = (Button) settings.findViewById(R.id.settingsActionBar);
        assertEquals("عرض الشريط", bar.getText().toString());
        // One click stores Act as 1, shows the action bar and switches the label to the hide
        // wording.
        bar.performClick();
        assertEquals("1", Host.get("Act"));
        assertTrue(settings.getActionBar().isShowing());
        assertEquals("اخفاء الشريط", bar.getText().toString());
    }

    @Test
    public void aboutShowsReferencesAndStartsItsLinks() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        assertEquals(about.openfile("about"), ((TextView) about.findViewById(R.id.about_text)).getText().toString());

        about.findViewById(R.id.aboutButtonRef).performClick();
        assertEquals(about.openfile("refrences"),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.newdetialsMessage)).getText().toString());

        about.findViewById(R.id.aboutButtonContact).performClick();
        // getNextStartedActivity removes each intent as it returns it, so each check sees only
        // what that click started.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail intent sits inside the chooser as EXTRA_INTENT; index 1 is the second
        // recipient.
        assertEquals("developer@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[1]);

        about.findViewById(R.id.aboutButtonShare).performClick();
        Intent share = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.lil_amwat",
                share.getStringExtra(Intent.EXTRA_TEXT));

        tap(about, "زاد المؤمن");
        assertEquals("market://details?id=com.example.zad_almumin", shadowOf(about).getNextStartedActivity().getDataString());
    }
}

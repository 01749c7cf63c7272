/*
 * Robolectric tests of Main, the home screen. On a first start, Main is expected to write the
 * default display settings and Version to the app's files and to show one saying from the qq
 * asset. The saying dialog's buttons are expected to show another repaired saying, copy it, add it
 * to the favourites and close with a toast. A stored Qawl of 0 skips the dialog, and an older
 * stored Version puts the what's-new dialog first. Each home button, found by its text, is
 * expected to start its own screen.
 */
package com.lanlalor.lil_amwat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The toast expected whenever the saying dialog is closed or skipped.
     */
    static final String CLOSE_TOAST = "اللهم عجّل لوليّك الفرج";

    @Test
    public void firstStartWritesDefaultsAndShowsASayingOfQq() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals("28", Host.get("FontSize"));
        assertEquals("#a4946a", Host.get("bkgC"));
        assertEquals("#000000", Host.get("txtC"));
        assertEquals("0", Host.get("Act"));
        assertEquals("center", Host.get("alg"));
        assertEquals("16", Host.get("spk"));
        // No stored Version: it is stored, and what is new is not shown.
        assertEquals("1.20", Host.get("Version"));
        // On a first start, exactly one dialog is expected to have been shown: the saying.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.qawl_message)).getText().toString();
        assertEquals(main.qawl, shown);
        boolean fromQq = false;
        // The shown saying is repaired, so it may not equal any raw entry; instead it must end
        // with the last 8 characters of some entry of qq.
        for (String saying : main.openfile("qq").split("\n&&\n"))
            fromQq |= shown.trim().endsWith(saying.trim().substring(saying.trim().length() - 8));
        assertTrue(shown, fromQq);
    }

    @Test
    public void sayingDialogButtons() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = (TextView) dialog.findViewById(R.id.qawl_message);
        List<String> sayings = Arrays.asList(main.openfile("qq").split("\n&&\n"));

        dialog.findViewById(R.id.qawl_other).performClick();
        // The next saying is repaired like the first: "(ص)" and "(ع)" are written out.
        String other = message.getText().toString();
        // The second saying is also repaired, so it can't equal a raw entry or keep a bracketed
        // abbreviation, and main.qawl is expected to follow what is shown.
        assertFalse(other, sayings.contains(other) || other.contains("(ص)") || other.contains("(ع)"));
        assertEquals(main.qawl, other);

        dialog.findViewById(R.id.qawl_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(main.qawl, clipboard.getText().toString());
        assertEquals("تم نسخ النص", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.qawl_fav).performClick();
        // The first add stores qawl without its first line break; the second add leaves two
        // entries joined by #StartNewText.
        assertEquals(main.qawl.replaceFirst("\n", ""), Host.get("favlisttext"));
        dialog.findViewById(R.id.qawl_fav).performClick();
        assertEquals(2, Host.get("favlisttext").split("#StartNewText").length);

        dialog.findViewById(R.id.qawl_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(CLOSE_TOAST, ShadowToast.getTextOfLatestToast());
        // The closing toast is expected to use a custom view whose background comes from the
        // toast_bkg drawable.
        assertEquals(R.drawable.toast_bkg, shadowOf(ShadowToast.getLatestToast().getView().getBackground()).getCreatedFromResId());
    }

    @Test
    public void sayingsTurnedOffGiveTheToastInstead() throws Exception {
        Host.put("Qawl", "0");
        Robolectric.buildActivity(Main.class).setup();
        // With Qawl set to 0, no dialog is shown at all, only the closing toast.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(CLOSE_TOAST, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatIsNewShowsWhenTheStoredVersionIsOlder() throws Exception {
        Host.put("Version", "1.1");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // The what's-new dialog is expected to be shown first, titled with 1.20 and filled from
        // asset newD; Version is then expected to hold 1.20.
        Dialog news = ShadowDialog.getShownDialogs().get(0);
        assertEquals("الجديد في هذا الإصدار 1.20", ((TextView) news.findViewById(R.id.newdetialsTitle)).getText().toString());
        assertEquals(main.openfile("newD"), ((TextView) news.findViewById(R.id.newdetialsMessage)).getText().toString());
        assertEquals("1.20", Host.get("Version"));
    }

    @Test
    public void homeButtonsOpenTheScreens() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        String[][] buttons = { { "أعمال تهدى للأموات", "SecondActivity" }, { "البحث", "Searcher" },
                { "أمواتي", "MyDieds" }, { "أموات المؤمنين", "AllDieds" }, { "إضافاتي", "Myfav" },
                { "الإعدادات", "mySettings" }, { "حول البرنامج", "About" } };
        for (String[] b : buttons) {
            // Each button is found by its visible text anywhere under the decor view, and the
            // assert message names any button that fails.
            Host.withText(main.getWindow().getDecorView(), b[0]).performClick();
            assertEquals(b[0], "com.lanlalor.lil_amwat." + b[1],
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

/*
 * Robolectric tests of the reading screens. SecondActivity and List2 rows start NextList after a
 * delay; NextList rows start ShowTextW with an asset's text and title; and ShowTextW builds an
 * HTML page from the stored display settings. Other tests cover ShowText2's text repair and its
 * settings dialog, ShowTextW's coloured spans and rotation, and the Searcher's results. Main is
 * set up first wherever a screen needs the default settings Main writes to the app's files, and
 * the tests read and write those files through Host.
 */
package com.lanlalor.lil_amwat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeedsTest {

    /**
     * Clicks a row with a view taken from the list's own adapter, so the screen's item listener
     * runs as it would for a user's tap.
     */
    static void tapRow(Activity screen, int row) {
        ListView list = (ListView) screen.findViewById(R.id.main);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /**
     * Rows start their next screen only after a delay. The first assert proves nothing was started
     * at the tap; then the main looper runs ms of emulated time, and the intent started by then is
     * returned.
     */
    static Intent startedAfter(Activity screen, int ms) {
        assertNull(shadowOf(screen).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void deedsListOpensATopicShownThroughStyle() throws Exception {
        Robolectric.buildActivity(Main.class).setup();
        // Overrides the font size after Main has written its defaults, so the page built later is
        // expected to carry 30px.
        Host.put("FontSize", "30");
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
        tapRow(second, 0);
        // Row 0 of the deeds list is expected to open NextList for the aamal asset within 900 ms
        // of emulated time.
        Intent toList = startedAfter(second, 900);
        assertEquals(NextList.class.getName(), toList.getComponent().getClassName());
        assertEquals("aamal", toList.getStringExtra("Text"));

        NextList list = Robolectric.buildActivity(NextList.class, toList).setup().get();
        tapRow(list, 1);
        Intent toShow = startedAfter(list, 800);
        assertEquals(ShowTextW.class.getName(), toShow.getComponent().getClassName());
        assertEquals(list.openfile("aamalf/1"), toShow.getStringExtra("Text"));
        assertEquals(list.openfile("aamal").split("\n")[1], toShow.getStringExtra("Title"));

        ShowTextW show = Robolectric.buildActivity(ShowTextW.class, toShow).setup().get();
        // The page is read back from the last loadDataWithBaseURL call that reached the WebView's
        // shadow.
        String html = shadowOf((WebView) show.findViewById(R.id.WebShow)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.startsWith("<html>"));
        assertTrue(html, html.contains("font-size: 30px"));
        // These values are the defaults Main stores, as HomeTest checks: bkgC #a4946a, txtC
        // #000000, alg center, and spk 16, which becomes the 16px in the line height.
        assertTrue(html, html.contains("background-color : #a4946a; color : #000000;"));
        assertTrue(html, html.contains("text-align: center; line-height: calc(1em + 16px)"));
        // The body is expected to be the repaired text with each line break turned into <br>.
        assertTrue(html, html.contains(show.repireText(list.openfile("aamalf/1")).replace("\n", "<br>")));

        shadowOf(show).clickMenuItem(R.id.AddToFav);
        // No favourites exist before this click, so the file is expected to hold exactly the shown
        // text, with no separator.
        assertEquals(show.text, Host.get("favlisttext"));
    }

    @Test
    public void monthsOpenTheirList() {
        List2 months = Robolectric.buildActivity(List2.class, new Intent().putExtra("Title", "الأشهر")).setup().get();
        tapRow(months, 2);
        // Row 2 of the list started with this Title is expected to open the ramadhan list, passing
        // the row's own title.
        Intent next = startedAfter(months, 300);
        assertEquals(NextList.class.getName(), next.getComponent().getClassName());
        assertEquals("ramadhan", next.getStringExtra("Text"));
        assertEquals("أعمال شهر رمضان", next.getStringExtra("Title"));
        NextList list = Robolectric.buildActivity(NextList.class, next).setup().get();
        // The ramadhan list is expected to hold a single row.
        assertEquals(1, ((ListView) list.findViewById(R.id.main)).getCount());
    }

    @Test
    public void showText2RepairsTheTextAndItsDialogSetsTheDisplay() throws Exception {
        ShowText2 show = Robolectric.buildActivity(ShowText2.class, new Intent().putExtra("Text", "النبي (ص), الإمام (ع)"))
                .setup().get();
        // Each bracketed abbreviation is replaced by its full phrase, and the comma is replaced by
        // the Arabic one.
        assertEquals("النبي (صلى الله عليه وآله وسلم)، الإمام (عليه السلام)",
                ((TextView) show.findViewById(R.id.SHOW)).getText().toString());
        show.set();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.zinB).performClick();
        assertEquals("32", Host.get("FontSize"));
        dialog.findViewById(R.id.bc3).performClick();
        assertEquals("3", Host.get("bkg"));
        assertEquals(Color.parseColor("#9A60D2"), ((ColorDrawable) show.findViewById(R.id.showBkg).getBackground()).getColor());
        // With nothing stored, setRotate stores 0 and turns the screen to landscape; the next test
        // expects the same from ShowTextW.
        dialog.findViewById(R.id.setRotate).performClick();
        assertEquals("0", Host.get("rotstate"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, show.getRequestedOrientation());
    }

    @Test
    public void showTextWColoursMarkedSpansAndRotatesWithNoStoredState() throws Exception {
        Robolectric.buildActivity(Main.class).setup();
        ShowTextW show = Robolectric.buildActivity(ShowTextW.class,
                new Intent().putExtra("Text", "أ .ّ.ب.ّّ. ج .ّ.ّ0000aa..ّد.ّّ.")).setup().get();
        String html = shadowOf((WebView) show.findViewById(R.id.WebShow)).getLastLoadDataWithBaseURL().data;
        // Marked runs become spans: a run with no colour gets #aa0000, and a run with six hex
        // digits after its opening mark gets that colour, here #0000aa.
        assertTrue(html, html.contains("أ <span style=\"color:#aa0000;\">ب</span> ج <span style=\"color:#0000aa;\">د</span>"));
        show.set();
        ShadowDialog.getLatestDialog().findViewById(R.id.setRotate).performClick();
        assertEquals("0", Host.get("rotstate"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, show.getRequestedOrientation());
    }

    @Test
    public void searchListsMatchingTitlesAndOpensOne() {
        Searcher searcher = Robolectric.buildActivity(Searcher.class).setup().get();
        // The search field lives in the options menu's action view, so it is reached through the
        // shadow's menu, and the search runs on the IME search action.
        EditText field = (EditText) shadowOf(searcher).getOptionsMenu().findItem(R.id.search).getActionView()
                .findViewById(R.id.txt_search);
        field.setText("للميت");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = (ListView) searcher.findViewById(R.id.main);
        // The query is expected to match two titles, and a toast reports the count.
        assertEquals(2, list.getCount());
        assertEquals(" تم إيجاد 2 نتيجة ", ShadowToast.getTextOfLatestToast());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent show = shadowOf(searcher).getNextStartedActivity();
        assertEquals(ShowTextW.class.getName(), show.getComponent().getClassName());
        // Result row 1 is expected to open ShowTextW with the text of asset aamalf/2.
        assertEquals(searcher.ReadAssets("aamalf/2"), show.getStringExtra("Text"));

        field.setText("ل");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A one-letter query is refused with a toast.
        assertEquals("اكتب حرفيين على الأقل", ShadowToast.getTextOfLatestToast());
        // Too short a search keeps the shown results, so they still open.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(searcher.ReadAssets("aamalf/2"), shadowOf(searcher).getNextStartedActivity().getStringExtra("Text"));
    }
}

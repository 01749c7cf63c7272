/*
 * Robolectric tests of the AllDieds list. With the stub server running, the list is expected to
 * hold the names that MainActivity's start fetched, in the order of stubs/download/dieds.dat. With
 * the server stopped, it is expected to hold the names from the app's dieds asset. A row tap and
 * two menu items are expected to open dialogs, and one dialog button starts a page intent. The
 * start fetches on a thread named names, so namesFetched joins that thread before AllDieds is
 * built. serverBack restarts the server after each test, because one of the tests stops it.
 */
package com.lanlalor.lil_amwat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AllDiedsTest {

    /**
     * Runs after every test, so a test that stopped the server still leaves it running for
     * whichever test JUnit runs next.
     */
    @After
    public void serverBack() throws Exception {
        StubServer.start();
    }

    /**
     * Reads every row of the myfaflist ListView in order, so the result can be compared with a
     * list made by splitting a string of names.
     */
    static List<Object> names(AllDieds screen) {
        ListView list = (ListView) screen.findViewById(R.id.myfaflist);
        List<Object> names = new ArrayList<Object>();
        for (int i = 0; i < list.getCount(); i++)
            names.add(list.getItemAtPosition(i));
        return names;
    }

    // The start fetches the names on its own thread; this waits for it to end.
    static void namesFetched() throws InterruptedException {
        // Joins only threads that are alive at this moment, so if the fetch has already ended, no
        // thread matches and the loop returns at once.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getName().equals("names"))
                t.join();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheNamesThatTheStartFetched() throws Exception {
        StubServer.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        namesFetched();
        // Runs 2 s of emulated time on the main looper, so any work the start left queued there is
        // handled before AllDieds is built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        String served = new String(Files.readAllBytes(Paths.get("stubs/download/dieds.dat")), StandardCharsets.UTF_8);
        AllDieds screen = Robolectric.buildActivity(AllDieds.class).setup().get();
        // Names are expected in the file's order, split on #sb#; the cast makes asList use the
        // split array's items as its elements.
        assertEquals(Arrays.asList((Object[]) served.split("#sb#")), names(screen));
    }

    @Test
    public void withNoServerListsTheAssetsNames() throws Exception {
        StubServer.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        namesFetched();
        // With no server, the start writes no NLD file, and the list that follows is expected to
        // match the dieds asset instead.
        assertNull(Host.get("NLD"));
        AllDieds screen = Robolectric.buildActivity(AllDieds.class).setup().get();
        assertEquals(Arrays.asList((Object[]) screen.openfile("dieds").split("#sb#")), names(screen));
    }

    @Test
    public void tapShowsThePrayerAndTheMenuItsDialogs() {
        AllDieds screen = Robolectric.buildActivity(AllDieds.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.myfaflist);
        // Tapping row 2 is expected to open the prayer dialog, which is then closed with its Ok
        // button before the menu items are clicked.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Dialog prayer = ShadowDialog.getLatestDialog();
        assertEquals("دعاء للميت مروي عن النبي محمد (ص)", text(prayer, R.id.newdetialsTitle));
        prayer.findViewById(R.id.newdetialsOk).performClick();

        shadowOf(screen).clickMenuItem(R.id.whyShearIt);
        assertEquals(screen.openfile("why"), text(ShadowDialog.getLatestDialog(), R.id.alert_Message));

        shadowOf(screen).clickMenuItem(R.id.addToDieds);
        Dialog sender = ShadowDialog.getLatestDialog();
        assertEquals("يمكنك اضافة اسماء أمواتك عن طريق مراسلتنا على صفحتنا على  الفيسبوك :", text(sender, R.id.sender_Title));
        // The sender dialog's button is expected to start an ACTION_VIEW intent for a fixed page,
        // not another dialog.
        sender.findViewById(R.id.sender_facebook).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://m.facebook.com/example.page", page.getDataString());
    }
}

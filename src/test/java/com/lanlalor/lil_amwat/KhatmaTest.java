/*
 * Robolectric tests of the shared reading screen as opened from Main's button. With the stub
 * server up, the position it serves is stored in KhatmaPos, and More moves that position on by
 * one. With the server stopped, a toast is expected and reading goes on from the stored position.
 * More works on a worker thread, so the tests use Host.waitFor to poll the main looper until the
 * expected portion is shown.
 */
package com.lanlalor.lil_amwat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class KhatmaTest {

    @After
    public void serverBack() throws Exception {
        StubServer.start();
    }

    // Main's Khatma button, as the user taps it; the KhatmaShow screen that it opens.
    static KhatmaShow openFromHome() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Host.withText(main.getWindow().getDecorView(), "الختمة المشتركة").performClick();
        Intent[] started = new Intent[1];
        // The start may come later than the click, so the started intent is polled; the
        // one-element array lets the lambda hand that intent out.
        Host.waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(KhatmaShow.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(KhatmaShow.class, started[0]).setup().get();
    }

    static String portion(KhatmaShow khatma, int n) {
        // Splits the asset the same way KhatmaShow does, on a line holding only &&, so n picks the
        // portion the screen shows.
        return khatma.openfile("khatma").split("\n&&\n")[n];
    }

    static String shown(KhatmaShow khatma) {
        return ((TextView) khatma.findViewById(R.id.khatmaText)).getText().toString();
    }

    @Test
    public void readsTheSharedPositionAndMovesItOn() throws Exception {
        StubServer.start();
        StubServer.position = 5;
        KhatmaShow khatma = openFromHome();
        assertEquals("5", Host.get("KhatmaPos"));
        // Position 5 shows portion 1, and position 6 below shows portion 2, so the asset holds
        // four portions and Show wraps 5 % 4 = 1 and 6 % 4 = 2.
        assertEquals(portion(khatma, 1), shown(khatma));
        khatma.findViewById(R.id.khatmaMore).performClick();
        Host.waitFor(() -> shown(khatma).equals(portion(khatma, 2)));
        assertEquals(6, StubServer.position);
        assertEquals("6", Host.get("KhatmaPos"));
        assertEquals(portion(khatma, 2), shown(khatma));
    }

    @Test
    public void withNoServerReadsOnFromTheStoredPosition() throws Exception {
        StubServer.stop();
        Host.put("KhatmaPos", "2");
        KhatmaShow khatma = openFromHome();
        // Only the start of the toast's text is checked, and the stored 2 is then expected to be
        // read as the position.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("الان وضع القراءة بدون اتصال"));
        assertEquals(portion(khatma, 2), shown(khatma));
        khatma.findViewById(R.id.khatmaMore).performClick();
        // With no server, More's parse of the empty answer fails and the position goes up by one
        // locally: 2 becomes 3, which is written and shown.
        Host.waitFor(() -> shown(khatma).equals(portion(khatma, 3)));
        assertEquals("3", Host.get("KhatmaPos"));
        assertEquals(portion(khatma, 3), shown(khatma));
    }
}

/*
 * Tests of the messages screen and the update check. The stub server is started before each test.
 * messenger builds the screen from one packed Text. The tests check its rows and the date toast, a
 * send that must not block the tap, and SecondActivity's check offering an install.
 */
package com.lanlalor.lil_amwat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

// Messages (MessageActivity, started by the host with its Text) and the update check.
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void serverUp() throws Exception {
        StubServer.start();
    }

    static MessageActivity messenger() {
        // Splitting on #main# gives three parts: messages, users and dates. Each part is split on
        // its own marker, so m1/m2, u1/ADMIN and d1/d2 make two rows.
        Intent intent = new Intent().putExtra("Text", "m1#mesg#m2#main#u1#user#ADMIN#main#d1#date#d2");
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    static String row(ListView list, int position, int id) {
        // Builds one row's view from the adapter and reads a single TextView from it.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheMessagesAndTapShowsTheDate() {
        MessageActivity screen = messenger();
        ListView list = (ListView) screen.findViewById(R.id.message_layoutListView);
        assertEquals(2, list.getCount());
        assertEquals("u1", row(list, 0, R.id.TitleView));
        assertEquals("m1", row(list, 0, R.id.DescriptionView));
        // A message from the ADMIN sender is shown under a fixed title rather than the sender's
        // name.
        assertEquals("هديةٌ للأموات", row(list, 1, R.id.TitleView));
        assertEquals("m2", row(list, 1, R.id.DescriptionView));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("تاريخ الرسالة : d2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendPostsTheMessageAndAnEmptyOneIsRefused() throws Exception {
        MessageActivity screen = messenger();
        int kept = StubServer.messages.size();
        screen.findViewById(R.id.messengerSEND).performClick();
        assertEquals("لا يمكن إرسال رسالة فارغة", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // An empty message gets an alert, and the server's message list stays the same length.
        assertEquals(kept, StubServer.messages.size());

        ((EditText) screen.findViewById(R.id.messengerMSG)).setText("رحم الله موتاكم");
        // The server is held for a second: the tap must return at once, and the answer comes later.
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        // The latch ensures that the other thread holds the lock on the server's list before the
        // tap; if the refused alert is still the latest one, the click did not wait for the
        // server.
        CountDownLatch held = new CountDownLatch(1);
        new Thread(() -> {
            synchronized (StubServer.messages) {
                held.countDown();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
            }
        }).start();
        held.await();
        screen.findViewById(R.id.messengerSEND).performClick();
        assertSame(refused, ShadowAlertDialog.getLatestAlertDialog());
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != refused);
        assertEquals(kept + 1, StubServer.messages.size());
        // The posted text is expected in field 2 of the server's new entry, followed by a sent
        // alert.
        assertEquals("رحم الله موتاكم", StubServer.messages.get(kept)[2]);
        assertEquals("تم ارسال الرسالة", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void oldVersionOffersTheDownload() throws Exception {
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
        // checkVersion is called directly; given the stub server's answer, this build is expected
        // to count as old and to be offered an update.
        second.checkVersion();
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(offer);
        assertEquals("تحديث التطبيق متوفر", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        Host.waitFor(() -> (install[0] = shadowOf(second).getNextStartedActivity()) != null);
        // Once its positive button is clicked, the offer is expected to start, after a wait, an
        // intent whose type is the package-archive type.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }
}

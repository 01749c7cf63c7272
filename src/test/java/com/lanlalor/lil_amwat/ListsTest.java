/*
 * Each test builds a fresh screen after saving, so lists are read back from the files, and checks
 * the file's text after each step. Edits use the same editor screens as adds, chosen by the Type
 * and Pos extras. A long press offers edit at choice 0 and delete at choice 1. A delete needs the
 * positive button and an idle main looper before the file changes. DDBL ends every entry with
 * #StartNewText, while favlisttext puts the marker only between entries.
 */
package com.lanlalor.lil_amwat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// My dead (MyDieds, AddDied, file DDBL) and favourites (Myfav, AddFav, file favlisttext).
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Takes the intent off the shadow's queue, so the next call returns the following one.
     */
    static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Builds the editor with the given intent, types the text and presses save; both editors use
     * the addfavButtonSave id for that button.
     */
    static void save(Class<? extends Activity> editor, Intent intent, int field, String text) {
        Activity screen = Robolectric.buildActivity(editor, intent).setup().get();
        ((EditText) screen.findViewById(field)).setText(text);
        screen.findViewById(R.id.addfavButtonSave).performClick();
    }

    static void longPress(ListView list, int row, int choice) {
        // Calls the long-click listener directly, then clicks the item at choice in the alert it
        // opened.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(row, null, list), row, row);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
    }

    static void tapAndExpect(Activity screen, int listId, int row, String text) {
        ListView list = (ListView) screen.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent show = next(screen);
        assertEquals(ShowTextW.class.getName(), show.getComponent().getClassName());
        assertEquals(text, show.getStringExtra("Text"));
    }

    @Test
    public void myDeadAddShowEditDelete() throws Exception {
        MyDieds dieds = Robolectric.buildActivity(MyDieds.class).setup().get();
        // The hint view is expected to be visible with no names stored, and gone once two names
        // are stored.
        assertEquals(View.VISIBLE, dieds.findViewById(R.id.mydiedsTextView).getVisibility());
        shadowOf(dieds).clickMenuItem(R.id.addFav);
        save(AddDied.class, next(dieds), R.id.adddiedsTEXT, "علي");
        // An Add with Pos 0 appends rather than replaces, so DDBL ends up holding both names, each
        // followed by #StartNewText.
        save(AddDied.class, new Intent().putExtra("Pos", "0").putExtra("Type", "Add"), R.id.adddiedsTEXT, "حسن");
        assertEquals("علي#StartNewTextحسن#StartNewText", Host.get("DDBL"));

        dieds = Robolectric.buildActivity(MyDieds.class).setup().get();
        assertEquals(View.GONE, dieds.findViewById(R.id.mydiedsTextView).getVisibility());
        tapAndExpect(dieds, R.id.mydiedslist, 1, "حسن");

        longPress((ListView) dieds.findViewById(R.id.mydiedslist), 1, 0);
        Intent edit = next(dieds);
        assertEquals("Edit", edit.getStringExtra("Type"));
        save(AddDied.class, edit, R.id.adddiedsTEXT, "جعفر");
        // Editing row 1 rewrites only that entry and keeps the order.
        assertEquals("علي#StartNewTextجعفر#StartNewText", Host.get("DDBL"));

        dieds = Robolectric.buildActivity(MyDieds.class).setup().get();
        longPress((ListView) dieds.findViewById(R.id.mydiedslist), 0, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The delete takes effect only after the looper is idled; removing row 0 leaves one entry,
        // still followed by its separator.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("جعفر#StartNewText", Host.get("DDBL"));
    }

    @Test
    public void emptyTextsAreRefused() throws Exception {
        Intent add = new Intent().putExtra("Pos", "0").putExtra("Type", "Add");
        save(AddDied.class, add, R.id.adddiedsTEXT, "");
        // An empty text gets the same fill-in alert in both editors, and neither editor writes its
        // file.
        assertEquals("املأ الحقول رجاءاً", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        save(AddFav.class, add, R.id.addfavTEXT, "");
        assertEquals("املأ الحقول رجاءاً", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(Host.get("DDBL"));
        assertNull(Host.get("favlisttext"));
    }

    @Test
    public void favouritesAddShowEditDelete() throws Exception {
        Myfav favs = Robolectric.buildActivity(Myfav.class).setup().get();
        // With no favourites stored, the list itself is hidden, whereas MyDieds shows a hint view
        // instead.
        assertEquals(View.GONE, favs.findViewById(R.id.myfaflist).getVisibility());
        shadowOf(favs).clickMenuItem(R.id.addFav);
        save(AddFav.class, next(favs), R.id.addfavTEXT, "أ");
        save(AddFav.class, new Intent().putExtra("Pos", "0").putExtra("Type", "Add"), R.id.addfavTEXT, "ب");

        favs = Robolectric.buildActivity(Myfav.class).setup().get();
        assertEquals(2, ((ListView) favs.findViewById(R.id.myfaflist)).getCount());
        tapAndExpect(favs, R.id.myfaflist, 1, "ب");

        longPress((ListView) favs.findViewById(R.id.myfaflist), 0, 0);
        save(AddFav.class, next(favs), R.id.addfavTEXT, "ج");
        // Row 0 is replaced in place, and favlisttext keeps the separator only between entries.
        assertEquals("ج#StartNewTextب", Host.get("favlisttext"));

        favs = Robolectric.buildActivity(Myfav.class).setup().get();
        longPress((ListView) favs.findViewById(R.id.myfaflist), 0, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ب", Host.get("favlisttext"));
    }

    // Every writer of favlisttext keeps the entries apart, whichever came first.
    @Test
    public void favouritesFromEveryScreenStayApart() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Favourites are added through Main, AddFav, ShowText2 and Main again, and all four are
        // expected to read back as separate rows in the order written.
        main.AddToFav("أ");
        save(AddFav.class, new Intent().putExtra("Pos", "0").putExtra("Type", "Add"), R.id.addfavTEXT, "ب");
        ShowText2 show = Robolectric.buildActivity(ShowText2.class, new Intent().putExtra("Text", "ج")).setup().get();
        show.AddToFav();
        main.AddToFav("د");
        Myfav favs = Robolectric.buildActivity(Myfav.class).setup().get();
        ListView list = (ListView) favs.findViewById(R.id.myfaflist);
        assertEquals(4, list.getCount());
        assertEquals("ب", list.getItemAtPosition(1));
        assertEquals("د", list.getItemAtPosition(3));
    }
}

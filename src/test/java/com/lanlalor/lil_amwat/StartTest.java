/*
 * Robolectric start-up tests: the splash runs against StubServer on simulated time and must open
 * Main and finish, and every resource packaged under the app's package must resolve to the id
 * declared in R.
 */
package com.lanlalor.lil_amwat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * start returns at once when the server already runs, so port 80 is bound once per process.
     */
    @Before
    public void serverUp() throws Exception {
        StubServer.start();
    }

    @Test
    public void splashFetchesTheNamesThenOpensMainAndCloses() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity splash = c.get();
        // Runs every main-looper task due within two simulated seconds; Main must have been
        // started by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    // Every resource that aapt packages carries the id that R.java gives it.
    @Test
    public void packagedResourcesKeepTheIdsOfR() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int found = 0;
        for (Class<?> type : R.class.getClasses()) {
            for (Field f : type.getFields()) {
                // Skips non-int fields such as int[] arrays, which hold no single id.
                if (f.getType() != int.class)
                    continue;
                int id = res.getIdentifier(f.getName(), type.getSimpleName(), "com.lanlalor.lil_amwat");
                // getIdentifier answers 0 for unpackaged names, which are not counted.
                if (id != 0) {
                    assertEquals(type.getSimpleName() + "/" + f.getName(), f.getInt(null), id);
                    found++;
                }
            }
        }
        // Adding or removing a packaged resource changes this count.
        assertEquals(100, found);
    }
}

/*
 * Tests the launcher activity: launch starts it with the MAIN/LAUNCHER intent, waits until it
 * finishes and returns the activity it opened. A reachable server leads to MainActivity and raises
 * startNumber in prefs by one per launch without a toast; an address where nothing listens leads
 * to ServerDownActivity.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.Intent;

import com.jalvivan.officefamily.StubBackend;
import com.jalvivan.officefamily.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6 job 1: the launcher screen; a start shows no toast. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launchOpensMainAndCountsStarts() {
        StubBackend.server();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        // startNumber reads 1 after the first launch and 2 after the second.
        assertEquals(1, TestUsers.prefs().getValue("startNumber", 0));
        launch();
        assertEquals(2, TestUsers.prefs().getValue("startNumber", 0));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void serverUnreachableOpensServerDown() throws Exception {
        String api = StubBackend.server().baseUrl();
        int closed;
        // Binding port 0 gets a free port from the system; closing the socket leaves nothing
        // listening there, so connections to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("officefamily.api", "http://localhost:" + closed + "/");
        try {
            assertEquals(ServerDownActivity.class.getName(), launch().getComponent().getClassName());
        } finally {
            // Restored whatever the launch did, so later tests reach the stub server again.
            System.setProperty("officefamily.api", api);
        }
    }

    /** Starts the launcher activity as Android does; returns what it opened when it finished. */
    private static Intent launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // Throws instead of returning null, so a splash that never finishes fails clearly.
        if (!StubBackend.settle(() -> splash.get().isFinishing())) {
            throw new AssertionError("splash did not finish");
        }
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // The controller is destroyed before returning, so a second launch starts a new splash.
        splash.pause().stop().destroy();
        return next;
    }
}

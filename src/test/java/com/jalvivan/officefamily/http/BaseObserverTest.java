/*
 * Checks two error paths of the app's request handling against the stub server. First every path
 * is pointed at an unknown endpoint, so the login request fails; the test expects the error toast
 * and no signed-in user. Then a SplashActivity subclass throws while handling the version answer,
 * and the test expects the splash to finish and start ServerDownActivity.
 */
package com.jalvivan.officefamily.http;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.StubBackend;
import com.jalvivan.officefamily.response.VersionUpdataResponse;
import com.jalvivan.officefamily.ui.activity.LoginActivity;
import com.jalvivan.officefamily.ui.activity.ServerDownActivity;
import com.jalvivan.officefamily.ui.activity.SplashActivity;
import com.jalvivan.officefamily.utils.CommUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 4: BaseObserver's error path through the screens' own presenters on the stub server: a
 * failed request and an exception thrown while handling an answer both reach onFailure, which
 * the presenters hand to the view's httpError.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    @Test
    public void failedRequestAndFaultInOnSuccessReachOnFailure() {
        String api = StubBackend.server().baseUrl();
        // Appending gone/ sends every request to a path the stub does not serve. The finally block
        // restores the base so that the splash step and later tests reach the real endpoints.
        System.setProperty("officefamily.api", api + "gone/");       // every path an unknown endpoint (HTTP 404)
        try {
            ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
            login.get().findViewById(R.id.ll_wx).performClick();
            String erro = login.get().getString(R.string.erro);
            // Waits up to 10 s for the latest toast to read the app's erro string.
            assertTrue(StubBackend.settle(() -> erro.equals(ShadowToast.getTextOfLatestToast())));
            assertFalse(CommUtils.isLogin(login.get()));
            login.pause().stop().destroy();
        } finally {
            System.setProperty("officefamily.api", api);
        }

        ActivityController<FaultySplash> splash = Robolectric.buildActivity(FaultySplash.class).setup();
        assertTrue(StubBackend.settle(() -> splash.get().isFinishing()));
        assertEquals(ServerDownActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        splash.pause().stop().destroy();
    }

    /** The launcher screen with a fault in its handling of the server's answer. */
    public static class FaultySplash extends SplashActivity {
        @Override
        public void httpCallback(VersionUpdataResponse response) {
            // Throws on every answer, so this fault, not the server's reply, decides where the
            // splash goes.
            throw new IllegalStateException("fault in the view");
        }
    }
}

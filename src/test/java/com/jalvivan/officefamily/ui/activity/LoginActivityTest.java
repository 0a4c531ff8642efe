/*
 * Follows a login that starts from Home's tip banner and goes through LoginActivity's ll_wx button
 * against the stub backend. It then checks what a successful login leaves behind: the stored
 * preferences, the hidden tip and a refresh_data broadcast. The second test makes the server
 * refuse the login and expects only the server's message, with nothing stored. The refusal set by
 * refuseLogins outlives the test, so it is reset in finally.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.StubBackend;
import com.jalvivan.officefamily.TestUsers;
import com.jalvivan.officefamily.utils.CommUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6 job 5: signing in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void loginFromHomeStoresUserAndHidesTip() {
        ActivityController<MainActivity> main = StubBackend.startMain();
        View tip = main.get().findViewById(R.id.fl_ts);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // The token stored before login is kept, to prove later that the login replaced it.
        String deviceToken = (String) TestUsers.prefs().getValue("token", "");

        main.get().findViewById(R.id.tv_msdl).performClick();
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, opened).setup();
        login.get().findViewById(R.id.ll_wx).performClick();
        // Login completes asynchronously; settle pumps until LoginActivity finishes.
        assertTrue(StubBackend.settle(() -> login.get().isFinishing()));

        assertTrue(CommUtils.isLogin(login.get()));
        assertEquals(Wechat.NAME, TestUsers.prefs().getValue("loginType", ""));
        // The stored userId is prefixed with the login type's name.
        assertTrue(((String) TestUsers.prefs().getValue("userId", "")).startsWith(Wechat.NAME));
        assertNotEquals(deviceToken, TestUsers.prefs().getValue("token", ""));
        assertFalse(((String) TestUsers.prefs().getValue("MemberUser", "")).isEmpty());
        // A default of "none" tells an absent key apart from an empty value, so level and dueTime
        // must both be stored, and stored empty.
        assertEquals("", TestUsers.prefs().getValue("level", "none"));
        assertEquals("", TestUsers.prefs().getValue("dueTime", "none"));
        // The tip view was fetched before login; the same view is now hidden, so MainActivity
        // reacted while it was still alive.
        assertEquals(View.GONE, tip.getVisibility());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "refresh_data".equals(i.getAction())));
        login.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void refusedLoginToastsServerMessage() {
        try {
            // The server refuses logins with this message; the finally block resets it so other
            // tests can sign in.
            StubBackend.server().refuseLogins("该账号已被停用", 1);
            ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
            login.get().findViewById(R.id.ll_wx).performClick();
            // The toast text must be exactly the server's message.
            assertTrue(StubBackend.settle(() -> "该账号已被停用".equals(ShadowToast.getTextOfLatestToast())));
            assertFalse(login.get().isFinishing());
            assertFalse(CommUtils.isLogin(login.get()));
            // A refused login stores no token.
            assertEquals("", TestUsers.prefs().getValue("token", ""));
            login.pause().stop().destroy();
        } finally {
            StubBackend.server().refuseLogins(null, 0);
        }
    }
}

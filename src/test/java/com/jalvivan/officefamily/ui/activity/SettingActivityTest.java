/*
 * Tests the settings screen. Signing out is checked on the device (login state and stored keys),
 * on a MainActivity still alive behind it, and on the server by reusing the old token; closing the
 * account is checked to show only a notice dialog.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jalvivan.officefamily.*;
import com.jalvivan.officefamily.utils.CommUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Settings: signing out (on the server and on the device) and the account-closing notice. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private ActivityController<MainActivity> main;
    private ActivityController<SettingActivity> controller;

    /**
     * main is built only by the sign-out test, so it may be null here.
     */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void signingOutEndsTheSessionClearsTheLoginAndShowsHomesTip() throws Exception {
        TestUsers.loginAsMember("2");
        // MainActivity is kept running so the test can watch its tip react to the sign-out.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        StubBackend.settle(StubBackend::loaded);
        View tip = main.get().findViewById(R.id.fl_ts);
        assertEquals(View.GONE, tip.getVisibility());
        // Token and uuid are read before signing out: the token to replay against the server, the
        // uuid to show it survives.
        String token = (String) TestUsers.prefs().getValue("token", "");
        String uuid = (String) TestUsers.prefs().getValue("uuid", "");

        controller = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup();
        SettingActivity a = controller.get();
        a.findViewById(R.id.rl_tcdl).performClick();
        assertTrue(StubBackend.settle(a::isFinishing));
        assertFalse(CommUtils.isLogin(a));
        for (String key : new String[]{"token", "loginType", "userId", "level", "dueTime", "MemberUser"}) {
            assertEquals(key, "", TestUsers.prefs().getValue(key, ""));
        }
        // uuid is left in place while every login key is emptied.
        assertEquals(uuid, TestUsers.prefs().getValue("uuid", ""));
        assertEquals(View.VISIBLE, tip.getVisibility());
        // With the old token put back, user/me/ fails, so the session ended on the server too and
        // not only in local storage.
        TestUsers.prefs().putValue("token", token);
        assertFalse(TestUsers.call("GET", "user/me/", null).getBooleanValue("success"));
    }

    @Test
    public void closingTheAccountShowsHowItIsDone() {
        TestUsers.login();
        controller = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup();
        controller.get().findViewById(R.id.rl_zx).performClick();
        ShadowAlertDialog notice = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("注销账号", notice.getTitle().toString());
        assertTrue(notice.getMessage().toString().contains("帮助反馈"));
        // The notice only explains; the settings screen stays open.
        assertFalse(controller.get().isFinishing());
    }
}

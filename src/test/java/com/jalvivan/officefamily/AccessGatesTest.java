package com.jalvivan.officefamily;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.jalvivan.officefamily.ui.activity.CoursePracticeActivity;
import com.jalvivan.officefamily.ui.activity.MainActivity;
import com.jalvivan.officefamily.ui.activity.NotLoginActivity;
import com.jalvivan.officefamily.ui.activity.SkillsTweetsActivity;
import com.jalvivan.officefamily.ui.activity.VipActivity;
import com.jalvivan.officefamily.ui.activity.WebUrlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 4: the login and VIP gates as the screens apply them, with the server's config
 * (isOpenMember "1") stored by Home: not logged in, logged in without membership, member.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessGatesTest {

    @Test
    public void skillsArticleNeedsLoginThenMembership() throws Exception {
        ActivityController<MainActivity> main = StubBackend.startMain();
        ActivityController<SkillsTweetsActivity> skills = open(main, R.id.ll_mrtw_gd, SkillsTweetsActivity.class);
        ListView list = skills.get().findViewById(R.id.listView);
        assertTrue(StubBackend.settle(() -> list.getAdapter().getCount() > 0));

        assertEquals(NotLoginActivity.class.getName(), tap(skills.get(), list));
        TestUsers.login();
        assertEquals(VipActivity.class.getName(), tap(skills.get(), list));
        TestUsers.loginAsMember("2");
        assertEquals(WebUrlActivity.class.getName(), tap(skills.get(), list));
        skills.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void practiceDownloadNeedsLoginThenMembership() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);    // a device with its storage
        ActivityController<MainActivity> main = StubBackend.startMain();
        ActivityController<CoursePracticeActivity> practice = open(main, R.id.ll_kclx, CoursePracticeActivity.class);

        assertEquals(NotLoginActivity.class.getName(), download(practice).getComponent().getClassName());
        TestUsers.login();
        assertNull(download(practice));
        Dialog vip = ShadowDialog.getLatestDialog();
        vip.findViewById(R.id.img_ljgm).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(practice.get()).getNextStartedActivity().getComponent().getClassName());
        TestUsers.loginAsMember("2");
        assertNull(download(practice));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(StubBackend.settle(() -> "课程配套练习题资料已下载到手机存储根目录！".equals(ShadowToast.getTextOfLatestToast())));
        practice.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** A tap on Home's entry; the screen it opens, started with its intent. */
    private static <T extends Activity> ActivityController<T> open(ActivityController<MainActivity> main, int id, Class<T> screen) {
        main.get().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static String tap(Activity screen, ListView list) {
        shadowOf(screen).clearNextStartedActivities();
        list.performItemClick(null, 0, 0);
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** Back on the practice screen (from login or VIP) and a tap on 立即下载; what it started. */
    private static Intent download(ActivityController<CoursePracticeActivity> practice) {
        practice.pause().resume();
        shadowOf(practice.get()).clearNextStartedActivities();
        practice.get().findViewById(R.id.tv_ljxz).performClick();
        return shadowOf(practice.get()).getNextStartedActivity();
    }
}

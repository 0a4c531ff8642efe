/*
 * Covers the practice download started by CoursePracticeActivity's tv_ljxz button, through its
 * gates in order: a signed-in user, granted storage permissions, mounted external storage, and
 * membership when the server asks for it. A successful download ends with a zip written to the
 * external storage root. The state these tests depend on lives outside the activity: TestUsers'
 * stored login, the application's granted permissions, the shadow storage state, ShadowDialog's
 * latest dialog and the http.proxyPort system property. The third test points that property at a
 * silent socket to keep a download in flight. StubBackend.settle() pumps work until a condition
 * holds, so toasts from background downloads can be awaited.
 */
package com.jalvivan.officefamily.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.StubBackend;
import com.jalvivan.officefamily.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The practice download (Home's 课程练习): login, storage permissions, membership, the zip. */
@RunWith(RobolectricTestRunner.class)
public class CoursePracticeActivityTest {
    /**
     * Both permissions in the order the activity is expected to request them; assertArrayEquals
     * compares the order as well.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * The toast expected only after the zip has been fully written.
     */
    private static final String DONE = "课程配套练习题资料已下载到手机存储根目录！";

    @Test
    public void memberDownloadsThePracticeZip() throws Exception {
        // Signs in as a member, so the membership gate does not stop the download.
        TestUsers.loginAsMember("2");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        StubBackend.settle();
        main.get().findViewById(R.id.ll_kclx).performClick();
        // The Intent started by the shortcut is reused, so the practice screen gets whatever
        // extras Home passes.
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        StubBackend.settle();
        main.pause().stop().destroy();

        // Permissions are granted and storage is mounted before setup, so the click goes straight
        // to the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<CoursePracticeActivity> practice = Robolectric.buildActivity(CoursePracticeActivity.class, opened).setup();
        practice.get().findViewById(R.id.tv_ljxz).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // The toast arrives after the background download ends, and settle keeps running until it
        // appears; by then the progress dialog must be gone.
        assertTrue(StubBackend.settle(() -> ShadowToast.showedToast(DONE)));
        assertFalse(progress.isShowing());
        // Opening it as a ZipFile fails on a file that is not a valid zip, so this checks the
        // content and not just that the file exists.
        try (ZipFile zip = new ZipFile(zipFile())) {
            assertNotNull(zip.getEntry("exercise-1.txt"));
        }
        practice.pause().stop().destroy();
    }

    /** Signed out: sign in first; membership on and no member: after the permissions, the VIP dialog. */
    @Test
    public void downloadNeedsLoginPermissionsAndMembership() {
        // open() installs the stub server, but no one is signed in yet.
        ActivityController<CoursePracticeActivity> practice = open();
        practice.get().findViewById(R.id.tv_ljxz).performClick();
        assertEquals(NotLoginActivity.class.getName(),
                shadowOf(practice.get()).getNextStartedActivity().getComponent().getClassName());
        practice.pause().stop().destroy();

        // After login, MainActivity is set up and settled once so its startup loading runs against
        // the stub server for this user, then it is torn down.
        TestUsers.login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        StubBackend.settle();
        main.pause().stop().destroy();
        practice = open();
        // The latest dialog before the click is kept; comparing identity later proves that no new
        // dialog opened while permissions were pending or denied.
        Dialog before = ShadowDialog.getLatestDialog();
        practice.get().findViewById(R.id.tv_ljxz).performClick();
        assertArrayEquals(STORAGE, shadowOf(practice.get()).getLastRequestedPermission().requestedPermissions);
        assertSame(before, ShadowDialog.getLatestDialog());
        // The permission result is delivered by hand, with the request code the activity used,
        // because Robolectric does not answer permission requests on its own.
        practice.get().onRequestPermissionsResult(shadowOf(practice.get()).getLastRequestedPermission().requestCode,
                STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("权限未授予，部分功能无法使用", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        // The permissions are granted at application level too, so later permission checks inside
        // the activity agree with the granted result delivered next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        practice.get().onRequestPermissionsResult(shadowOf(practice.get()).getLastRequestedPermission().requestCode,
                STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Membership is required and this user is not a member, so the newest dialog is the VIP
        // one. Its img_ljgm button closes it and opens VipActivity.
        Dialog vip = ShadowDialog.getLatestDialog();
        vip.findViewById(R.id.img_ljgm).performClick();
        assertFalse(vip.isShowing());
        assertEquals(VipActivity.class.getName(),
                shadowOf(practice.get()).getNextStartedActivity().getComponent().getClassName());
        // The membership gate stopped the flow before any download, so no zip was written.
        assertFalse(zipFile().exists());
        practice.pause().stop().destroy();
    }

    /**
     * No membership switch stored: a signed-in user downloads if storage is mounted; back cancels it,
     * on the dialog or on the screen; a failed download closes its dialog.
     */
    @Test
    public void storageNeededAndBackCancelsARunningDownload() throws Exception {
        TestUsers.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Storage has not been mounted yet, so this first screen ends with the storage toast and
        // no download.
        ActivityController<CoursePracticeActivity> unmounted = open();
        unmounted.get().findViewById(R.id.tv_ljxz).performClick();
        assertEquals("内存不足，无法下载", ShadowToast.getTextOfLatestToast());
        unmounted.pause().stop().destroy();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The current proxy port is saved so the finally block can put it back.
        String proxyPort = System.getProperty("http.proxyPort");
        // a host that takes the request and never answers, so the download is still running
        try (ServerSocket silent = new ServerSocket(0)) {
            // Port 0 asks the system for a free port, which then becomes the HTTP proxy port for
            // the downloads that follow.
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            ActivityController<CoursePracticeActivity> practice = open();
            practice.get().findViewById(R.id.tv_ljxz).performClick();
            StubBackend.settle();
            ShadowDialog.getLatestDialog().onBackPressed();             // the back key goes to the dialog on top
            // Cancelling from the dialog toasts the cancel message but leaves the screen open.
            assertTrue(StubBackend.settle(() -> ShadowToast.showedToast("取消下载")));
            assertFalse(practice.get().isFinishing());
            // Clears the recorded toasts, so the next showedToast check can only match the second
            // cancel.
            ShadowToast.reset();
            practice.get().findViewById(R.id.tv_ljxz).performClick();
            StubBackend.settle();
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
            // Back on the screen while the progress dialog shows cancels the download, dismisses
            // the dialog and finishes the activity.
            practice.get().onBackPressed();
            assertTrue(StubBackend.settle(() -> ShadowToast.showedToast("取消下载")));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(practice.get().isFinishing());
            // A cancelled download leaves no partial zip behind.
            assertFalse(zipFile().exists());
            practice.pause().stop().destroy();

            silent.close();                                             // now nothing answers: the download fails
            practice = open();
            practice.get().findViewById(R.id.tv_ljxz).performClick();
            // With the socket closed the connection is refused, so the failure path runs: its
            // toast appears and its dialog is closed.
            assertTrue(StubBackend.settle(() -> ShadowToast.showedToast("下载失败, 请重新下载！")));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            practice.pause().stop().destroy();
        } finally {
            // Restores the port whatever the outcome, because system properties are process-wide
            // and would otherwise reroute later tests.
            System.setProperty("http.proxyPort", proxyPort);
        }
    }

    /**
     * Each call installs the stub server and builds the activity with no extras.
     */
    private static ActivityController<CoursePracticeActivity> open() {
        StubBackend.server();
        return Robolectric.buildActivity(CoursePracticeActivity.class).setup();
    }

    /**
     * The download's destination is a fixed file name in the external storage root; both the
     * success check and the cancel check look for it here.
     */
    private static File zipFile() {
        return new File(Environment.getExternalStorageDirectory(), "课程配套练习题资料.zip");
    }
}

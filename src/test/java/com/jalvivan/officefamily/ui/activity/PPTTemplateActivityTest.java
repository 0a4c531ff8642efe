/*
 * Tests a template's details and its download into external storage against the stub backend. open
 * logs in, starts the activity with a resId and waits until loaded; storage permissions are either
 * granted through the shadow application or answered by calling onRequestPermissionsResult
 * directly. A download is followed through its ProgressDialog, its toasts, the file named after
 * the template in external storage, and the server's list of the user's downloads. Holding
 * StubBackend.server()'s lock keeps a download running, so cancelling can be tested part way
 * through.
 */
package com.jalvivan.officefamily.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.jalvivan.officefamily.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.IOException;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A template's details and its download into external storage. */
@RunWith(RobolectricTestRunner.class)
public class PPTTemplateActivityTest {
    /**
     * Order matters: the permission request is compared to this array element by element.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private ActivityController<PPTTemplateActivity> controller;

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        controller.pause().stop().destroy();
    }

    private PPTTemplateActivity open(String resId) {
        TestUsers.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PPTTemplateActivity.class).putExtra("resId", resId);
        controller = Robolectric.buildActivity(PPTTemplateActivity.class, intent).setup();
        StubBackend.settle(StubBackend::loaded);
        return controller.get();
    }

    /** The download's progress dialog (the requests' loading dialogs aside). */
    private static ProgressDialog progress() {
        // The loop keeps the last ProgressDialog among all dialogs ever shown, so it returns the
        // latest download's dialog, or null if no download showed one.
        ProgressDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = d instanceof ProgressDialog ? (ProgressDialog) d : found;
        }
        return found;
    }

    private static boolean recorded(String resId) {
        try {
            // A substring test on the list's JSON text; the IOException becomes an AssertionError
            // so this can serve as a settle condition without a checked exception.
            return TestUsers.post("tmpres/me/list").getJSONArray("list").toJSONString().contains(resId);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsTheTemplateDownloadsItAndRecordsTheDownload() {
        PPTTemplateActivity a = open("tpl-ppt-01");
        assertEquals("年终总结汇报", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // The size must read as digits and dots with an optional K, M or G before B, such as
        // 1.5MB.
        assertTrue(((TextView) a.findViewById(R.id.tv_wj_size)).getText().toString().matches("文件大小：[0-9.]+[KMG]?B"));
        // Granting before the click means no permission request is made and the download starts at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);

        a.findViewById(R.id.tv_ljxz).performClick();
        assertTrue(progress().isShowing());
        assertTrue(StubBackend.settle(() -> ShadowToast.showedToast("年终总结汇报已下载到手机存储根目录！")));
        assertFalse(progress().isShowing());
        // The saved file takes the template's title as its name.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "年终总结汇报.pptx").length() > 0);
        assertTrue(StubBackend.settle(() -> recorded("tpl-ppt-01")));
    }

    @Test
    public void downloadWaitsForThePermissionAndBackCancelsIt() {
        PPTTemplateActivity a = open("tpl-word-02");
        a.findViewById(R.id.tv_ljxz).performClick();
        // Without the permission the click only asks for it; no download dialog appears until the
        // answer arrives.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(STORAGE, asked.requestedPermissions);
        assertNull(progress());
        a.onRequestPermissionsResult(asked.requestCode, STORAGE, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        assertNull(progress());
        assertTrue(ShadowToast.showedToast("权限未授予，部分功能无法使用"));

        // Holding the lock keeps the file from arriving, so back on the dialog lands while the
        // download runs; idling the looper inside the block runs the cancel before the lock is
        // released.
        synchronized (StubBackend.server()) {
            a.onRequestPermissionsResult(asked.requestCode, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
            progress().onBackPressed();                                 // the back key goes to the dialog on top
            ShadowLooper.idleMainLooper();
        }
        assertTrue(StubBackend.settle(() -> ShadowToast.showedToast("取消下载")));
        // Back on the dialog cancels only the download; the activity stays open.
        assertFalse(a.isFinishing());
        // Clears recorded toasts, so the next check needs a new cancel toast.
        ShadowToast.reset();

        // The server's file host is held, so the download is still running when back is pressed.
        synchronized (StubBackend.server()) {
            a.onRequestPermissionsResult(asked.requestCode, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
            assertTrue(progress().isShowing());
            a.onBackPressed();
        }
        assertFalse(progress().isShowing());
        // Back on the activity closes the dialog and finishes the screen, and afterwards neither
        // the file nor the server record exists.
        assertTrue(a.isFinishing());
        assertTrue(StubBackend.settle(() -> ShadowToast.showedToast("取消下载")));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "工作总结.docx").exists());
        assertFalse(recorded("tpl-word-02"));
    }

    @Test
    public void aTemplateThatDidNotLoadIsNotDownloadedAndAFailedDownloadClosesItsDialog() {
        // tpl-none has no template on the server, so the click refuses with a toast and shows no
        // dialog even though permission is granted.
        PPTTemplateActivity a = open("tpl-none");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        a.findViewById(R.id.tv_ljxz).performClick();
        assertTrue(ShadowToast.showedToast("该资源暂不可用"));
        assertNull(progress());
        // Destroyed here because open replaces controller and tearDown destroys only the last one.
        controller.pause().stop().destroy();

        // the file can't be written: a folder stands under its name
        assertTrue(new File(Environment.getExternalStorageDirectory(), "员工考勤表.xlsx").mkdirs());
        a = open("tpl-excel-01");
        a.findViewById(R.id.tv_ljxz).performClick();
        assertTrue(StubBackend.settle(() -> ShadowToast.showedToast("下载失败, 请重新下载！")));
        // After the failed write the toast reports the failure and the dialog is closed.
        assertFalse(progress().isShowing());
    }
}

/*
 * Gates the activity's download behind both storage permissions: it calls initPermisson at once
 * when both are held, otherwise requests them and finishes the choice in
 * onRequestPermissionsResult. A second path asks for write permission alone and calls
 * onPermissionDenied when it is held or granted.
 */
package com.jalvivan.officefamily.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PPTTemplateActivityPermissionsDispatcher {
    /**
     * Request codes tell which request a result belongs to; any other code is ignored.
     */
    private static final int REQUEST_INITPERMISSON = 6;

    private static final int REQUEST_ONPERMISSIONDENIED = 7;

    private static final String[] PERMISSION_INITPERMISSON = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_ONPERMISSIONDENIED = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private PPTTemplateActivityPermissionsDispatcher() {
    }

    /**
     * Called from the activity's download click, after url has been checked.
     */
    static void initPermissonWithPermissionCheck(PPTTemplateActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITPERMISSON)) {
            target.initPermisson();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_INITPERMISSON, REQUEST_INITPERMISSON);
        }
    }

    static void onPermissionDeniedWithPermissionCheck(PPTTemplateActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONPERMISSIONDENIED)) {
            target.onPermissionDenied();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONPERMISSIONDENIED, REQUEST_ONPERMISSIONDENIED);
        }
    }

    /**
     * Results arrive here through the activity's onRequestPermissionsResult.
     */
    static void onRequestPermissionsResult(PPTTemplateActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITPERMISSON:
                // Proceeds only when every requested permission was granted. Any denial runs the
                // denied handler.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.initPermisson();
                } else {
                    target.onPermissionDenied();
                }
                break;
            case REQUEST_ONPERMISSIONDENIED:
                // On this code a denial does nothing; only a grant runs the handler.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPermissionDenied();
                }
                break;
            default:
                break;
        }
    }
}

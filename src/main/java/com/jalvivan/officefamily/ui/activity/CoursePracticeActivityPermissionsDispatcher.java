/*
 * Connects CoursePracticeActivity's annotated storage methods to Android's runtime permission
 * flow. The activity starts a check through initPermissonWithPermissionCheck and forwards each
 * permission result to onRequestPermissionsResult, which picks the handler by request code.
 */
package com.jalvivan.officefamily.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Runs initPermisson at once when both storage permissions are held. Otherwise it requests them
 * under code 0, and onRequestPermissionsResult runs it after a grant, or onPermissionDenied after a
 * refusal.
 */
final class CoursePracticeActivityPermissionsDispatcher {
    /**
     * Both permission arrays list the same two storage permissions, matching the annotations on
     * initPermisson and onPermissionDenied.
     */
    private static final String[] PERMISSION_INITPERMISSON = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private static final int REQUEST_INITPERMISSON = 0;

    private static final String[] PERMISSION_ONPERMISSIONDENIED = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private static final int REQUEST_ONPERMISSIONDENIED = 1;

    private CoursePracticeActivityPermissionsDispatcher() {
    }

    static void initPermissonWithPermissionCheck(CoursePracticeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITPERMISSON)) {
            target.initPermisson();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_INITPERMISSON, REQUEST_INITPERMISSON);
        }
    }

    /**
     * Runs the same check as above, but for onPermissionDenied under request code 1.
     */
    static void onPermissionDeniedWithPermissionCheck(CoursePracticeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONPERMISSIONDENIED)) {
            target.onPermissionDenied();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONPERMISSIONDENIED, REQUEST_ONPERMISSIONDENIED);
        }
    }

    static void onRequestPermissionsResult(CoursePracticeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITPERMISSON:
                // verifyPermissions needs every result granted. A partial grant or an empty result
                // runs the denied handler.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.initPermisson();
                } else {
                    target.onPermissionDenied();
                }
                break;
            case REQUEST_ONPERMISSIONDENIED:
                // A refusal under code 1 runs nothing; only a full grant calls onPermissionDenied.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPermissionDenied();
                }
                break;
            // Results for any other request code are ignored.
            default:
                break;
        }
    }
}

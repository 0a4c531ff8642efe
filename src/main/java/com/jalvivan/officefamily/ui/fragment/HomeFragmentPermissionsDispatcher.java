/*
 * Runs HomeFragment's initPermisson or onPermissionDenied only once WRITE_EXTERNAL_STORAGE is
 * granted. Each check method calls the target at once if the permission is already held; otherwise
 * it asks the fragment to request the permission under that method's own request code. The
 * fragment must forward its permission result to onRequestPermissionsResult, which uses the
 * request code to decide what to call.
 */
package com.jalvivan.officefamily.ui.fragment;

import permissions.dispatcher.PermissionUtils;

final class HomeFragmentPermissionsDispatcher {
    private static final String[] PERMISSION_INITPERMISSON = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Codes 2 and 3 must differ, because the result callback tells the two pending calls apart
     * only by them.
     */
    private static final int REQUEST_INITPERMISSON = 2;
    private static final String[] PERMISSION_ONPERMISSIONDENIED = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_ONPERMISSIONDENIED = 3;

    private HomeFragmentPermissionsDispatcher() {
    }

    static void initPermissonWithPermissionCheck(HomeFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INITPERMISSON)) {
            target.initPermisson();
        } else {
            target.requestPermissions(PERMISSION_INITPERMISSON, REQUEST_INITPERMISSON);
        }
    }

    static void onPermissionDeniedWithPermissionCheck(HomeFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONPERMISSIONDENIED)) {
            target.onPermissionDenied();
        } else {
            target.requestPermissions(PERMISSION_ONPERMISSIONDENIED, REQUEST_ONPERMISSIONDENIED);
        }
    }

    static void onRequestPermissionsResult(HomeFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITPERMISSON:
                // If any entry was denied, the denied handler runs instead.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.initPermisson();
                } else {
                    target.onPermissionDenied();
                }
                break;
            // For this code a grant runs onPermissionDenied, and a denial runs nothing.
            case REQUEST_ONPERMISSIONDENIED:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPermissionDenied();
                }
                break;
            // Codes from any other request are ignored.
            default:
                break;
        }
    }
}

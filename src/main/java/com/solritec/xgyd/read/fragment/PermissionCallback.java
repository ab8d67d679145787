/*
 * Receives the answer to the update-permission request. A grant starts the dialog's update; a
 * denial closes the dialog only for a forced update.
 */
package com.solritec.xgyd.read.fragment;

import com.aldano.library.dialog.UpdataDialog;

class PermissionCallback implements utils.PermissionCallback {

    private final MIneFragment fragment;

    private final UpdataDialog dialog;

    private final boolean forceUpdate;

    PermissionCallback(MIneFragment fragment, UpdataDialog dialog, boolean forceUpdate) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void onGranted() {
        dialog.updata();
    }

    @Override
    public void onDenied() {
        // A forced dialog cannot be dismissed by back or outside touch, so it is cancelled here.
        if (forceUpdate) {
            dialog.cancel();
        }
    }
}

/*
 * Handles the reply to turning on sign messages after the notification grant: the message is
 * always toasted, and code 200 refreshes the page through the listener chain back to the fragment.
 */
package com.solritec.xgyd.read.fragment;

import callback.ResponseCallback;

import p1.ToastUtils2;

public class SignMessageCallback extends ResponseCallback {
    public final NotificationPermissionListener permissionListener;

    public SignMessageCallback(NotificationPermissionListener notificationPermissionListener) {
        permissionListener = notificationPermissionListener;
    }

    @Override
    public boolean onResponse(String resultData, int code, String msg, int extra, boolean cached) {
        ToastUtils2.show(msg);
        if (200 == code) {
            permissionListener.listener.fragment.refreshBenefitData();
        }
        return false;
    }
}

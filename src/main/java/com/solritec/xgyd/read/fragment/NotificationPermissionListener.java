/*
 * Permission callback for the notification task: a grant asks the server to open the sign message
 * setting, with SignMessageCallback handling the reply, and a denial does nothing.
 */
package com.solritec.xgyd.read.fragment;

import m2.WelfareApi;

import utils.PermissionCallback;

public class NotificationPermissionListener implements PermissionCallback {

    public final TaskMessageListener listener;

    public NotificationPermissionListener(TaskMessageListener taskMessageListener) {
        listener = taskMessageListener;
    }

    @Override
    public void onDenied() {

    }

    @Override
    public void onGranted() {
        WelfareApi.getInstance().openSignSetting("open_sign_message", new SignMessageCallback(this));
    }
}

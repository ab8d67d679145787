/*
 * Handles the reply to performing the task-message award: the server message is always toasted,
 * and on code 200 the award parsed from resultData is shown in a coin dialog.
 */
package com.solritec.xgyd.read.fragment;

import callback.ResponseCallback;

import p1.ToastUtils2;

public class TaskRewardCallback extends ResponseCallback {
    public final TaskMessageListener listener;

    public TaskRewardCallback(TaskMessageListener taskMessageListener) {
        listener = taskMessageListener;
    }

    @Override
    public boolean onResponse(String resultData, int code, String msg, int extra, boolean cached) {
        ToastUtils2.show(msg);
        if (200 == code) {
            listener.fragment.showAddBookShelfReward(resultData);
        }
        return false;
    }
}

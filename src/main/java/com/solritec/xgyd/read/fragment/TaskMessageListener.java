/*
 * Routes taps on the task-message list by row position. In row 0, the receive button asks
 * ReminderUtils for a reminder and then opens the reminder setting, while the go button requests a
 * permission before opening the sign message setting. Row 1 claims or performs the task-message
 * award. Every tap first checks the fragment's cached token and starts the login flow when it is
 * empty; positions other than 0 and 1 do nothing.
 */
package com.solritec.xgyd.read.fragment;

import android.text.TextUtils;

import com.solritec.xgyd.read.adapter.TaskMessageAdapter;

import permission.PermissionHelper;

import m2.WelfareApi;

import utils.ReminderUtils;

public class TaskMessageListener implements TaskMessageAdapter.OnItemClickListener {

    public final BookWelfareFragment fragment;

    public TaskMessageListener(BookWelfareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveClick(int pos) {
        if (TextUtils.isEmpty(fragment.token)) {
            fragment.requireLogin(0);
        } else {
            if (pos == 0) {
                // Any exception thrown by the reminder request is dropped, so the tap then has no
                // effect.
                try {
                    ReminderUtils.request(fragment.getActivity(), 1, this::openSignReminder);
                } catch (Exception e) {
                }
            } else if (pos == 1) {
                WelfareApi.getInstance().getTaskMessageAward(new ReadTaskRewardCallback(this));
            }
        }
    }

    @Override
    public void onGoClick(int pos) {
        if (TextUtils.isEmpty(fragment.token)) {
            fragment.requireLogin(0);
        } else {
            if (pos == 0) {
                PermissionHelper.request(fragment.getContext(), "android.permission.NOTIFICATION_SERVICE", new NotificationPermissionListener(this));
            } else if (pos == 1) {
                WelfareApi.getInstance().doTaskMessageAward(new TaskRewardCallback(this));
            }
        }
    }

    private void openSignReminder() {
        WelfareApi.getInstance().openSignSetting("open_sign_reminder", new ReminderOpenCallback(this));
    }
}

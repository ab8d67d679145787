/*
 * Runs the daily sign-in popup and its calendar reminder switch. The constructor inflates the
 * layout and wires the close button and the switch. Each `show()` asks the server for sign info
 * through `SignInfoCallback`, which fills the texts and action buttons, and restores the switch
 * from the `calendar_push` preference. Turning the switch on asks for calendar write permission,
 * schedules a reminder for the same time tomorrow and, when the server reported `is_remind` 0,
 * calls `open_sign_reminder` to claim a coin award. Turning it off cancels the reminder and clears
 * the preference.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.google.gson.Gson;
import com.solritec.xgyd.R;
import com.solritec.xgyd.databinding.DialogSignDayBinding;
import com.solritec.xgyd.read.bean.AddBookShelfCoinBean;

import util.SharedPrefs;

import java.util.Date;

import permission.PermissionHelper;

import permissions.Permissions;

import l1.HttpClient;

import callback.ResponseCallback;

import utils.PermissionCallback;
import p1.ToastUtils2;
import utils.ReminderUtils;

/**
 * 签到Dialog
 */

public class SignDayDialog extends Dialog {
    /**
     * Used by `SignInfoCallback` as the host for reward videos.
     */
    final Activity mActivity;
    /**
     * Passed on by `SignInfoCallback` as the third argument of event 4117.
     */
    final int mIntentType;
    final DialogSignDayBinding vb;
    /**
     * Starts at 1 and is overwritten by `SignInfoCallback` from the server's `is_remind`; 0 makes
     * the next switch-on call the reward request.
     */
    int is_remind = 1;

    public SignDayDialog(Activity context, int intentType) {
        super(context, R.style.NormalDialog);
        mIntentType = intentType;
        mActivity = context;
        setCanceledOnTouchOutside(false);
        // Inflated in the constructor, so `vb` is ready before `show()` and before any callback
        // touches it.
        vb = DialogSignDayBinding.inflate(getLayoutInflater());
        setContentView(vb.getRoot());
        initView();

    }

    /**
     * The saved switch state is applied after the sign-info request is issued, and a stored `true`
     * re-runs the reminder setup with type 0, which never requests the award.
     */
    private void initDataAndReminder() {
        initData();
        boolean isOpen = SharedPrefs.getInstance().getBoolean("calendar_push", false);
        vb.swSignReminder.setChecked(isOpen);
        if (vb.swSignReminder.isChecked()) {
            long futureTime = new Date().getTime();
            // 24 * 3600 * 1000 = 86,400,000 ms, one day, which fits in an int before it is added
            // to the long.
            futureTime += (24 * 3600 * 1000);
            String remindDate = "";
            try {
                remindDate = ReminderUtils.formatDate(futureTime);
                setReminderUtils(remindDate, 0);
            } catch (Exception e) {

            }
        }
    }

    private void initView() {
        vb.imgClose.setOnClickListener(v -> {
            dismiss();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        // `isChecked` already holds the new state when the click listener runs.
        vb.swSignReminder.setOnClickListener(v -> {
            boolean isOpen = vb.swSignReminder.isChecked();
            try {
                if (isOpen) {
                    long futureTime = new Date().getTime();
                    futureTime += (24 * 3600 * 1000);
                    String remindDate = "";
                    remindDate = ReminderUtils.formatDate(futureTime);
                    // Only the first enabling after the server says reminders are off (`is_remind`
                    // 0) uses type 1, which claims the award; otherwise the reminder is set
                    // without any request.
                    if (is_remind == 0) {
                        setReminderUtils(remindDate, 1);
                    } else {
                        setReminderUtils(remindDate, 0);
                    }
                } else {
                    // Any exception from date formatting or scheduling is caught and dropped, and
                    // the click is still tracked below.
                    setReminderUtilsDel();
                }
            } catch (Exception e) {

            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * The sign info is loaded again on every show, not once at construction.
     */
    @Override
    public void show() {
        super.show();
        initDataAndReminder();
    }

    /**
     * Package-visible and final so `SignSubmitCallback` and the reminder award flow can reload the
     * dialog after a change.
     */
    final void initData() {
        HttpClient.getInstance().request("getSignInfo", new SignInfoCallback(this));
    }

    /**
     * `type` 1 also claims the reminder award from the server, and any other value only sets the
     * calendar reminder.
     */
    public void setReminderUtils(String date, int type) {
        PermissionHelper.request(getContext(), Permissions.Calendar.WRITE, new PermissionCallback() {
            @Override
            public void onGranted() {
                SharedPrefs.getInstance().putBoolean("calendar_push", true);
                // Checks for an existing reminder on that date, so repeated grants for the same
                // day do not add duplicates or repeat the award request.
                if (!ReminderUtils.isReminderSet(getContext(), date)) {
                    ReminderUtils.setReminder(getContext(), date);
                    if (type == 1) {
                        HttpClient.getInstance().request("open_sign_reminder", new ResponseCallback() {
                            @Override
                            public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {
                                ToastUtils2.show(msg);
                                // Shows the server message whatever the code, and only a 200
                                // parses the award, opens `SignGoldCoinDialog` with it and reloads
                                // the sign info.
                                if (200 == code) {
                                    AddBookShelfCoinBean bookShelfCoinBean = new Gson().fromJson(body, AddBookShelfCoinBean.class);
                                    int num = bookShelfCoinBean.getAward();
                                    new SignGoldCoinDialog(getContext(), num).show();
                                    initData();
                                }
                                return false;
                            }
                        });

                    }
                }
                // After a grant the switch is forced on, even if a reminder already existed.
                vb.swSignReminder.setChecked(true);
            }

            @Override
            public void onDenied() {
                // A denied permission turns the switch back off, so it never shows on without
                // access.
                vb.swSignReminder.setChecked(false);

            }
        });
    }

    /**
     * Needs the same calendar permission to remove the reminder.
     */
    public void setReminderUtilsDel() {
        PermissionHelper.request(getContext(), Permissions.Calendar.WRITE, new PermissionCallback() {
            @Override
            public void onGranted() {
                // The preference is cleared only after the permission is granted.
                SharedPrefs.getInstance().putBoolean("calendar_push", false);
                ReminderUtils.cancelReminder(getContext());
            }

            // A denial changes nothing: the preference and any calendar reminder stay as they
            // were.
            @Override
            public void onDenied() {
            }
        });
    }
}

/*
 * Binds a phone number to the signed-in account in two server steps. "sendCode" asks for a
 * verification code for the typed number, and "confirmBind" sends that code with the number, uid
 * and token, then stores the returned uid and token as the new login. The phone field's watcher
 * keeps upd_user_phone current, and the code field's watcher restyles the confirm button. A
 * 60-second countdown timer disables the resend label while a code is pending. initView reads uid
 * and token from AccountManager once, so both requests use those cached values.
 */
package com.solritec.xgyd.read.acitivity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.blankj.utilcode.util.KeyboardUtils;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.LoginByCodeBean;
import com.aldano.library.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import account.AccountManager;

import l1.HttpClient;

import callback.ResponseCallback;

import p1.TextWatcherAdapter;
import p1.ToastUtils2;

import json.JsonUtils;

public class BindUserPhoneActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_back;
    private EditText tv_phone;
    private TextView tv_resend_code, tv_btn;
    private EditText et_code;
    /**
     * Starts empty, so a code request sent before any typing carries an empty mobile value rather
     * than null.
     */
    private String upd_user_phone = "";
    private String getUserInfo_uid;
    private String userToken;

    /**
     * Sixty seconds in milliseconds; with the one-second interval used in initData, onTick fires
     * about once a second until onFinish re-enables the label.
     */
    private static final int VERIFICATION_CODE_COUNT_DOWN_TIME = 60 * 1000;
    private VerificationCountDownTimer countDownTimer;

    @Override
    public void initData() {
        super.initData();
        et_code.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Six characters is the same threshold onClick checks; this watcher only changes
                // the button's look, and the check in onClick is what blocks a short code.
                if (et_code.getText().toString().length() >= 6) {
                    tv_btn.setTextColor(getResources().getColor(R.color.color_31373d));
                    tv_btn.setBackgroundResource(R.drawable.shape_gradient_fca04c_f86725_radius_25);
                } else {
                    tv_btn.setTextColor(getResources().getColor(R.color.color_a3a7b1));
                    tv_btn.setBackgroundResource(R.drawable.shape_f5f6f7_radius_25);
                }

            }
        });
        // The timer is created here but not started; it starts only after the server accepts a
        // code request.
        countDownTimer = new VerificationCountDownTimer(VERIFICATION_CODE_COUNT_DOWN_TIME, 1000);
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        img_back = findViewById(R.id.img_back);
        tv_phone = findViewById(R.id.tv_phone);
        et_code = findViewById(R.id.et_code);
        tv_resend_code = findViewById(R.id.tv_resend_code);
        tv_btn = findViewById(R.id.tv_btn);
        img_back.setOnClickListener(this);
        tv_resend_code.setOnClickListener(this);
        tv_btn.setOnClickListener(this);
        getUserInfo_uid = AccountManager.getInstance().getUid();
        userToken = AccountManager.getInstance().getToken();
        tv_phone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                upd_user_phone = s.toString();
            }
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.img_back) {
            finish();
        } else if (view.getId() == R.id.tv_resend_code) {
            KeyboardUtils.hideSoftInput(this);
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", upd_user_phone);
            map.put("smstype", "3");
            map.put("uid", getUserInfo_uid);
            HttpClient.getInstance().post("sendCode", map, new ResponseCallback() {
                @Override
                public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {
                    // Only a 200 code starts the countdown; any other code leaves the resend label
                    // enabled and shows the server message.
                    if (code == 200) {
                        // The field is null after onDestroy, so a reply arriving after the screen
                        // closes skips the timer.
                        if (countDownTimer != null) countDownTimer.start();
                    } else {
                        ToastUtils2.show(msg);
                    }
                    return false;
                }
            });
        } else if (view.getId() == R.id.tv_btn && et_code.getText().toString().length() >= 6) {
            KeyboardUtils.hideSoftInput(this);
            Map<String, Object> map = new HashMap<>();
            map.put("code", et_code.getText().toString());
            map.put("mobile", upd_user_phone);
            map.put("uid", getUserInfo_uid);
            map.put("token", userToken);
            HttpClient.getInstance().post("confirmBind", map, new ResponseCallback() {
                @Override
                public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {
                    if (code == 200) {
                        // The reply is parsed into a LoginByCodeBean, and its uid and token
                        // replace the stored login before the screen closes.
                        LoginByCodeBean info = JsonUtils.fromJson(body, LoginByCodeBean.class);
                        AccountManager.getInstance().saveLogin(info.getUid(), info.getToken());
                        finish();
                    } else {
                        ToastUtils2.show(msg);
                    }
                    return false;
                }
            });
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone_layout;
    }

    public class VerificationCountDownTimer extends CountDownTimer {

        public int finished;

        public VerificationCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_resend_code.setEnabled(true);
            finished = 1;
            tv_resend_code.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_resend_code.setEnabled(false);
            // Integer division floors the remaining time; for example, 59999 ms left shows 59.
            tv_resend_code.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }


    /**
     * Cancelling stops further onTick and onFinish calls on this activity's views, and nulling the
     * field makes the null check in the sendCode callback skip start.
     */
    private void closeTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeTimer();
    }
}

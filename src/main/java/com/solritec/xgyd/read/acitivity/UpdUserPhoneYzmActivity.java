/*
 * Lets the user bind a new phone number by requesting an SMS code and then submitting the number,
 * the code and a token handed over from the previous screen. The views are bound in initView and
 * the listeners are attached in initData. Both text watchers restyle the submit button whenever
 * the input becomes complete or incomplete. A ResendCodeTimer runs only after a successful
 * sendCode call. A successful replacePhone call stores the new uid and token, posts event 8193 and
 * unwinds the back stack to UserCodeActivity.
 */
package com.solritec.xgyd.read.acitivity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.LoginByCodeBean;
import com.aldano.library.base.BaseActivity;

import java.util.HashMap;

import account.AccountManager;

import l1.HttpClient;

import callback.ResponseCallback;

import p1.TextWatcherAdapter;
import p1.ToastUtils2;

import event.EventBusHelper;

import json.JsonUtils;

public class UpdUserPhoneYzmActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Replaced in initView by the "validstr" intent extra, which becomes null if the caller did
     * not supply it. The value is passed unchanged to the replacePhone request.
     */
    private String validstr="";
    private ImageView img_back;
    private EditText et_phone;
    private EditText et_code;
    private TextView tv_resend_code;
    private TextView tv_btn;
    /**
     * One minute in milliseconds, counted down in 1000 ms ticks by ResendCodeTimer.
     */
    private static final int VERIFICATION_CODE_COUNT_DOWN_TIME = 60000;
    private String getUserInfo_uid;
    private String userToken;
    /**
     * Created in initData and started only after sendCode succeeds. closeTimer cancels it and sets
     * it to null when the screen is destroyed.
     */
    private ResendCodeTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upd_phone_yzm_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        // Both watchers run the same test, so the button style follows whichever field changed
        // last. The style is only visual, because onClick repeats the test before it submits.
        et_code.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The single & evaluates both lengths, and the result matches &&. For example, an
                // 11-character number with a 5-digit code leaves the button grey, and typing the
                // sixth digit turns it white on the gradient.
                if (et_phone.getText().toString().length() >= 11 & et_code.getText().toString().length() >= 6) {
                    tv_btn.setTextColor(getResources().getColor(R.color.white));
                    tv_btn.setBackgroundResource(R.drawable.shape_gradient_fca04c_f86725_radius_25);
                } else {
                    tv_btn.setTextColor(getResources().getColor(R.color.color_98999A));
                    tv_btn.setBackgroundResource(R.drawable.shape_f5f6f7_radius_25);
                }
            }
        });
        et_phone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (et_phone.getText().toString().length() >= 11 & et_code.getText().toString().length() >= 6) {
                    tv_btn.setTextColor(getResources().getColor(R.color.white));
                    tv_btn.setBackgroundResource(R.drawable.shape_gradient_fca04c_f86725_radius_25);
                } else {
                    tv_btn.setTextColor(getResources().getColor(R.color.color_98999A));
                    tv_btn.setBackgroundResource(R.drawable.shape_f5f6f7_radius_25);
                }
            }
        });
        // Creating the timer here assumes initView has already run, because the watchers above use
        // et_phone and et_code, which are assigned there.
        countDownTimer = new ResendCodeTimer(VERIFICATION_CODE_COUNT_DOWN_TIME, 1000);
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        validstr=getIntent().getStringExtra("validstr");
        img_back = findViewById(R.id.img_back);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_resend_code = findViewById(R.id.tv_resend_code);
        tv_btn = findViewById(R.id.tv_btn);
        img_back.setOnClickListener(this);
        tv_resend_code.setOnClickListener(this);
        tv_btn.setOnClickListener(this);
        // uid and token are read once here, so later changes to AccountManager are not seen by this
        // screen's requests.
        AccountManager userInfo = AccountManager.getInstance();
        // These two values are used as sent for both the sendCode and replacePhone requests on
        // this screen.
        getUserInfo_uid = userInfo.getUid();
        userToken = userInfo.getToken();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.img_back) {
            finish();
        } else if (view.getId() == R.id.tv_resend_code) {
            // The code can be requested only once the number is at least 11 characters long. A
            // shorter number shows a toast instead.
            if (et_phone.getText().toString().length() >= 11) {
                KeyboardUtils.hideSoftInput(this);
                HashMap<String, Object> params = new HashMap<>();
                params.put("mobile", et_phone.getText().toString());
                params.put("smstype", "6");
                params.put("uid", getUserInfo_uid);
                HttpClient.getInstance().post("sendCode", params, new ResponseCallback() {
                    @Override
                    public boolean onResponse(String response, int code, String msg, int extra, boolean cached) {
                        if (code == 200) {
                            // The countdown begins only on code 200. The null check covers a
                            // response that arrives after onDestroy has cancelled the timer and
                            // set it to null.
                            if (countDownTimer != null) countDownTimer.start();
                        } else {
                            ToastUtils2.show(msg);
                        }
                        return false;
                    }
                });
            } else {
                ToastUtils2.show("请输入完整手机号");
            }
        } else if (view.getId() == R.id.tv_btn) {
            // When the fields are incomplete, the tap does nothing and shows no toast, unlike the
            // resend branch.
            if (et_phone.getText().toString().length() >= 11 & et_code.getText().toString().length() >= 6) {
                KeyboardUtils.hideSoftInput(this);
                HashMap<String, Object> params = new HashMap<>();
                params.put("validstr", validstr);
                params.put("code", et_code.getText().toString());
                params.put("mobile", et_phone.getText().toString());
                params.put("uid", getUserInfo_uid);
                params.put("token", userToken);
                HttpClient.getInstance().post("replacePhone", params, new ResponseCallback() {
                    @Override
                    public boolean onResponse(String response, int code, String msg, int extra, boolean cached) {
                        if (code == 200) {
                            // On success, event 8193 with arg1 0 is posted, which a registered
                            // UserActivity listener treats as a reload request. Every activity
                            // above UserCodeActivity is then finished, and false keeps
                            // UserCodeActivity itself. Finally, the uid and token returned by the
                            // server are saved as the login.
                            LoginByCodeBean mLoginByCodeBean = JsonUtils.fromJson(response, LoginByCodeBean.class);
                            EventBusHelper.getInstance().post(8193,0,0,null);
                            ActivityUtils.finishToActivity(UserCodeActivity.class,false);
                            AccountManager.getInstance().saveLogin(mLoginByCodeBean.getUid(), mLoginByCodeBean.getToken());
                        } else {
                            ToastUtils2.show(msg);
                        }
                        return false;
                    }
                });
            }
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onTick and onFinish from touching the views of a destroyed screen.
        closeTimer();
    }

    private void closeTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 倒计时类
     */
    public class ResendCodeTimer extends CountDownTimer {
        /**
         * Stays 0 until a countdown completes, and onFinish then sets it to 1.
         */
        public int finished;

        public ResendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Makes the resend text tappable again and restores its original label once the full
            // minute has passed.
            tv_resend_code.setEnabled(true);
            finished = 1;
            tv_resend_code.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The view is disabled on every tick, so it cannot be tapped while counting. Integer
            // division drops the fraction, so 45,300 ms remaining shows "45秒后重发".
            tv_resend_code.setEnabled(false);
            tv_resend_code.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }
}

/*
 * Second step of SMS login: the phone number arrives as an extra, is shown masked, and the
 * 60-second resend countdown starts at once. A watcher copies the typed code into the code field.
 * The login button sends phone_num and code, stores the returned uid and token, posts events and
 * opens MainActivity. The resend button repeats the sendCode request and restarts the countdown on
 * a 200 reply, and onDestroy cancels the timer.
 */
package com.solritec.xgyd.read.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.blankj.utilcode.util.KeyboardUtils;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.LoginByCodeBean;
import com.aldano.library.base.BaseActivity;
import com.solritec.xgyd.read.utils.TffEditPhoneView;

import java.util.HashMap;

import account.AccountManager;

import l1.HttpClient;

import callback.ResponseCallback;

import p1.TextWatcherAdapter;
import p1.ToastUtils2;

import event.EventBusHelper;

import json.JsonUtils;

public class LoginCodeYzmActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_back;
    private TffEditPhoneView ed_phone_code;
    private TextView tv_recode;
    private TextView tv_login, tv_send_phone;
    private CodeYzmCountDownTimer countDownTimer;
    private static final int VERIFICATION_CODE_COUNT_DOWN_TIME = 1000 * 60;
    /**
     * Mirrors the code field; login sends whatever it holds, even empty, since this screen checks
     * no length.
     */
    private String code = "";
    /**
     * Taken as given from the extra and sent unchanged for both resend and login.
     */
    private String phone_num = "";
    private String login_channel = "";

    @Override
    public int getLayoutId() {
        return R.layout.login_code_yzm_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        Intent intent = getIntent();
        phone_num = intent.getStringExtra("phone_num");
        login_channel = intent.getStringExtra("login_channel");
        tv_send_phone = findViewById(R.id.tv_send_phone);
        // Keeps the first three and the last four of the first eleven characters; "13800138000"
        // shows as "138****8000". A shorter number leaves the label as laid out.
        if (phone_num.length() >= 11) {
            String head = phone_num.substring(0, 3);
            String tail = phone_num.substring(7, 11);
            tv_send_phone.setText("已发送到" + head + "****" + tail);
        }

        img_back = findViewById(R.id.img_back);
        ed_phone_code = findViewById(R.id.ed_phone_code);
        tv_recode = findViewById(R.id.tv_recode);
        tv_login = findViewById(R.id.tv_login);

        img_back.setOnClickListener(this);
        tv_recode.setOnClickListener(this);
        tv_login.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        ed_phone_code.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                code = s.toString();
            }
        });

        countDownTimer = new CodeYzmCountDownTimer(VERIFICATION_CODE_COUNT_DOWN_TIME, 1000);//60秒倒计时，1秒执行一次
        // Started when the screen is created, so tv_recode is disabled for the first minute
        // without any request from this screen.
        countDownTimer.start();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == R.id.img_back) {
            finish();
        } else if (view.getId() == R.id.tv_recode) {
            KeyboardUtils.hideSoftInput(this);
            HashMap<String, Object> params = new HashMap<>();
            params.put("mobile", phone_num);
            params.put("smstype", "2");
            HttpClient.getInstance().post("sendCode", params, new ResponseCallback() {
                @Override
                public boolean onResponse(String content, int code, String msg, int extra, boolean cached) {
                    if (code == 200) {
                        // tv_recode is disabled while the timer runs, so a restart only happens
                        // after onFinish; start() then counts the full minute again.
                        if (countDownTimer != null) countDownTimer.start();
                    }else {
                        ToastUtils2.show(msg);
                    }
                    return false;
                }
            });
        }else if (view.getId() == R.id.tv_login){
            KeyboardUtils.hideSoftInput(this);
            // Inside onResponse the int parameter named code hides the code field; only the
            // field's value is sent here.
            HttpClient.getInstance().postWithParams("loginBycode", phone_num, code, new ResponseCallback() {
                @Override
                public boolean onResponse(String content, int code, String msg, int extra, boolean cached) {
                    // Same success handling as LoginCodeActivity, except that it always goes to
                    // MainActivity and this activity is not finished.
                    if (!TextUtils.isEmpty(content) && code == 200) {
                        LoginByCodeBean bean = JsonUtils.fromJson(content,LoginByCodeBean.class);
                        String uid = bean.getUid();
                        String token = bean.getToken();
                        // Credentials are stored through AccountManager here, as in
                        // LoginCodeActivity.
                        AccountManager.getInstance().saveLogin(uid,token);
                        if (TextUtils.equals("new_sign",login_channel)){
                            EventBusHelper.getInstance().post(8194, 0, 0,  null);
                        }
                        EventBusHelper.getInstance().post(8193, 0, 0,  null);
                        Intent intent = new Intent(LoginCodeYzmActivity.this, MainActivity.class);
                        startActivity(intent);
                    }else {
                        ToastUtils2.show(msg);
                    }
                    return false;
                }
            });
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
    }

    /**
     * Cancels and drops the timer; a second call does nothing.
     */
    private void closeTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel(); //清除定时器
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeTimer();
    }

    /**
     * Same behaviour as CodeCountDownTimer in LoginCodeActivity: each tick disables tv_recode and
     * shows the whole seconds left, and onFinish re-enables it.
     */
    public class CodeYzmCountDownTimer extends CountDownTimer {

        public int finished;

        public CodeYzmCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_recode.setEnabled(false);
            tv_recode.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            tv_recode.setEnabled(true);
            finished = 1;
            tv_recode.setText("重新获取验证码");
        }
    }
}

/*
 * First step of changing the bound phone number. The current number comes in as the upd_user_phone
 * extra and is shown masked. The user requests an SMS code through "sendCode"; a successful reply
 * starts a 60-second lockout of the resend button. The user then submits the code to
 * "confirmPhone", and a successful check returns a validstr that is passed on to
 * UpdUserPhoneYzmActivity. uid and token are read once from AccountManager in initView and reused
 * by both requests.
 */
package com.solritec.xgyd.read.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.blankj.utilcode.util.KeyboardUtils;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.ConfirmPhoneBean;
import com.aldano.library.base.BaseActivity;

import java.util.HashMap;

import l1.HttpClient;

import callback.ResponseCallback;

import p1.TextWatcherAdapter;
import account.AccountManager;
import p1.ToastUtils2;

import json.JsonUtils;

public class UpdUserPhoneActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_back;
    private String upd_user_phone = "";
    private TextView tv_phone;
    private EditText et_code;
    private TextView tv_resend_code;
    private TextView tv_btn;
    private String getUserInfo_uid;
    private String userToken;

    /**
     * 60000 ms; with the 1000 ms interval used in initData, the label counts down in whole
     * seconds.
     */
    private static final int VERIFICATION_CODE_COUNT_DOWN_TIME = 1000 * 60;//60秒
    /**
     * Created in initData and cleared in onDestroy; both uses check it for null.
     */
    private ResendCountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upd_phone_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the views once the screen is gone.
        closeTimer();
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        upd_user_phone = getIntent().getStringExtra("upd_user_phone");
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
    }

    private void closeTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Setting it to null makes the resend callback skip start if a reply arrives after
            // destroy.
            countDownTimer = null;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Shows the first 3 and last 4 of the 11 characters, e.g. "13812345678" becomes
        // "138****5678". Characters past the 11th are dropped, and a shorter value leaves tv_phone
        // unchanged.
        if (upd_user_phone.length() >= 11) {
            String tv0 = upd_user_phone.substring(0, 3);
            String tv1 = upd_user_phone.substring(7, 11);
            tv_phone.setText(tv0 + "****" + tv1);
        }

        et_code.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Highlights the button once six or more characters are typed; onClick uses the
                // same threshold.
                if (et_code.getText().toString().length() >= 6) {
                    tv_btn.setTextColor(getResources().getColor(R.color.color_31373d));
                    tv_btn.setBackgroundResource(R.drawable.shape_gradient_fca04c_f86725_radius_25);
                } else {
                    tv_btn.setTextColor(getResources().getColor(R.color.color_a3a7b1));
                    tv_btn.setBackgroundResource(R.drawable.shape_f5f6f7_radius_25);
                }
            }
        });

        // Not started here; the countdown runs only after a successful sendCode reply.
        countDownTimer = new ResendCountDownTimer(VERIFICATION_CODE_COUNT_DOWN_TIME, 1000);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.img_back) {
            UpdUserPhoneActivity.this.finish();
        } else if (v.getId() == R.id.tv_resend_code) {//重新获取验证码
            KeyboardUtils.hideSoftInput(UpdUserPhoneActivity.this);
            HashMap<String, Object> stringStringMap = new HashMap<>();
            stringStringMap.put("mobile", upd_user_phone);
            // sendCode and confirmPhone both send smstype 4.
            stringStringMap.put("smstype", "4");//请求类型设置为4
            stringStringMap.put("uid", getUserInfo_uid);
            HttpClient.getInstance().post("sendCode", stringStringMap, new ResponseCallback() {
                @Override
                public boolean onResponse(String result, int code, String msg, int extra, boolean cached) {
                    if (code == 200) {
                        // A failed send leaves the button enabled, so the user can try again at
                        // once.
                        if (countDownTimer != null) countDownTimer.start();
                    } else {
                        ToastUtils2.show(msg);
                    }
                    return false;
                }
            });
        } else if (v.getId() == R.id.tv_btn) {
            // With fewer than six characters the tap is ignored and no message is shown.
            if (et_code.getText().toString().length() >= 6) {
                KeyboardUtils.hideSoftInput(UpdUserPhoneActivity.this);
                HashMap<String, Object> stringStringMap = new HashMap<>();
                stringStringMap.put("smstype", "4");
                stringStringMap.put("code", et_code.getText().toString());
                stringStringMap.put("mobile", upd_user_phone);
                stringStringMap.put("uid", getUserInfo_uid);
                stringStringMap.put("token", userToken);
                HttpClient.getInstance().post("confirmPhone", stringStringMap, new ResponseCallback() {
                    @Override
                    public boolean onResponse(String result, int code, String msg, int extra, boolean cached) {
                        if (code == 200) {
                            ConfirmPhoneBean bean = JsonUtils.fromJson(result, ConfirmPhoneBean.class);
                            // Only validstr is passed on; this screen stays open beneath the next
                            // one.
                            String validstr = bean.getValidstr();
                            Intent intent = new Intent(UpdUserPhoneActivity.this, UpdUserPhoneYzmActivity.class);
                            intent.putExtra("validstr", validstr);
                            UpdUserPhoneActivity.this.startActivity(intent);
                        } else {
                            ToastUtils2.show(msg);
                        }
                        return false;
                    }
                });
            }
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");

    }

    public class ResendCountDownTimer extends CountDownTimer {
        public int finished;//0计时中，1已结束

        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Keeps resend disabled for the whole countdown. millisUntilFinished / 1000 truncates,
            // so 59400 ms shows 59.
            tv_resend_code.setEnabled(false);//设置不可点击
            tv_resend_code.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, resend is enabled again and the original label returns.
            tv_resend_code.setEnabled(true);//重新获得点击
            finished = 1;
            tv_resend_code.setText("获取验证码");
        }
    }
}

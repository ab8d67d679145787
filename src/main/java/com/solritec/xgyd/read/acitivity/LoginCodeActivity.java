/*
 * Runs phone-number-plus-SMS-code login, and also offers two third-party login entries. initView
 * reads the launch extras, binds the views and builds the agreement line with two clickable links.
 * initData adds watchers that copy both fields into phoneText and smsCode and restyle the login
 * button, then creates the 60-second resend timer without starting it. onClick routes by view id
 * to back, the agreement toggle, the third-party login, the code request or the login. A
 * successful login stores uid and token in AccountManager, posts events, and then opens
 * MainActivity or unwinds to BookWelfareActivity, depending on mIntentType.
 */
package com.solritec.xgyd.read.acitivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.LoginByCodeBean;
import com.aldano.library.base.BaseActivity;
import com.solritec.xgyd.read.utils.TffEditPhoneView;

import java.util.HashMap;

import l1.HttpClient;

import callback.ResponseCallback;

import p1.PhoneInputFormatter;
import p1.TextWatcherAdapter;
import p1.ToastUtils2;
import account.AccountManager;

import event.EventBusHelper;

import json.JsonUtils;

public class LoginCodeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_back;
    private TffEditPhoneView ed_phone_code, ed_phone_code2;
    private TextView tv_recode;
    private TextView tv_login;

    private LinearLayout ll_qq_login, ll_wx_login, ll_click;
    private CheckBox cb_agree;
    private TextView tv_agree;

    /**
     * Set in initData, started only when sendCode answers 200, and nulled by closeTimer in
     * onDestroy; the null check in the sendCode callback covers a response that arrives after
     * destruction.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * 60,000 ms in total; with the 1000 ms interval used in initData, the resend label counts down
     * once per second for a minute.
     */
    private static final int VERIFICATION_CODE_COUNT_DOWN_TIME = 1000 * 60;

    /**
     * Digits-only phone number, rebuilt from the field on every code request and every login
     * click; for example "138 0013 8000" becomes "13800138000".
     */
    private String number = "";
    /**
     * Read from the "mIntentType" extra, defaulting to 0; after login, 0 starts MainActivity and
     * any other value finishes back to BookWelfareActivity.
     */
    private int mIntentType;
    /**
     * Forwarded to ThirdLoginHandlerActivity and compared with "new_sign" after login;
     * getStringExtra can yield null, which TextUtils.equals accepts.
     */
    private String login_channel = "";

    @Override
    public int getLayoutId() {
        return R.layout.login_code_layout;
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
        mIntentType = intent.getIntExtra("mIntentType", 0);
        login_channel = intent.getStringExtra("login_channel");


        img_back = findViewById(R.id.img_back);
        ed_phone_code = findViewById(R.id.ed_phone_code);
        ed_phone_code2 = findViewById(R.id.ed_phone_code2);
        tv_recode = findViewById(R.id.tv_recode);
        tv_recode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tv_recode.getPaint().setAntiAlias(true);//抗锯齿
        tv_login = findViewById(R.id.tv_login);

        tv_recode.setOnClickListener(this);
        tv_login.setOnClickListener(this);

        ll_click = findViewById(R.id.ll_click);
        cb_agree = findViewById(R.id.cb_agree);
        tv_agree = findViewById(R.id.tv_agree);
        ll_qq_login = findViewById(R.id.ll_qq_login);
        ll_wx_login = findViewById(R.id.ll_wx_login);

        img_back.setOnClickListener(this);
        ll_click.setOnClickListener(this);
        ll_qq_login.setOnClickListener(this);
        ll_wx_login.setOnClickListener(this);

        // The formatter changes the text in the field. The 13-character check on phoneText and the
        // 11-digit check after stripping spaces can only both pass when the field holds exactly
        // two spaces.
        ed_phone_code.addTextChangedListener(new PhoneInputFormatter.PhoneInputWatcher(ed_phone_code));

        // Clicking a span would otherwise paint a highlight behind it; transparent hides that.
        tv_agree.setHighlightColor(getResources().getColor(android.R.color.transparent)); //设置点击后的颜色为透明
        tv_agree.setText("我已阅读并同意");
        tv_agree.append(buildUserSpannableString("《用户协议》"));
        tv_agree.append("与");
        tv_agree.append(buildCommentSpannableString("《隐私政策》"));
        // Without LinkMovementMethod the ClickableSpans below draw but never receive taps.
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initData() {
        super.initData();
        // Both watchers write to the shared phoneText/smsCode and recompute the button look. Editing
        // either field re-evaluates the pair.
        ed_phone_code.addTextChangedListener(new TextWatcherAdapter(){

            @Override
            public void afterTextChanged(Editable s) {
                phoneText = s.toString();
                // The button only changes look here; tv_login stays clickable in every state, so
                // onClick repeats these length checks before sending anything.
                if (smsCode.length() == 6 && phoneText.length() == 13 ){
                    tv_login.setAlpha(1f);
                    tv_login.setTextColor(Color.parseColor("#FF31373D"));
                }else {
                    tv_login.setAlpha(0.51F);
                    tv_login.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });


        ed_phone_code2.addTextChangedListener(new TextWatcherAdapter(){

            @Override
            public void afterTextChanged(Editable s) {
                smsCode = s.toString();
                if (smsCode.length() == 6 && phoneText.length() == 13 ){
                    tv_login.setAlpha(1f);
                    tv_login.setTextColor(Color.parseColor("#FF31373D"));
                }else {
                    tv_login.setAlpha(0.51F);
                    tv_login.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });
        // Created but not started; only a 200 reply to sendCode starts it.
        countDownTimer = new CodeCountDownTimer(VERIFICATION_CODE_COUNT_DOWN_TIME, 1000);//60秒倒计时，1秒执行一次
    }

    /**
     * Both start empty, so the length checks in the watchers and in onClick work before the user
     * types anything.
     */
    private String phoneText = "";
    private String smsCode = "";
    @Override
    public void onClick(View view) {
        // The tracking call at the end of this method runs only for branches that do not return
        // early, so every early return makes its own trackViewOnClick call first.
        super.onClick(view);

        if (view.getId() == R.id.img_back) {
            finish();
        } else if (view.getId() == R.id.ll_click) {
            // Tapping anywhere on the row flips the checkbox.
            cb_agree.setChecked(!cb_agree.isChecked());

        } else if (view.getId() == R.id.ll_qq_login) {
            // Third-party login is refused until the agreement box is checked, with the same toast
            // as the code login.
            if (!cb_agree.isChecked()) {
                ToastUtils2.show("请阅读隐私协议");
                ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
                return;
            }
            Intent intent = new Intent(LoginCodeActivity.this, ThirdLoginHandlerActivity.class);
            // login_type is 1 for ll_qq_login and 2 for ll_wx_login; ThirdLoginHandlerActivity
            // reads it along with login_channel.
            intent.putExtra("login_type", 1);
            intent.putExtra("login_channel", login_channel);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_wx_login) {
            if (!cb_agree.isChecked()) {
                ToastUtils2.show("请阅读隐私协议");
                ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
                return;
            }
            Intent intent = new Intent(LoginCodeActivity.this, ThirdLoginHandlerActivity.class);
            intent.putExtra("login_type", 2);
            intent.putExtra("login_channel", login_channel);
            startActivity(intent);
        } else if (view.getId() == R.id.tv_recode) {
            KeyboardUtils.hideSoftInput(this);
            HashMap<String, Object> params = new HashMap<>();
            number = ed_phone_code.getText().toString();
            number = number.replace(" ", "");
            // A number that is not 11 digits after stripping is dropped with no message and no
            // request.
            if (number.length() != 11) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
                return;
            }
            params.put("mobile", number);
            // The same mobile and smstype pair is sent by the resend in LoginCodeYzmActivity.
            params.put("smstype", "2");
            HttpClient.getInstance().post("sendCode", params, new ResponseCallback() {
                @Override
                public boolean onResponse(String content, int code, String msg, int extra, boolean cached) {
                    // Only a 200 starts the countdown, which disables tv_recode until onFinish;
                    // any other code shows the server message and leaves tv_recode enabled for
                    // another try.
                    if (code == 200) {
                        if (countDownTimer != null) countDownTimer.start();
                    }else {
                        ToastUtils2.show(msg);
                    }
                    return false;
                }
            });
        }else if (view.getId() == R.id.tv_login){
            // Checks run in this order: formatted lengths, then digit count, then agreement, so
            // the agreement toast appears only once both inputs look complete.
            if (smsCode.length() < 6 || phoneText.length() < 13){
                ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
                return;
            }
            KeyboardUtils.hideSoftInput(this);
            number = ed_phone_code.getText().toString();
            number = number.replace(" ", "");
            if (number.length() != 11) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
                return;
            }
            if (!cb_agree.isChecked()) {
                ToastUtils2.show("请阅读隐私协议");
                ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
                return;
            }
            // The code is read directly from the field rather than from smsCode; the watcher keeps
            // both equal.
            HttpClient.getInstance().postWithParams("loginBycode", number, ed_phone_code2.getText().toString(), new ResponseCallback() {
                @Override
                public boolean onResponse(String content, int code, String msg, int extra, boolean cached) {
                    // Success needs both a non-empty body and code 200; otherwise the server
                    // message is shown and the stored account is left unchanged.
                    if (!TextUtils.isEmpty(content) && code == 200) {
                        LoginByCodeBean bean = JsonUtils.fromJson(content,LoginByCodeBean.class);
                        String token = bean.getToken();
                        String uid = bean.getUid();
                        AccountManager instance = AccountManager.getInstance();
                        instance.setUid(uid);
                        instance.setToken(token);
                        // Event 8194 is posted only for the "new_sign" channel and always before
                        // 8193, which is posted on every successful login.
                        if (TextUtils.equals("new_sign",login_channel)){
                            EventBusHelper.getInstance().post(8194, 0, 0,  null);
                        }
                        EventBusHelper.getInstance().post(8193, 0, 0,  null);
                        // In the MainActivity case this activity is not finished here; otherwise
                        // finishToActivity closes the activities stacked above BookWelfareActivity
                        // while keeping it open.
                        if (mIntentType==0){
                            Intent intent = new Intent(LoginCodeActivity.this, MainActivity.class);
                            startActivity(intent);
                        }else {
                            ActivityUtils.finishToActivity(BookWelfareActivity.class, false);
                        }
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
     * Wraps the whole text in one span. A tap opens the user-agreement URL in
     * MyVideoPlayActivity's web view, and updateDrawState replaces ClickableSpan's default link
     * colour and underline with gray and no underline.
     */
    private SpannableString buildUserSpannableString(String string) {
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MyVideoPlayActivity.startVideoWebView(LoginCodeActivity.this, "用户服务协议",
                        HttpClient.getInstance().getUserAgreementUrl());
                ThinkingDataAutoTrackHelper.trackViewOnClick(widget,"");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#FFA3A7B1"));
                ds.setUnderlineText(false);
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Same construction as buildUserSpannableString, but the tap opens the privacy-policy URL.
     */
    private SpannableString buildCommentSpannableString(String string) {
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MyVideoPlayActivity.startVideoWebView(LoginCodeActivity.this, "隐私政策", HttpClient.getInstance().getPrivacyUrl());
                ThinkingDataAutoTrackHelper.trackViewOnClick(widget,"");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#FFA3A7B1"));
                ds.setUnderlineText(false);
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Cancels and drops the timer; a second call finds null and does nothing.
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
     * Inner class, so its callbacks can reach tv_recode. onTick disables the button and shows
     * whole seconds left (45,000 ms gives "45秒后重发"). onFinish re-enables the button and restores
     * the request text.
     */
    public class CodeCountDownTimer extends CountDownTimer {
        public int finished;

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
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

    @Override
    public void onResume() {
        super.onResume();
        // 清除JVerify sdk的预取号缓存
        JVerificationInterface.clearPreLoginCache();
    }
}

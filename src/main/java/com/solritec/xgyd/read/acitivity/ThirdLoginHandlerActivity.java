/*
 * Runs one login attempt chosen by the login_type extra. Types 1 and 2 hand off to ThirdPartyLogin
 * for QQ or WeChat, with this activity as the LoginCallback. Type 3 sends a one-tap token to the
 * "login_by_jg" endpoint, and any other value shows an error and finishes. Both server logins
 * share the same success steps: store uid and token, post events on EventBusHelper, go to
 * MainActivity or back to BookWelfareActivity depending on mIntentType, and close the verification
 * auth screen.
 */
package com.solritec.xgyd.read.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.LoginByCodeBean;
import com.aldano.library.base.BaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

import l1.HttpClient;

import callback.ResponseCallback;

import org.jetbrains.annotations.NotNull;

import account.AccountManager;

import common.LoginCallback;
import common.ThirdPartyLogin;
import p1.ToastUtils2;

import event.EventBusHelper;

import json.JsonUtils;

public class ThirdLoginHandlerActivity extends BaseActivity implements LoginCallback {
    private static final String TAG = "ThirdLoginHandler";
    /**
     * Not assigned in this class; initView keeps the chosen type in its local variable type.
     */
    private int loginType;
    /**
     * 0 means continue to MainActivity after login; any other value returns to
     * BookWelfareActivity.
     */
    private int mIntentType;
    /**
     * After a successful login it is compared with "new_sign" to decide whether event 8194 is also
     * posted. If the extra is absent, getStringExtra gives null, which TextUtils.equals treats as
     * not equal.
     */
    private String login_channel = "";
    private UMShareAPI shareApi;
    private String gender;
    private String imgUrl;

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Shows the message and closes the activity; fail2 does the same.
     */
    public void fail(String s) {
        ToastUtils2.show(s);
        finish();
    }

    public void fail2(String s) {
        ToastUtils2.show(s);
        finish();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        int type = intent.getIntExtra("login_type", 0);
        mIntentType = intent.getIntExtra("mIntentType", 0);
        login_channel = intent.getStringExtra("login_channel");
        String token = intent.getStringExtra("login_token");
        // Created before the login branch so that onActivityResult can pass results to it.
        shareApi = UMShareAPI.get(this);
        if (type == 1) {
            ThirdPartyLogin.INSTANCE.login(shareApi, this, SHARE_MEDIA.QQ, this);
        } else if (type == 2) {
            ThirdPartyLogin.INSTANCE.login(shareApi, this, SHARE_MEDIA.WEIXIN, this);
        } else if (type == 3) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("accesstoken", token);
            params.put("source", "mobilequick");
            // A non-200 reply only shows the message; the activity stays open.
            HttpClient.getInstance().post("login_by_jg", params, new ResponseCallback() {
                @Override
                public boolean onResponse(String result, int code, String msg, int extra, boolean cached) {
                    if (code == 200) {
                        LoginByCodeBean bean = JsonUtils.fromJson(result, LoginByCodeBean.class);
                        String uid = bean.getUid();
                        // The name token is reused inside the callback; here it holds the token
                        // returned by the server, not the one-tap token that was sent.
                        String token = bean.getToken();
                        AccountManager.getInstance().saveLogin(uid, token);
                        if (TextUtils.equals("new_sign", login_channel)) {
                            // When the channel is new_sign, 8194 is posted before 8193.
                            EventBusHelper.getInstance().post(8194, 0, 0, null);
                        }
                        EventBusHelper.getInstance().post(8193, 0, 0, null);
                        if (mIntentType == 0) {
                            Intent intent = new Intent(ThirdLoginHandlerActivity.this, MainActivity.class);
                            ThirdLoginHandlerActivity.this.startActivity(intent);
                        } else {
                            // Finishes the activities above BookWelfareActivity and keeps that
                            // one.
                            ActivityUtils.finishToActivity(BookWelfareActivity.class, false);
                        }
                        JVerificationInterface.dismissLoginAuthActivity();
                    } else {
                        ToastUtils2.show(msg);
                    }
                    return false;
                }
            });
        } else {
            ToastUtils2.show("登录出现异常");
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult---");
        // Passes each result on to the UMShareAPI instance created in initView.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCancel(@Nullable String msg) {
        fail2(msg);
    }


    @Override
    public void qqCallBack(@NotNull String openId, String token, @Nullable String name, @Nullable String province, @Nullable String city, @Nullable String head, @Nullable String gender) {
        imgUrl = head;
        this.gender = gender;

    }

    @Override
    public void wxLoginCallBack(@NotNull String unionId, @Nullable String token, @Nullable String name, @Nullable String province, @Nullable String head, @Nullable String gender) {
        imgUrl = head;
        this.gender = gender;
        // The WeChat union id and access token go to "loginThird" with source "wechat"; success
        // follows the same steps as the one-tap branch.
        HashMap<String, Object> params = new HashMap<>();
        params.put("source", "wechat");
        params.put("unionid", unionId);
        params.put("accesstoken", token);
        HttpClient.getInstance().post("loginThird", params, new ResponseCallback() {
            @Override
            public boolean onResponse(String result, int code, String msg, int extra, boolean cached) {
                if (code == 200) {
                    LoginByCodeBean bean = JsonUtils.fromJson(result, LoginByCodeBean.class);
                    String uid = bean.getUid();
                    String token = bean.getToken();
                    AccountManager.getInstance().saveLogin(uid, token);
                    if (TextUtils.equals("new_sign", login_channel)) {
                        EventBusHelper.getInstance().post(8194, 0, 0, null);
                    }
                    EventBusHelper.getInstance().post(8193, 0, 0, null);
                    if (mIntentType == 0) {
                        Intent intent = new Intent(ThirdLoginHandlerActivity.this, MainActivity.class);
                        ThirdLoginHandlerActivity.this.startActivity(intent);
                    } else {
                        ActivityUtils.finishToActivity(BookWelfareActivity.class, false);
                    }
                    JVerificationInterface.dismissLoginAuthActivity();
                } else {
                    ToastUtils2.show(msg);
                }
                return false;
            }
        });

    }


}

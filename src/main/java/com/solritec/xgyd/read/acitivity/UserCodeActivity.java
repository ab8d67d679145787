/*
 * Shows the signed-in user's account screen: the user id, a masked phone number and the WeChat
 * binding state. From here the user can copy the id, open the bind, change or cancel phone
 * screens, log out after confirming, or bind WeChat. updUserData fetches user info on every
 * resume, after each account event and after a successful bind. It caches the token, uid, mobile
 * and nickname in fields that the click handlers and exitAccount read later. The event listener is
 * registered in initView and unregistered in onDestroy.
 */
package com.solritec.xgyd.read.acitivity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.bean.UserInfoBean;
import com.solritec.xgyd.read.ui.dialog.ExitAccountDialog;
import com.aldano.library.base.BaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

import config.AppConfig;
import account.AccountManager;
import l1.HttpClient;
import callback.ResponseCallback;
import p1.ToastUtils2;
import common.LoginCallback;
import common.ThirdPartyLogin;
import event.EventListener;
import event.EventBusHelper;
import json.JsonUtils;

public class UserCodeActivity extends BaseActivity implements View.OnClickListener {


    private ImageView img_back;
    private LinearLayout ll_id, ll_phone, ll_phone_clear, ll_out_to_login, ll_wx;
    private TextView tv_id, tv_phone, tv_wx;
    /**
     * Copied from AccountManager by updUserData only; exitAccount sends whatever values the last
     * updUserData call stored.
     */
    private String getUserInfo_token, getUserInfo_uid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_code_layout;
    }
    /**
     * Last values from a successful getuserinfo response; null until one arrives. The phone row
     * handlers read them.
     */
    private String mobile,nickname;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        img_back = findViewById(R.id.img_back);
        ll_id = findViewById(R.id.ll_id);
        ll_phone = findViewById(R.id.ll_phone);
        ll_phone_clear = findViewById(R.id.ll_phone_clear);
        ll_out_to_login = findViewById(R.id.ll_out_to_login);
        ll_wx = findViewById(R.id.ll_wx);
        tv_id = findViewById(R.id.tv_id);
        tv_phone = findViewById(R.id.tv_phone);
        tv_wx = findViewById(R.id.tv_wx);

        img_back.setOnClickListener(this);
        ll_id.setOnClickListener(this);
        ll_phone.setOnClickListener(this);
        ll_phone_clear.setOnClickListener(this);
        ll_out_to_login.setOnClickListener(this);
        ll_wx.setOnClickListener(this);

        // Paired with the unregister in onDestroy, so account events stop reaching this screen
        // once it is destroyed.
        EventBusHelper.getInstance().register(listener);
    }

    /**
     * Every event is logged, but only what 8193 with arg1 0 triggers a reload; exitAccount posts
     * that same pair.
     */
    public EventListener listener = (what, arg1, arg2, obj) -> {
        com.aldano.library.log.Logger.log("打印讯息--" + what);
        //账号状态变化后刷新用户信息
        if (what == 8193) {
            if (arg1 == 0) {
                updUserData();
            }
        }
    };


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.img_back) {//返回
            finish();

        } else if (view.getId() == R.id.ll_id) {
            // tv_id is filled by updUserData, so before the first successful load there is nothing
            // to copy and the tap does nothing.
            if (!TextUtils.isEmpty(tv_id.getText().toString())) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(tv_id.getText().toString());
                ToastUtils2.show("已复制到剪贴板");
            }

        } else if (view.getId() == R.id.ll_phone) {//修改或绑定手机号
            // A mobile of 11 or more characters counts as a bound number, which opens the change
            // screen. Anything shorter, or none yet, opens the bind screen. updUserData uses the same
            // threshold for masking.
            if (mobile != null && mobile.length() >= 11) {
                Intent intent = new Intent(this, UpdUserPhoneActivity.class);
                intent.putExtra("upd_user_phone", mobile);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, BindUserPhoneActivity.class);
                intent.putExtra("upd_user_phone", mobile);
                startActivity(intent);
            }

        } else if (view.getId() == R.id.ll_phone_clear) {//注销手机号
            // Passes the cached nickname and mobile, which are still null if no user info has
            // loaded yet.
            Intent intent = new Intent(this, CancellationPhoneActivity.class);
            intent.putExtra("outlogin_name", nickname);
            intent.putExtra("outlogin_mobile", mobile);
            startActivity(intent);

        } else if (view.getId() == R.id.ll_out_to_login) {//退出登录
            // exitAccount runs only on confirm; cancel just closes the dialog with no request.
            ExitAccountDialog.showDialog(this, new ExitAccountDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    exitAccount();
                }

                @Override
                public void onCancel() {
                }
            });
        } else if (view.getId() == R.id.ll_wx) {//微信登录
            wxLogin();
        }
        // Tracking runs after every branch, including back, where finish() has already been
        // called.
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }


    /**
     * Only the WeChat result is used: its accessToken and unionId go to getBindData with type 1.
     * The QQ callback is left empty and a cancel shows the SDK message.
     */
    private void wxLogin() {
        UMShareAPI shareApi = UMShareAPI.get(this);
        ThirdPartyLogin.INSTANCE.login(shareApi, this, SHARE_MEDIA.WEIXIN, new LoginCallback() {
            @Override
            public void onCancel(String msg) {
                ToastUtils2.show(msg);
            }

            @Override
            public void qqCallBack(String openId, String accessToken, String name, String province, String city, String iconUrl, String gender) {

            }

            @Override
            public void wxLoginCallBack(String unionId, String accessToken, String name, String province, String iconUrl, String gender) {
                getBindData(1, accessToken, unionId);
            }
        });
    }

    //退出登录
    private void exitAccount() {
        // Logs out on the server with the cached uid and token. On 200 it clears the local
        // account, then posts event 8193/0 so listeners refresh, then opens the main screen. Any
        // other code only shows the server message.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", getUserInfo_uid);
        map.put("token", getUserInfo_token);

        HttpClient.getInstance().post("exitAccount", map, new ResponseCallback() {
            @Override
            public boolean onResponse(String result, int resultCode, String msg, int extra, boolean cached) {
                if (resultCode == 200) {
                    AccountManager.getInstance().logout();
                    EventBusHelper.getInstance().post(8193, 0, 0, null);
                    MainActivity.startMainActivity(UserCodeActivity.this);
                } else {
                    ToastUtils2.show(msg);
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        updUserData();
    }

    //获取用户信息
    private void updUserData() {
        // Reads token and uid fresh on each call, so after a login or logout the request uses the
        // current account.
        AccountManager instance = AccountManager.getInstance();
        getUserInfo_token = instance.getToken();
        getUserInfo_uid = instance.getUid();
        HttpClient.getInstance().getUserInfo("getuserinfo", getUserInfo_token, getUserInfo_uid, new ResponseCallback() {
            @Override
            public boolean onResponse(String result, int resultCode, String msg, int extra, boolean cached) {
                // Needs both a non-empty body and code 200; otherwise the fields and views keep
                // their earlier values.
                if (!TextUtils.isEmpty(result) && resultCode == 200) {
                    // The raw JSON is saved to AccountManager before parsing, so it is stored even
                    // if the userinfo object turns out to be null.
                    AccountManager.getInstance().saveUserInfo(result);
                    UserInfoBean.UserinfoBean userinfo = JsonUtils.fromJson(result, UserInfoBean.class).getUserinfo();
                    if (userinfo != null) {
                        String uid = userinfo.getUid();
                        nickname = userinfo.getNickname();
                        mobile = userinfo.getMobile();
                        if (userinfo.getIs_wechat_account() == 0) {
                            tv_wx.setText("立即绑定");
                        } else {
                            tv_wx.setText(userinfo.getWechat_name());
                        }

                        tv_id.setText(uid);

                        // Example: "13812345678" shows as "138" + "****" + "5678" (substring 7 to
                        // 11 takes characters 7 to 10). Characters after the eleventh are dropped.
                        if (mobile != null && mobile.length() >= 11) {
                            String s1 = mobile.substring(0, 3);
                            String s2 = mobile.substring(7, 11);
                            tv_phone.setText(s1 + "****" + s2);
                        } else {
                            tv_phone.setText("绑定手机号");
                        }

                        // The shared AppConfig.shareUrl is only overwritten when share_info is
                        // present; otherwise it keeps any earlier value.
                        if (userinfo.getShare_info() != null) {
                            AppConfig.shareUrl = userinfo.getShare_info().getShare_url();
                        }

                    }
                }
                return false;
            }
        });
    }

    //绑定第三方账号
    private void getBindData(int type, String token, String openid) {
        // Binds the third-party account on the server. The server message is shown on success and
        // on failure. On 200, updUserData reloads so tv_wx switches from the bind prompt to the
        // WeChat name.
        HttpClient.getInstance().requestThirdBind("third_bind",type, token, openid, new ResponseCallback() {
            @Override
            public boolean onResponse(String result, int code, String msg, int extra, boolean cached) {
                ToastUtils2.show(msg);
                if (200 == code) {
                    updUserData();
                }
                return false;
            }
        });
    }
}

/*
 * Confirms account cancellation. The launching intent supplies a user name and a mobile number,
 * and confirming in a dialog posts them with the stored uid and token to "userLogout". On a 200
 * reply, the local login is cleared, an event with code 8193 is posted through EventBusHelper, and
 * the main screen is opened. Any other reply shows the server message. The close and cancel
 * buttons just finish the activity.
 */
package com.solritec.xgyd.read.acitivity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.solritec.xgyd.read.ui.dialog.CancellactionPhoneDialog;
import com.aldano.library.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import account.AccountManager;

import l1.HttpClient;

import callback.ResponseCallback;

import p1.ToastUtils2;

import event.EventBusHelper;

public class CancellationPhoneActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_cancel, tv_ok;
    private ImageView img_back;
    private String outlogin_name;
    private String outlogin_mobile;

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        //接收传过来的值
        Intent intent = getIntent();
        // Either extra is null if the launcher omitted it; both values are sent to the server as
        // they are.
        outlogin_name = intent.getStringExtra("outlogin_name"); //名字
        outlogin_mobile = intent.getStringExtra("outlogin_mobile"); //电话

        img_back = findViewById(R.id.img_close);
        tv_ok = findViewById(R.id.tv_ok);
        tv_cancel = findViewById(R.id.tv_cancel);
        img_back.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.img_close) {
            finish();
        } else if (view.getId() == R.id.tv_ok) {
            CancellactionPhoneDialog.showDialog(this, new CancellactionPhoneDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Token and uid are read when the user confirms rather than when the screen
                    // opens, so they reflect the login at that moment.
                    String token = AccountManager.getInstance().getToken();
                    String uid = AccountManager.getInstance().getUid();
                    Map<String, Object> map = new HashMap<>();
                    map.put("username", outlogin_name);
                    map.put("mobile", outlogin_mobile);
                    map.put("uid", uid);
                    map.put("token", token);
                    HttpClient.getInstance().post("userLogout", map, new ResponseCallback() {
                        @Override
                        public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {
                            // logout runs before the event is posted and the main screen is
                            // started, so anything reacting to either sees the account already
                            // signed out.
                            if (code == 200) {
                                AccountManager.getInstance().logout();
                                EventBusHelper.getInstance().post(8193, 0, 0, null);
                                MainActivity.startMainActivity(CancellationPhoneActivity.this);
                            } else {
                                ToastUtils2.show(msg);
                            }
                            return false;
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (view.getId() == R.id.tv_cancel) {
            finish();
        }
        // Every click is tracked, including the close and cancel buttons.
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.cancellation_phone_layout;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}

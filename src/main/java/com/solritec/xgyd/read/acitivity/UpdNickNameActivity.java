/*
 * Edits the user's nickname. The current name arrives as the upd_nickname extra and is shown with
 * a live character counter. Tapping confirm with non-empty text posts the new name to
 * "editUserInfo" with the stored uid and token; on success it posts event 8193 and closes.
 */
package com.solritec.xgyd.read.acitivity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.android.aop.ThinkingDataAutoTrackHelper;

import com.solritec.xgyd.R;
import com.aldano.library.base.BaseActivity;

import java.util.HashMap;

import l1.HttpClient;

import callback.ResponseCallback;

import p1.TextWatcherAdapter;
import account.AccountManager;
import p1.ToastUtils2;

import event.EventBusHelper;

public class UpdNickNameActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_back;
    private EditText et_name;
    private TextView tv_num;
    private TextView tv_ok;

    /**
     * Becomes null if the extra is absent; setText then shows an empty field.
     */
    private String upd_nickname = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_upd_nickname_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        upd_nickname = getIntent().getStringExtra("upd_nickname");
        img_back = findViewById(R.id.img_back);
        et_name = findViewById(R.id.et_name);
        tv_num = findViewById(R.id.tv_num);
        tv_ok = findViewById(R.id.tv_ok);
        img_back.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        et_name.setText(upd_nickname);
        // Shows the length over a fixed 10, e.g. "abc" shows "3/10". The counter only displays the
        // length and is refreshed after each edit.
        tv_num.setText(et_name.getText().toString().length() + "/10");
        et_name.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                tv_num.setText(et_name.getText().toString().length() + "/10");
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.img_back) {
            UpdNickNameActivity.this.finish();
        } else if (v.getId() == R.id.tv_ok) {
            // An empty field does nothing, so no request is sent.
            if (!TextUtils.isEmpty(et_name.getText().toString())) {
                //保存呢称
                updUserData();
            }
        }
        // Every click is reported to the analytics helper, including back and ignored confirms.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * 修改呢称
     */
    private void updUserData() {
        String token = AccountManager.getInstance().getToken();
        String uid = AccountManager.getInstance().getUid();
        HashMap<String, Object> stringStringMap = new HashMap<>();
        stringStringMap.put("uid", uid);
        stringStringMap.put("nickname", et_name.getText().toString());
        stringStringMap.put("token", token);
        HttpClient.getInstance().post("editUserInfo", stringStringMap, new ResponseCallback() {
            @Override
            public boolean onResponse(String result, int code, String msg, int extra, boolean cached) {
                // On failure the screen stays open with the server message, so the user can try
                // again.
                if (code == 200) {
                    EventBusHelper.getInstance().post(8193, 0, 0, null);
                    UpdNickNameActivity.this.finish();
                } else {
                    ToastUtils2.show(msg);
                }
                return false;
            }
        });
    }
}

/*
 * An activity that adds nothing to the Umeng WeChat callback activity it extends; onCreate only
 * calls the superclass.
 */
package com.solritec.xgyd.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

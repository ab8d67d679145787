// Stand-in for the Tencent GDT (YLH) ad SDK's entry point (not served): init succeeds and does nothing.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    public static void init(Context context, String appId) {
    }
}

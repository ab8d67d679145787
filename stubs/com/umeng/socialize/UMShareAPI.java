// Stand-in for the Umeng share SDK's UMShareAPI (not served). No QQ/WeChat app exists here, so a sign-in
// is cancelled, unless a test has called setNextLogin(...): then the next getPlatformInfo completes with
// that identity. Callbacks arrive on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static UMShareAPI instance;
    private static Map<String, String> nextLogin;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Test switch: the next sign-in succeeds with this identity (uid is also the open id and union id).
     */
    public static void setNextLogin(String uid, String accessToken, String name, String iconUrl) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("openid", uid);
        data.put("unionid", uid);
        data.put("accessToken", accessToken);
        data.put("access_token", accessToken);
        data.put("name", name);
        data.put("iconurl", iconUrl);
        data.put("gender", "");
        data.put("province", "");
        data.put("city", "");
        nextLogin = data;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        final Map<String, String> data = nextLogin;
        nextLogin = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (data != null) {
                listener.onComplete(platform, 2, data);
            } else {
                listener.onCancel(platform, 2);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

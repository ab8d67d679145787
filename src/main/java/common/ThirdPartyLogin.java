package common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import p1.ToastUtils2;

/**
 * Third-party sign-in and account binding: QQ and WeChat through the Umeng share SDK, Alipay
 * through the Alipay auth SDK. Every callback arrives on the main thread.
 */
public class ThirdPartyLogin {

    public static final ThirdPartyLogin INSTANCE = new ThirdPartyLogin();

    /** Binding types, as the server's bind actions take them. */
    private static final int BIND_WECHAT = 1;
    private static final int BIND_ALIPAY = 2;

    private ThirdPartyLogin() {
    }

    /**
     * Signs in with QQ when platform is QQ, otherwise with WeChat.
     */
    public void login(UMShareAPI shareApi, Activity activity, SHARE_MEDIA platform, LoginCallback callback) {
        final SHARE_MEDIA media = platform == SHARE_MEDIA.QQ ? SHARE_MEDIA.QQ : SHARE_MEDIA.WEIXIN;
        shareApi.getPlatformInfo(activity, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                if (media == SHARE_MEDIA.QQ) {
                    callback.qqCallBack(data.get("openid"), data.get("accessToken"), data.get("name"),
                            data.get("province"), data.get("city"), data.get("iconurl"), data.get("gender"));
                } else {
                    callback.wxLoginCallBack(data.get("unionid"), data.get("accessToken"), data.get("name"),
                            data.get("province"), data.get("iconurl"), data.get("gender"));
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable t) {
                callback.onCancel("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                callback.onCancel("已取消授权");
            }
        });
    }

    /**
     * WeChat authorisation for binding a withdrawal account: answers (1, access token, open id).
     */
    public static void bindWechat(Activity activity, UMShareAPI shareApi, BindCallback callback) {
        shareApi.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                callback.onBind(BIND_WECHAT, data.get("accessToken"), data.get("openid"));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable t) {
                ToastUtils2.show("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                ToastUtils2.show("已取消授权");
            }
        });
    }

    /**
     * Alipay authorisation for binding a withdrawal account: answers (2, auth code, Alipay user id).
     * The SDK call blocks, so it runs off the main thread.
     */
    public static void bindAlipay(Activity activity, BindCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // No action in the app hands out a signed auth request, so none is passed.
            Map<String, String> result = new AuthTask(activity).authV2("", true);
            String authCode = null;
            String userId = null;
            if (TextUtils.equals("9000", result.get("resultStatus")) && result.get("result") != null) {
                for (String pair : result.get("result").split("&")) {
                    int i = pair.indexOf('=');
                    if (i < 0) {
                        continue;
                    }
                    if (pair.startsWith("auth_code=")) {
                        authCode = pair.substring(i + 1);
                    } else if (pair.startsWith("user_id=")) {
                        userId = pair.substring(i + 1);
                    }
                }
            }
            final String token = authCode;
            final String username = userId;
            main.post(() -> {
                if (TextUtils.isEmpty(username)) {
                    ToastUtils2.show("已取消授权");
                } else {
                    callback.onBind(BIND_ALIPAY, token, username);
                }
            });
        }).start();
    }

    public interface BindCallback {
        void onBind(int type, String token, String openidOrUsername);
    }
}

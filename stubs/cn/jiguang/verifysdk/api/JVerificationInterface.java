// Stand-in for the JVerification one-key login SDK (not served). There is no operator here, so pre-login
// fails (code 7001) and login fails (code 6001), unless a test has called setNextToken(...): then
// pre-login answers 7000 and the next loginAuth answers 6000 with that token. Callbacks arrive on the
// main thread.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {

    private static String nextToken;

    /**
     * Test switch: the next one-key login hands out this token.
     */
    public static void setNextToken(String token) {
        nextToken = token;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        final boolean ready = nextToken != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ready) {
                listener.onResult(7000, "预取号成功", "CM", "");
            } else {
                listener.onResult(7001, "预取号失败", "", "");
            }
        });
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        final String token = nextToken;
        nextToken = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token != null) {
                listener.onResult(6000, token, "CM");
            } else {
                listener.onResult(6001, "获取token失败", "");
            }
        });
    }

    public static void clearPreLoginCache() {
    }

    public static void dismissLoginAuthActivity() {
    }
}

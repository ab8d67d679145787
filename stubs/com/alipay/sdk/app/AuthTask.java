// Stand-in for the Alipay SDK's AuthTask (not served). No Alipay app exists here, so an authorisation
// answers resultStatus "6001" (cancelled), unless a test has called setNextAuth(...): then the next
// authV2 succeeds with that Alipay user id and auth code.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    private static String nextUserId;
    private static String nextAuthCode;

    public AuthTask(Activity activity) {
    }

    /**
     * Test switch: the next authorisation succeeds with this identity.
     */
    public static void setNextAuth(String userId, String authCode) {
        nextUserId = userId;
        nextAuthCode = authCode;
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        if (nextUserId != null) {
            result.put("resultStatus", "9000");
            result.put("result", "success=true&result_code=200&auth_code=" + nextAuthCode + "&user_id=" + nextUserId);
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
        }
        result.put("memo", "");
        nextUserId = null;
        nextAuthCode = null;
        return result;
    }
}

/*
 * Routes a user into login. It asks JVerificationInterface for a pre-login with a 3000 ms timeout.
 * On result code 7000 it opens one-key login through LoginHelper; on any other code it opens
 * LoginCodeActivity. The typed variant carries a login type through both paths. logoutCleanup
 * clears the pre-login cache and closes the auth page and the login activities, then finishes the
 * activity behind the given context.
 */
package app.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.solritec.xgyd.read.acitivity.LoginCodeActivity;
import com.solritec.xgyd.read.acitivity.ThirdLoginHandlerActivity;

import helper.LoginHelper;

public class OneKeyLoginHelper {

    public static void preLogin(Context context) {
        JVerificationInterface.preLogin(context, 3000, (code, content, operator, extra) -> onPreLoginResult(context, code, content, operator, extra));
    }

    public static void preLoginWithType(Context activity, String type) {
        JVerificationInterface.preLogin(activity, 3000, (code, content, operator, extra) -> onPreLoginResultWithType(activity, type, code, content, operator, extra));
    }

    public static void onPreLoginResult(Context activity, int code, String content, String operator, String extra) {
        if (code == 7000) {
            LoginHelper.startOneKeyLogin(activity, null);
        } else {
            // Any code other than 7000 falls back to the code-login screen, with no login type
            // attached.
            activity.startActivity(new Intent(activity, LoginCodeActivity.class));
        }
    }

    public static void onPreLoginResultWithType(Context activity, String type, int code, String content, String operator, String extra) {
        if (code == 7000) {
            LoginHelper.startOneKeyLogin(activity, type);
        } else {
            Intent intent = new Intent(activity, LoginCodeActivity.class);
            // The type travels as the "login_channel" extra so LoginCodeActivity can read it.
            intent.putExtra("login_channel", type);
            activity.startActivity(intent);
        }
    }

    public static void logoutCleanup(Context context) {
        JVerificationInterface.clearPreLoginCache();
        JVerificationInterface.dismissLoginAuthActivity();
        // Each login activity class is finished only when it is found in the stack.
        if (ActivityUtils.isActivityExistsInStack(LoginCodeActivity.class)) {
            ActivityUtils.finishActivity(LoginCodeActivity.class);
        }
        if (ActivityUtils.isActivityExistsInStack(ThirdLoginHandlerActivity.class)) {
            ActivityUtils.finishActivity(ThirdLoginHandlerActivity.class);
        }
        // getActivityByContext can yield null for a non-activity context, and in that case nothing
        // more is finished.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity != null) {
            ActivityUtils.finishActivity(activity);
        }
    }

}

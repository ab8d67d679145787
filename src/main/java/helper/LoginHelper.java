package helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.solritec.xgyd.read.acitivity.LoginCodeActivity;
import com.solritec.xgyd.read.acitivity.ThirdLoginHandlerActivity;

/**
 * One-key login after a successful pre-login: the auth page's token goes to
 * ThirdLoginHandlerActivity (login_type 3), which exchanges it with the server. If no token comes
 * back, the SMS code login opens instead.
 */
public class LoginHelper {

    public static void startOneKeyLogin(Context context, String type) {
        JVerificationInterface.loginAuth(context, true, (code, content, operator) -> {
            Intent intent;
            if (code == 6000) {
                intent = new Intent(context, ThirdLoginHandlerActivity.class)
                        .putExtra("login_type", 3)
                        .putExtra("login_token", content)
                        .putExtra("login_channel", type);
            } else {
                intent = new Intent(context, LoginCodeActivity.class).putExtra("login_channel", type);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        });
    }
}

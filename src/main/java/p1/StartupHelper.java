package p1;

import android.app.Activity;

/**
 * Hook MainActivity calls once its tabs are built. The app has no further start-up work: SDKs
 * start from the Application or after privacy consent, and the app-use report is sent by
 * SplashActivity.
 */
public class StartupHelper {

    public static void init(Activity activity) {
    }
}

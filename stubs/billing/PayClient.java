// Stand-in for the payment SDKs (WeChat Pay, Alipay) a VIP purchase would go through; the app names
// none and none is served. Every payment answers unpaid, unless a test has called setNextPaid(): then
// the next payment answers paid. The answer arrives on the main thread.
package billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PayClient {

    public static final int WECHAT = 1;
    public static final int ALIPAY = 2;

    private static boolean nextPaid;

    /**
     * Test switch: the next payment succeeds.
     */
    public static void setNextPaid() {
        nextPaid = true;
    }

    public static void pay(Activity activity, int way, PayCallback callback) {
        final boolean paid = nextPaid;
        nextPaid = false;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(paid));
    }

    public interface PayCallback {
        void onResult(boolean paid);
    }
}

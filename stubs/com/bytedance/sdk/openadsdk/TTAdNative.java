// Stand-in for the Pangle (ByteDance) ad SDK's ad loader (not served). Every load answers "no ad"
// through onError on the main thread, except that after a test's fillNextVideo() the next full-screen
// video load fills (loaded, then cached) with a video that completes when shown.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {

    private static final int NO_AD = 20001;
    private static boolean fillNextVideo;

    /**
     * Test switch: the next full-screen video load fills.
     */
    public static void fillNextVideo() {
        fillNextVideo = true;
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        final boolean fill = fillNextVideo;
        fillNextVideo = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached(ad);
                listener.onFullScreenVideoCached();
            } else {
                listener.onError(NO_AD, "没有广告");
            }
        });
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, "没有广告"));
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}

/*
 * Receives the SDK's feed-ad callbacks for one loader request and routes each result by
 * adConfig.adType. With a non-empty list, the tracking URLs are reported, the loader is marked
 * inited and only the first response is used. NOFILL stores that response and posts it to the
 * loader's handler, while other types store it and set the ad state ready. Empty lists, load
 * failures and no-ad callbacks send NOFILL to the loader's listener as failure text and mark other
 * types failed. The video and landing-page callbacks do nothing.
 */
package com.zenretra.ad.loader.nativeloader;

import static com.zenretra.ad.nativeloader.NativeAdLoader.*;

import android.os.Message;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;

import com.zenretra.ad.config.AdConfig;

import java.util.List;

final class BaiduFeedListener implements BaiduNativeManager.FeedAdListener {
    private final NativeAdLoader loader;
    private final AdConfig adConfig;

    BaiduFeedListener(NativeAdLoader loader, AdConfig adConfig) {
        this.loader = loader;
        this.adConfig = adConfig;
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        if (list != null && !list.isEmpty()) {
            reportUrls(adConfig.trackingUrls);
            markInited(loader);
            if (adConfig.adType == AdConfig.AdType.NOFILL.value) {
                // NOFILL hands the response to the handler, so delivery happens when that handler
                // processes the message rather than inside this callback.
                Message msg = Message.obtain();
                msg.what = 4386;
                setNativeResponse(loader, list.get(0));
                msg.obj = getNativeResponse(loader);
                loader.handler.sendMessage(msg);
            } else {
                // SUBAD keeps the response in its own slot, and every other non-NOFILL type goes
                // to the backup slot.
                if (adConfig.adType == AdConfig.AdType.SUBAD.value) {
                    setBaiduResponse(loader, list.get(0));
                } else {
                    setBaiduBackupResponse(loader, list.get(0));
                }
                setAdStateReady(loader, adConfig);
            }
        } else {
            // Without a listener, an empty NOFILL result is dropped silently.
            if (adConfig.adType != AdConfig.AdType.NOFILL.value) {
                markAdFailed(loader, adConfig);
            } else if (getListener(loader) != null) {
                getListener(loader).onAdFailed("baidu: adlist is empty 8308");
            }
        }

    }

    @Override
    public void onNativeFail(int code, String msg) {
        // The error is reported before the branch, so it is recorded for every adType.
        reportError(loader, adConfig, "8307 catch", code + "&&" + msg);
        if (adConfig.adType == AdConfig.AdType.NOFILL.value) {
            if (getListener(loader) != null) {
                getListener(loader).onAdFailed("Request error 8307 onNativeFail; message:" + code + "&&" + msg);
            }
        } else {
            markAdFailed(loader, adConfig);
        }
    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onNoAd(int code, String msg) {
        reportError(loader, adConfig, "8306 catch", code + "&&" + msg);
        if (adConfig.adType == AdConfig.AdType.NOFILL.value) {
            if (getListener(loader) != null) {
                getListener(loader).onAdFailed("Request error 8306 onNativeFail; message:" + code + "&&" + msg);
            }
        } else {
            markAdFailed(loader, adConfig);
        }
    }

    @Override
    public void onLpClosed() {

    }
}

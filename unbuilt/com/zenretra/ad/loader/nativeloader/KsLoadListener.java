/*
 * Receives the SDK's native-ad callbacks and routes the first ad of a non-empty list by
 * adConfig.adType. NOFILL stores it as the loader's ad and posts it to the handler; other types
 * store it in the backup slot and set the ad state ready. Empty lists and errors go to the
 * listener as failure text for NOFILL and mark other types failed.
 */
package com.zenretra.ad.loader.nativeloader;

import static com.zenretra.ad.nativeloader.NativeAdLoader.*;

import android.os.Message;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import com.zenretra.ad.config.AdConfig;

import java.util.List;

final class KsLoadListener implements KsLoadManager.NativeAdListener {
    private final NativeAdLoader loader;
    private final AdConfig adConfig;

    KsLoadListener(NativeAdLoader loader, AdConfig adConfig) {
        this.loader = loader;
        this.adConfig = adConfig;
    }

    @Override
    public void onError(int code, String msg) {
        // No error report is sent here; the code and message reach only the listener, and only for
        // NOFILL.
        if (adConfig.adType == AdConfig.AdType.NOFILL.value) {
            if (getListener(loader) != null) {
                getListener(loader).onAdFailed("ks_error: " + code + "  " + msg);
            }
        } else {
            markAdFailed(loader, adConfig);
        }
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        if (list != null && !list.isEmpty()) {
            reportUrls(adConfig.trackingUrls);
            markInited(loader);
            if (adConfig.adType == AdConfig.AdType.NOFILL.value) {
                Message msg = Message.obtain();
                msg.what = 281;
                setKsAd(loader, list.get(0));
                msg.obj = getKsAd(loader);
                loader.handler.sendMessage(msg);
            } else {
                setKsAdBackup(loader, list.get(0));
                setAdStateReady(loader, adConfig);
            }
        } else {
            if (adConfig.adType != AdConfig.AdType.NOFILL.value) {
                markAdFailed(loader, adConfig);
            } else if (getListener(loader) != null) {
                getListener(loader).onAdFailed("Request error 8204");
            }
        }

    }
}

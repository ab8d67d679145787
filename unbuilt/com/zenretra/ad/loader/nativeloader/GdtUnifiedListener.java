/*
 * Receives the SDK's unified native-ad callbacks for one loader request. Every onADLoaded call
 * reports the tracking URLs and marks the loader inited before the list is checked. For NOFILL,
 * the first item is stored, given the download-confirm listener when adConfig.downloadConfirm is
 * 1, and posted to the loader's handler, while an empty list goes to the listener as a failure.
 * Other types store the whole list and set the ad state ready, or mark the ad failed if the list
 * is empty.
 */
package com.zenretra.ad.loader.nativeloader;

import static com.zenretra.ad.nativeloader.NativeAdLoader.*;

import android.os.Message;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import com.zenretra.ad.config.AdConfig;
import com.zenretra.ad.download.DownloadConfirm;

import java.util.List;

final class GdtUnifiedListener implements NativeADUnifiedListener {
    private final NativeAdLoader loader;
    private final AdConfig adConfig;

    GdtUnifiedListener(NativeAdLoader loader, AdConfig adConfig) {
        this.loader = loader;
        this.adConfig = adConfig;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        reportUrls(adConfig.trackingUrls);
        markInited(loader);
        if (adConfig.adType == AdConfig.AdType.NOFILL.value) {
            if (list != null && list.size() > 0) {
                setUnifiedAdData(loader, list.get(0));
                // Any throw while attaching the confirm listener is swallowed, so the ad is still
                // posted to the handler.
                try {
                    if (adConfig.downloadConfirm == 1) {
                        getUnifiedAd(loader).setDownloadConfirmListener(DownloadConfirm.confirmListener);
                    }
                } catch (Throwable e) {

                }
                Message msg = Message.obtain();
                msg.what = 279;
                msg.obj = getUnifiedAd(loader);
                loader.handler.sendMessage(msg);
            } else if (getListener(loader) != null) {
                getListener(loader).onAdFailed("gdt_error: ad info is empty");
            }
        } else if (list == null || list.isEmpty()) {
            markAdFailed(loader, adConfig);
        } else {
            // Non-NOFILL types keep the whole non-empty list as given. SUBAD uses one list and
            // every other type the pending list.
            if (adConfig.adType == AdConfig.AdType.SUBAD.value) {
                setGdtAdList(loader, list);
            } else {
                setPendingGdtAdList(loader, list);
            }
            try {
                if (adConfig.downloadConfirm == 1) {
                    // Only SUBAD and FIRSTAD get the confirm listener, and only on their first
                    // item; other types are left as loaded.
                    if (adConfig.adType == AdConfig.AdType.SUBAD.value) {
                        getGdtAdList(loader).get(0).setDownloadConfirmListener(DownloadConfirm.confirmListener);
                    } else if (adConfig.adType == AdConfig.AdType.FIRSTAD.value) {
                        getPendingGdtAdList(loader).get(0).setDownloadConfirmListener(DownloadConfirm.confirmListener);
                    }
                }
            } catch (Throwable e) {

            }
            setAdStateReady(loader, adConfig);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // The error label is the SDK code followed by "catch ", so code 100 gives "100catch ".
        reportError(loader, adConfig, adError.getErrorCode() + "catch ", adError.getErrorMsg());
        if (adConfig.adType == AdConfig.AdType.NOFILL.value) {
            if (getListener(loader) != null) {
                getListener(loader).onAdFailed("gdt_error: " + adError.getErrorMsg() + " " + adError.getErrorCode());
            }
        } else {
            markAdFailed(loader, adConfig);
        }
    }
}

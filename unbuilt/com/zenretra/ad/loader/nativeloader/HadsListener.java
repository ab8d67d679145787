/*
 * Receives native-ad callbacks that hand over one NativeAdData rather than a list, and routes them
 * by adConfig.adType. Unlike the other listeners, it reports no tracking URLs. NOFILL delivers the
 * data straight to the loader's listener; other types store it and set the ad state ready, and
 * failures mark them failed.
 */
package com.zenretra.ad.loader.nativeloader;

import static com.zenretra.ad.nativeloader.NativeAdLoader.*;

import com.zenretra.ad.config.AdConfig;
import com.zenretra.hads.ad.listener.NativeAdListener;
import com.zenretra.hads.model.NativeAdData;

final class HadsListener implements NativeAdListener {
    private final NativeAdLoader loader;
    private final AdConfig adConfig;

    HadsListener(NativeAdLoader loader, AdConfig adConfig) {
        this.loader = loader;
        this.adConfig = adConfig;
    }

    @Override
    public void onAdLoaded(NativeAdData nativeAdData) {
        markInited(loader);
        if (adConfig.adType == AdConfig.AdType.NOFILL.value) {
            // With no listener, a NOFILL load does nothing further: the hads state is not marked
            // ready and the data is not stored.
            if (getListener(loader) != null) {
                if (nativeAdData != null) {
                    markHadsReady(loader);
                    nativeAdData.loader = loader;
                    nativeAdData.status = 0;
                    getListener(loader).onAdLoaded(nativeAdData);
                } else {
                    getListener(loader).onAdFailed("native_error: nativeAdData is empty");
                }
            }
        } else if (nativeAdData == null) {
            markAdFailed(loader, adConfig);
        } else {
            // Other types store the data and then mark the state ready.
            setHadsData(loader, nativeAdData);
            setAdStateReady(loader, adConfig);
        }
    }

    @Override
    public void onAdFailed(String msg) {
        if (adConfig.adType == AdConfig.AdType.NOFILL.value) {
            if (getListener(loader) != null) {
                getListener(loader).onAdFailed("native_error: " + msg);
            }
        } else {
            markAdFailed(loader, adConfig);
        }
    }
}

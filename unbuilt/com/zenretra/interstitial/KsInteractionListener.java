/*
 * Forwards the interaction events of a loaded KS interstitial to an InterstitialAdManager. Clicks
 * and shows go to its AdCallback and to the item's tracker URLs; page dismissal releases the
 * manager's ads and then reports onAdClosed; video start, end and error go to its videoCallback.
 * Skip and close events do nothing.
 */
package com.zenretra.interstitial;

import com.kwad.sdk.api.KsInterstitialAd;
import com.zenretra.ads.model.AdConfig;

public final class KsInteractionListener implements KsInterstitialAd.AdInteractionListener {
    private AdConfig item;
    private InterstitialAdManager manager;

    public KsInteractionListener(InterstitialAdManager manager, AdConfig item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public final void onAdClicked() {
        if (this.manager.callback != null) {
            this.manager.callback.onAdClicked();
        }
        InterstitialAdManager.sendTrackers(this.item.clickTrackers);
    }

    /**
     * A KS show reports onAdExposure only, not onAdShow.
     */
    @Override
    public final void onAdShow() {
        if (this.manager.callback != null) {
            this.manager.callback.onAdExposure();
        }
        InterstitialAdManager.sendTrackers(this.item.showTrackers);
    }

    @Override
    public final void onAdClosed() {
    }

    /**
     * Page dismissal, not onAdClosed, is what ends the ad here.
     */
    @Override
    public final void onPageDismiss() {
        this.manager.destroy();
        if (this.manager.callback != null) {
            this.manager.callback.onAdClosed();
        }
    }

    @Override
    public final void onVideoPlayEnd() {
        if (this.manager.videoCallback != null) {
            this.manager.videoCallback.onVideoComplete();
        }
    }

    @Override
    public final void onVideoPlayError(int what, int extra) {
        // The error text is the two player codes joined by &&.
        if (this.manager.videoCallback != null) {
            this.manager.videoCallback.onVideoError(what + "&&" + extra);
        }
    }

    @Override
    public final void onVideoPlayStart() {
        if (this.manager.videoCallback != null) {
            this.manager.videoCallback.onVideoStart();
        }
    }

    @Override
    public final void onSkippedAd() {
    }
}

/*
 * Records the MobAdManager init outcome in SdkInitializer.oppoInited and ignores the failure
 * message.
 */
package com.zenretra.sdk.init;

import com.oppo.mobad.api.listener.IInitListener;

final class OppoInitListener implements IInitListener {
    public OppoInitListener() {
    }

    public final void onFailed(String message) {
        SdkInitializer.oppoInited = false;
    }

    public final void onSuccess() {
        SdkInitializer.oppoInited = true;
    }
}

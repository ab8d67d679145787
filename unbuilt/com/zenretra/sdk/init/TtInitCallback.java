/*
 * Records the TTAdSdk init outcome in SdkInitializer.ttInited, ignoring the failure code and
 * message.
 */
package com.zenretra.sdk.init;

import com.bytedance.sdk.openadsdk.TTAdSdk;

final class TtInitCallback implements TTAdSdk.InitCallback {
    public TtInitCallback() {
    }

    @Override
    public final void fail(int code, String message) {
        SdkInitializer.ttInited = false;
    }

    @Override
    public final void success() {
        SdkInitializer.ttInited = true;
    }
}

/*
 * Handles the reply to init2's POST. It stores the decoded settings under setting_info, then
 * either starts the ad SDKs when configs is still empty or reloads configs through loadSettings.
 * After that, on any reply, it compares the app version saved by CityLocationCallback with the
 * running one, and on a mismatch it asks for location again and, on Android 10 and later, calls
 * RuntimeUtils.fixScopedStorage.
 */
package com.zenretra.sdk.init;

import android.content.Context;
import android.os.Build;

import com.zenretra.common.crypto.Charsets;
import com.zenretra.common.crypto.Crypto;
import com.zenretra.common.net.HttpResponse;
import com.zenretra.common.util.RuntimeUtils;
import com.zenretra.common.util.SpStore;
import com.zenretra.sdk.model.DeviceInfo;

final class SettingsCallback implements HttpResponse.HttpCallback {
    private final Context context;

    SettingsCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess(Object result) {
        HttpResponse response = (HttpResponse)result;
        // Only the 262 that init2 passed to HttpClient.post stores settings; other codes still
        // reach the version check below.
        if (response.code == 262) {
            String body = (String)response.body;

            try {
                String settingInfo = Crypto.decode(body.toString(), Charsets.UTF8);
                SpStore.put(this.context, "setting_info", settingInfo);
                // A null configs, meaning init2 never ran, goes to loadSettings. An empty map
                // after initAdSdks has already run starts nothing, because its body runs only
                // once.
                if (SdkInitializer.configs != null && SdkInitializer.configs.size() == 0) {
                    SdkInitializer.initSdk(this.context);
                } else {
                    SdkInitializer.loadSettings(this.context);
                }
            } catch (Exception e) {
            }
        }

        String savedVersion = (String)SpStore.get(this.context, "self_version", "");
        String appVersion = DeviceInfo.from(this.context).getAppVersion();
        // An empty saved version, as on first run or before any location reply was stored, also
        // differs, so location is requested.
        if (!savedVersion.equals(appVersion)) {
            try {
                SdkInitializer.requestLocation(this.context);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    RuntimeUtils.fixScopedStorage(this.context);
                }
            } catch (Exception e) {
            }
        }

    }

    @Override
    public final void onFailure(Object result) {
    }
}

/*
 * Handles the reply to requestLocation's POST. It pulls a JSON object out of the text body, reads
 * its cid field, derives a second code from it, and stores both with the running app version in
 * SpStore. SettingsCallback compares that saved version with the current one to decide whether to
 * ask again, so a successful write stops repeat lookups until the app version changes.
 */
package com.zenretra.sdk.init;

import android.content.Context;

import com.zenretra.common.net.HttpResponse;
import com.zenretra.common.util.SpStore;
import com.zenretra.sdk.model.DeviceInfo;

import org.json.JSONObject;

final class CityLocationCallback implements HttpResponse.HttpCallback {
    private final Context context;

    CityLocationCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess(Object result) {
        HttpResponse response = (HttpResponse)result;
        // Only a reply whose code equals the 263 that requestLocation passed to HttpClient.post is
        // handled; any other code stores nothing.
        if (response.code == 263) {
            String body = (String)response.body;
            // Parsing starts at the first brace, so text before the JSON is skipped. With no brace
            // nothing is saved, not even the version, so the next settings reply asks again.
            int jsonStart = body.indexOf("{");
            if (jsonStart < 0) {
                return;
            } else {
                String json = body.substring(jsonStart);

                try {
                    String cityCode = (new JSONObject(json)).optString("cid");
                    // The province code is the city code's first two digits followed by zeros
                    String provinceCode = cityCode;
                    // A missing cid gives an empty string, so shorter codes pass through
                    // unchanged; for example "5" stays "5", while "110105" gives "110000".
                    if (cityCode.length() >= 2) {
                        provinceCode = cityCode.substring(0, 2) + "0000";
                    }

                    String appVersion = DeviceInfo.from(this.context).getAppVersion();
                    SpStore.put(this.context, "self_version", appVersion);
                    SpStore.put(this.context, "area_ct", cityCode);
                    SpStore.put(this.context, "area_pro", provinceCode);
                } catch (Exception e) {
                }

            }
        }
    }

    @Override
    public final void onFailure(Object result) {
    }
}

package manager;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import callback.ResponseCallback;
import config.AppConfig;
import l1.HttpClient;

/**
 * Fetches the ad switch ("get_ad_config") and keeps the last answer. Until an answer has come,
 * the config reply's is_show_ad (AppConfig.isShowAd) decides.
 */
public class AdConfigManager {

    private static AdConfigManager instance;
    /** -1 until an answer has come. */
    private int adShow = -1;

    public static AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    public void load() {
        HttpClient.getInstance().request("get_ad_config", new ResponseCallback() {
            @Override
            public boolean onResponse(String result, int code, String msg, int extra, boolean cached) {
                if (code == 200 && !TextUtils.isEmpty(result)) {
                    try {
                        JsonObject config = JsonParser.parseString(result).getAsJsonObject();
                        if (config.has("ad_show")) {
                            adShow = config.get("ad_show").getAsInt();
                        }
                    } catch (Exception ignored) {
                    }
                }
                return false;
            }
        });
    }

    /** Whether ads may be shown (1 = show). */
    public boolean isAdShow() {
        return (adShow == -1 ? AppConfig.isShowAd : adShow) == 1;
    }
}

/*
 * Two parameterless start-up calls go through HttpClient.request: one fetches the remote config
 * and one fetches the app-init reply. The callback receives each answer, and their order is left
 * to the caller.
 */
package api;

import callback.ResponseCallback;
import l1.HttpClient;

/**
 * Start-up requests: the remote config and the app-init reply.
 */
public class ConfigApi {

    private static ConfigApi instance;

    public static ConfigApi getInstance() {
        if (instance == null) {
            instance = new ConfigApi();
        }
        return instance;
    }

    public void getConfig(ResponseCallback callback) {
        HttpClient.getInstance().request("get_config", callback);
    }

    public void requestAppInit(ResponseCallback callback) {
        HttpClient.getInstance().request("app_init", callback);
    }
}

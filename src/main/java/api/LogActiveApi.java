/*
 * Wraps two calls. One fetches activation info. The other posts an ad event record built from an
 * event number, an ad code id and a position id.
 */
package api;

import java.util.HashMap;
import java.util.Map;

import callback.ResponseCallback;
import l1.HttpClient;

/**
 * Activation info and ad event records.
 */
public class LogActiveApi {

    private static LogActiveApi instance;

    public static LogActiveApi getInstance() {
        if (instance == null) {
            instance = new LogActiveApi();
        }
        return instance;
    }

    public void getLogActive(ResponseCallback callback) {
        HttpClient.getInstance().request("log_active", callback);
    }

    /**
     * event: 1 request, 4 loaded, 3 shown, 2 clicked. Nobody waits for the answer.
     */
    public void record(int event, String codeId, String positionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("event", event);
        params.put("code_id", codeId);
        params.put("position_id", positionId);
        // Because the callback is null, no reply or error is reported back to the caller.
        HttpClient.getInstance().post("ad_log", params, null);
    }
}

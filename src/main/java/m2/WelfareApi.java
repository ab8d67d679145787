/*
 * Sends the welfare tab's requests through HttpClient and builds the welfare page address. Most
 * methods take the action name from the caller and send no fields, so they differ only in name.
 * readDrawCoin and exchangeCoin add form fields. exchangeCoin and the two task-message methods use
 * fixed action names.
 */
package m2;

import java.util.HashMap;
import java.util.Map;

import callback.ResponseCallback;
import host.ServerHost;
import l1.HttpClient;

/**
 * Welfare tab requests: benefits, sign-in, reading reward, exchanges, reminders.
 */
public class WelfareApi {

    private static WelfareApi instance;

    public static WelfareApi getInstance() {
        if (instance == null) {
            instance = new WelfareApi();
        }
        return instance;
    }

    public void getBenefitAllocation(String action, ResponseCallback callback) {
        HttpClient.getInstance().request(action, callback);
    }

    public void getSignRule(String action, ResponseCallback callback) {
        HttpClient.getInstance().request(action, callback);
    }

    public void signIn(String action, ResponseCallback callback) {
        HttpClient.getInstance().request(action, callback);
    }

    public void newUserSign(String action, ResponseCallback callback) {
        HttpClient.getInstance().request(action, callback);
    }

    /**
     * second is sent as given; a null value is dropped by HttpClient.post, leaving an empty form.
     */
    public void readDrawCoin(String action, String second, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("second", second);
        HttpClient.getInstance().post(action, params, callback);
    }

    /**
     * Both ints are sent as decimal text under the fixed action exchange_coin.
     */
    public void exchangeCoin(int id, int type, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        HttpClient.getInstance().post("exchange_coin", params, callback);
    }

    public void openSignSetting(String action, ResponseCallback callback) {
        HttpClient.getInstance().request(action, callback);
    }

    public void getTaskMessageAward(ResponseCallback callback) {
        HttpClient.getInstance().request("get_task_message_award", callback);
    }

    public void doTaskMessageAward(ResponseCallback callback) {
        HttpClient.getInstance().request("do_task_message_award", callback);
    }

    /**
     * Uses the h5 host, which is the api host until the config reply names one; with api A, this
     * gives A/welfare.
     */
    public String getWelfareWebUrl() {
        return ServerHost.h5() + "/welfare";
    }
}

/*
 * Thin wrappers that send reward-claim requests through HttpClient under fixed action names. Only
 * receiveDailyAward sends a form field; the other methods rely on the uid and token headers alone.
 */
package m2;

import java.util.HashMap;
import java.util.Map;

import callback.ResponseCallback;
import l1.HttpClient;

/**
 * Daily benefit and task rewards.
 */
public class TaskApi {

    private static TaskApi instance;

    public static TaskApi getInstance() {
        if (instance == null) {
            instance = new TaskApi();
        }
        return instance;
    }

    /**
     * id is sent as decimal text, so 3 becomes "3".
     */
    public void receiveDailyAward(int id, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpClient.getInstance().post("receive_daily_award", params, callback);
    }

    public void receiveCommentAward(ResponseCallback callback) {
        HttpClient.getInstance().request("receive_comment_award", callback);
    }

    public void receiveCommentLikeAward(ResponseCallback callback) {
        HttpClient.getInstance().request("receive_comment_like_award", callback);
    }

    public void receiveBookShelfAward(ResponseCallback callback) {
        HttpClient.getInstance().request("receive_book_shelf_award", callback);
    }
}

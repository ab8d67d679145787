/*
 * Requests the unread-message total with no parameters. It also fetches a page of messages of one
 * type, passing type, page and page size unchanged to HttpClient; callers read the replies in
 * their callbacks.
 */
package api;

import java.util.HashMap;
import java.util.Map;

import callback.ResponseCallback;
import l1.HttpClient;

/**
 * Message counts and message lists.
 */
public class MessageApi {

    private static MessageApi instance;

    public static MessageApi getInstance() {
        if (instance == null) {
            instance = new MessageApi();
        }
        return instance;
    }

    public void getUnreadTotal(ResponseCallback callback) {
        HttpClient.getInstance().request("get_unread_total", callback);
    }

    public void getMessageList(int type, int page, int pageSize, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("page", page);
        params.put("page_size", pageSize);
        HttpClient.getInstance().post("get_message_list", params, callback);
    }
}

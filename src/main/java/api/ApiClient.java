/*
 * Thin request builders for book comments, exit-dialog books, meal benefits and ad slots. Each
 * method packs its arguments into a new map under fixed server keys and hands it, with an action
 * name and the caller's callback, to the shared HttpClient. Nothing is cached or checked here.
 * getMealList sends no parameters. requestAdConfig and getChapterEndAd take the action name from
 * the caller.
 */
package api;

import java.util.HashMap;
import java.util.Map;

import callback.ResponseCallback;
import l1.HttpClient;

/**
 * Comments, exit-dialog books, meal benefits and ad slot requests.
 */
public class ApiClient {

    private static ApiClient instance;

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public void requestExitBooks(String bookId, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("book_id", bookId);
        HttpClient.getInstance().post("get_exit_books", params, callback);
    }

    /**
     * page and page_size go through unchanged, so the caller does the paging.
     */
    public void requestCommentList(String bookId, String chapterId, int type, int segmentIndex, int page, int pageSize, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("book_id", bookId);
        params.put("chapter_id", chapterId);
        params.put("type", type);
        params.put("segment_index", segmentIndex);
        params.put("page", page);
        params.put("page_size", pageSize);
        HttpClient.getInstance().post("get_comment_list", params, callback);
    }

    /**
     * Every field is sent on each call, whatever the level. Nothing here checks the content or the
     * ids.
     */
    public void addComment(String bookId, String content, int type, int level, String chapterId, int segmentIndex, int commentId, int replyId, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("book_id", bookId);
        params.put("content", content);
        params.put("type", type);
        params.put("level", level);
        params.put("chapter_id", chapterId);
        params.put("segment_index", segmentIndex);
        params.put("comment_id", commentId);
        params.put("reply_id", replyId);
        HttpClient.getInstance().post("add_comment", params, callback);
    }

    /**
     * Uses request rather than post, as there are no parameters.
     */
    public void getMealList(ResponseCallback callback) {
        HttpClient.getInstance().request("get_meal_list", callback);
    }

    public void receiveMealBenefit(String mealBenefitsId, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("meal_benefits_id", mealBenefitsId);
        HttpClient.getInstance().post("receive_meal_benefit", params, callback);
    }

    /**
     * position picks the slot, and the caller names the action; AdManager passes "fullAD".
     */
    public void requestAdConfig(String action, int position, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("position", position);
        HttpClient.getInstance().post(action, params, callback);
    }

    /**
     * Sends the same book and chapter keys as the comment list, but to a caller-chosen action.
     */
    public void getChapterEndAd(String action, String bookId, String chapterId, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("book_id", bookId);
        params.put("chapter_id", chapterId);
        HttpClient.getInstance().post(action, params, callback);
    }
}

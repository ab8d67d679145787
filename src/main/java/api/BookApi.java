/*
 * Builds the parameter maps for book-related server calls: detail, similar and more books, search,
 * recommendations, filters and reports. Each map is passed to HttpClient.post, or to request when
 * there are no parameters. Page numbers travel as strings in getMoreBook and search but as an int
 * in filterBooks, so callers must match each method's type. Several methods take the action name
 * from the caller, so the endpoint is chosen at the call site.
 */
package api;

import java.util.HashMap;
import java.util.Map;

import callback.ResponseCallback;
import l1.HttpClient;

/**
 * Book requests: detail, lists, search, filters, reports.
 */
public class BookApi {

    private static BookApi instance;

    public static BookApi getInstance() {
        if (instance == null) {
            instance = new BookApi();
        }
        return instance;
    }

    public void getBookDetail(String bookId, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("book_id", bookId);
        HttpClient.getInstance().post("get_book_detail", params, callback);
    }

    public void getMoreLike(String bookId, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("book_id", bookId);
        HttpClient.getInstance().post("get_more_like", params, callback);
    }

    /**
     * The endpoint comes from action; only page and book_id are sent.
     */
    public void getMoreBook(String action, String page, String bookId, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("book_id", bookId);
        HttpClient.getInstance().post(action, params, callback);
    }

    public void search(String action, String page, String keyword, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("keyword", keyword);
        HttpClient.getInstance().post(action, params, callback);
    }

    /**
     * The user id is sent under the key "uid", and type is passed through unchanged.
     */
    public void getRecommend(int userId, int type, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", type);
        HttpClient.getInstance().post("get_recommend", params, callback);
    }

    /**
     * There are no parameters, hence request instead of post.
     */
    public void getChapterEndBooks(ResponseCallback callback) {
        HttpClient.getInstance().request("get_chapter_end_books", callback);
    }

    public void getReportConfig(String action, String bookId, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("book_id", bookId);
        HttpClient.getInstance().post(action, params, callback);
    }

    /**
     * content and phone are sent as given; no format is checked here.
     */
    public void bookReport(String action, String bookId, int index, String content, String phone, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("book_id", bookId);
        params.put("index", index);
        params.put("content", content);
        params.put("phone", phone);
        HttpClient.getInstance().post(action, params, callback);
    }

    /**
     * words travels under the key "words_cnt". Each filter is sent whatever its value, so the
     * server receives all five keys on every call.
     */
    public void filterBooks(String sexName, String status, String title, String words, int page, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sex_name", sexName);
        params.put("status", status);
        params.put("title", title);
        params.put("words_cnt", words);
        params.put("page", page);
        HttpClient.getInstance().post("filter_books", params, callback);
    }

    public void requestRelatedBooks(String bookId, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("book_id", bookId);
        HttpClient.getInstance().post("get_related_books", params, callback);
    }

    /**
     * Posts a bare type and value pair to "report". It differs from bookReport, which carries the
     * book, index, text and phone.
     */
    public void report(int type, int value, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("value", value);
        HttpClient.getInstance().post("report", params, callback);
    }
}

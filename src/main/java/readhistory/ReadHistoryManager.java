package readhistory;

import com.solritec.xgyd.db.bean.ReadHistoryDBBean;

import java.util.List;

import json.JsonUtils;
import util.SharedPrefs;

/**
 * The one reading history: a JSON list of ReadHistoryDBBean under the prefs key
 * "add_book_history", newest first (BookHistoryFragment reads the key directly). One entry per
 * book.
 */
public class ReadHistoryManager {

    private static final String KEY = "add_book_history";

    private static final ReadHistoryManager instance = new ReadHistoryManager();

    public static ReadHistoryManager getInstance() {
        return instance;
    }

    public List<ReadHistoryDBBean> getAllHistory() {
        return JsonUtils.parseList(SharedPrefs.getInstance().getString(KEY, ""), ReadHistoryDBBean.class);
    }

    /** The last book read, or null. */
    public ReadHistoryDBBean getLastRead() {
        List<ReadHistoryDBBean> history = getAllHistory();
        return history.isEmpty() ? null : history.get(0);
    }

    /** Puts the book's entry first, replacing its older one. */
    public void addHistory(ReadHistoryDBBean bean) {
        List<ReadHistoryDBBean> history = getAllHistory();
        removeBook(history, bean.getBook_id());
        history.add(0, bean);
        save(history);
    }

    public void deleteHistory(String bookId) {
        List<ReadHistoryDBBean> history = getAllHistory();
        if (removeBook(history, bookId)) {
            save(history);
        }
    }

    private static boolean removeBook(List<ReadHistoryDBBean> history, String bookId) {
        for (int i = 0; i < history.size(); i++) {
            if (bookId != null && bookId.equals(history.get(i).getBook_id())) {
                history.remove(i);
                return true;
            }
        }
        return false;
    }

    private static void save(List<ReadHistoryDBBean> history) {
        // BookHistoryFragment hides its list only when the stored string is empty
        SharedPrefs.getInstance().putString(KEY, history.isEmpty() ? "" : JsonUtils.toJson(history));
    }
}

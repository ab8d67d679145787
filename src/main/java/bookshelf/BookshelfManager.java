package bookshelf;

import com.solritec.xgyd.db.bean.ReadHistoryDBBean;
import com.solritec.xgyd.read.bean.BookListBean;
import com.solritec.xgyd.read.bean.BookShelfBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.AccountManager;
import json.JsonUtils;
import l1.HttpClient;
import util.SharedPrefs;

/**
 * The one bookshelf: a JSON list of BookShelfBean under the prefs key "add_book_shelf", newest
 * first (BookShelfAddFragment reads the key directly).
 */
public class BookshelfManager {

    private static final String KEY = "add_book_shelf";

    private static final BookshelfManager instance = new BookshelfManager();

    public static BookshelfManager getInstance() {
        return instance;
    }

    public List<BookShelfBean> queryAll() {
        return JsonUtils.parseList(SharedPrefs.getInstance().getString(KEY, ""), BookShelfBean.class);
    }

    public boolean isInBookshelf(String bookId) {
        return indexOf(queryAll(), bookId) >= 0;
    }

    public void addBook(BookListBean book) {
        add(book.getBook_id(), book.getTitle(), book.getVer_pic());
    }

    public void addBook(ReadHistoryDBBean book) {
        add(book.getBook_id(), book.getTitle(), book.getVer_pic());
    }

    public void remove(String bookId) {
        List<BookShelfBean> books = queryAll();
        int index = indexOf(books, bookId);
        if (index >= 0) {
            books.remove(index);
            save(books);
            tellServer("del_book_shelf", bookId);
        }
    }

    /** The reader asks before it closes: a book on the shelf may be left at once, any other is offered to the shelf first. */
    public boolean canExit(String bookId) {
        return isInBookshelf(bookId);
    }

    public void add(String bookId, String title, String verPic) {
        List<BookShelfBean> books = queryAll();
        if (indexOf(books, bookId) >= 0) {
            return;
        }
        BookShelfBean bean = new BookShelfBean();
        bean.setBook_id(bookId);
        bean.setName(title);
        bean.setTitle(title);
        bean.setVer_pic(verPic);
        books.add(0, bean);
        save(books);
        tellServer("add_book_shelf", bookId);
    }

    /** The server keeps a logged-in reader's shelf too: the welfare page's bookshelf task rests on it. */
    private static void tellServer(String action, String bookId) {
        if (AccountManager.getInstance().isLogin()) {
            Map<String, Object> params = new HashMap<>();
            params.put("book_id", bookId);
            HttpClient.getInstance().post(action, params, null);
        }
    }

    private static int indexOf(List<BookShelfBean> books, String bookId) {
        for (int i = 0; i < books.size(); i++) {
            if (bookId != null && bookId.equals(books.get(i).getBook_id())) {
                return i;
            }
        }
        return -1;
    }

    private static void save(List<BookShelfBean> books) {
        SharedPrefs.getInstance().putString(KEY, JsonUtils.toJson(books));
    }
}

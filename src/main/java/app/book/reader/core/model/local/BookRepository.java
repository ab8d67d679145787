package app.book.reader.core.model.local;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.solritec.xgyd.read.GameVideoApplication;
import com.solritec.xgyd.read.model.bean.BookChapterBean;

import java.io.File;
import java.util.List;

import json.JsonUtils;
import util.SharedPrefs;

/**
 * The reader's local store: per book a folder under files/book_cache holding the chapter list
 * (chapters.json) and one text file per loaded chapter; the reading position (chapter and page)
 * is kept in the prefs store.
 */
public class BookRepository {

    private static final String CHAPTER_LIST = "chapters.json";
    private static final String KEY_RECORD = "read_record_";

    private static BookRepository instance;

    public static synchronized BookRepository getInstance() {
        if (instance == null) {
            instance = new BookRepository();
        }
        return instance;
    }

    private File bookDir(String bookId) {
        return new File(new File(GameVideoApplication.getContext().getFilesDir(), "book_cache"), bookId);
    }

    private File chapterFile(String bookId, String chapterId) {
        return new File(bookDir(bookId), chapterId + ".txt");
    }

    /**
     * Keeps a book's chapter list (the chapters all belong to the book of the first one).
     */
    public void saveBookChapters(List<BookChapterBean> chapters) {
        if (chapters == null || chapters.isEmpty()) {
            return;
        }
        FileIOUtils.writeFileFromString(new File(bookDir(chapters.get(0).getBookId()), CHAPTER_LIST), JsonUtils.toJson(chapters));
    }

    public void saveChapterInfo(String bookId, String chapterId, String content) {
        FileIOUtils.writeFileFromString(chapterFile(bookId, chapterId), content == null ? "" : content);
    }

    public boolean isChapterCached(String bookId, String chapterId) {
        return chapterFile(bookId, chapterId).exists();
    }

    /**
     * A loaded chapter's text, null if it is not kept.
     */
    public String getChapterContent(String bookId, String chapterId) {
        return FileIOUtils.readFile2String(chapterFile(bookId, chapterId));
    }

    public void saveBookRecord(String bookId, int chapterPos, int pagePos) {
        SharedPrefs.getInstance().putString(KEY_RECORD + bookId, chapterPos + "," + pagePos);
    }

    /**
     * The saved {chapter, page} of a book, {0, 0} if none.
     */
    public int[] getBookRecord(String bookId) {
        String record = SharedPrefs.getInstance().getString(KEY_RECORD + bookId, "");
        String[] parts = record.split(",");
        if (parts.length != 2) {
            return new int[]{0, 0};
        }
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
    }

    /**
     * Drops everything kept for the book: chapter list, chapter texts and reading position.
     */
    public void removeBook(String bookId) {
        FileUtils.delete(bookDir(bookId));
        SharedPrefs.getInstance().putString(KEY_RECORD + bookId, "");
    }
}

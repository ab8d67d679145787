/*
 * Fetches a book's chapter list and individual chapter texts over HTTP and reports each result to
 * the attached view. Every chapter text that arrives is first saved in BookRepository. After that
 * the view is told finishChapter or errorChapter. A chapter already in the repository is answered
 * at once without a request. A chapter with a request still in flight is skipped. The view may be
 * null after detachView, so each callback checks it before use.
 */
package app.book.reader.core.presenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.solritec.xgyd.read.model.bean.BookChapterBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.book.reader.core.model.local.BookRepository;
import app.book.reader.core.page.TxtChapter;
import app.book.reader.core.presenter.contract.ReadContract;
import callback.ResponseCallback;
import json.JsonUtils;
import l1.HttpClient;

/**
 * Loads the reader's chapter list ("get_chapter_list") and chapter texts ("get_chapter_content")
 * from the server; texts go to BookRepository. Each chapter answers the view on its own:
 * finishChapter when its text is kept, errorChapter when it failed. Answers arriving after
 * detachView are dropped.
 */
public class ReadPresenter implements ReadContract.Presenter {

    private final String source;
    private ReadContract.View mView;
    /** Chapters (by id) whose text is being requested, so a chapter is never asked for twice at once. */
    private final Set<String> mLoading = new HashSet<>();

    public ReadPresenter(String source) {
        this.source = source;
    }

    @Override
    public void attachView(ReadContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Requests already sent still complete and still save their text to the repository; only
        // the view calls are dropped.
        mView = null;
    }

    @Override
    public void loadCategory(String bookId) {
        Map<String, Object> params = new HashMap<>();
        params.put("book_id", bookId);
        HttpClient.getInstance().post("get_chapter_list", params, new ResponseCallback() {
            @Override
            public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {
                if (mView == null) {
                    return false;
                }
                // A non-200 code, a body that does not parse, and an empty list are all shown as
                // an error.
                List<BookChapterBean> chapters = code == 200 ? JsonUtils.parseList(body, BookChapterBean.class) : null;
                if (chapters == null || chapters.isEmpty()) {
                    mView.showError();
                } else {
                    for (BookChapterBean chapter : chapters) {
                        // The book id is set on each bean here because the list request is made
                        // per book.
                        chapter.setBookId(bookId);
                    }
                    mView.showCategory(chapters);
                }
                // complete follows both outcomes, so the view can end its loading state either
                // way.
                mView.complete();
                return false;
            }
        });
    }

    @Override
    public void loadChapter(String bookId, String bookName, List<TxtChapter> bookChapterList) {
        for (TxtChapter chapter : bookChapterList) {
            String chapterId = chapter.getLink();
            // A cached chapter gets finishChapter right away, inside this call, before any network
            // request.
            if (BookRepository.getInstance().isChapterCached(bookId, chapterId)) {
                if (mView != null) {
                    mView.finishChapter();
                }
                continue;
            }
            // Set.add returns false for a chapter id already being fetched, so a second request
            // for the same chapter is not sent.
            if (!mLoading.add(chapterId)) {
                continue;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("book_id", bookId);
            params.put("chapter_id", chapterId);
            HttpClient.getInstance().post("get_chapter_content", params, new ResponseCallback() {
                @Override
                public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {
                    // The id is removed first, whatever the outcome, so a failed chapter can be
                    // requested again later.
                    mLoading.remove(chapterId);
                    String content = code == 200 ? contentOf(body) : null;
                    if (content != null) {
                        // The text is saved before the view check, so it is kept even if the view
                        // has detached.
                        BookRepository.getInstance().saveChapterInfo(bookId, chapterId, content);
                    }
                    if (mView != null) {
                        if (content != null) {
                            mView.finishChapter();
                        } else {
                            mView.errorChapter();
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * A body such as {"content":"abc"} gives "abc". A missing or JSON-null content field gives
     * null. A body that is not a JSON object, or that fails to parse, throws inside the try and
     * also gives null.
     */
    private static String contentOf(String body) {
        try {
            JsonElement content = JsonParser.parseString(body).getAsJsonObject().get("content");
            return content == null || content.isJsonNull() ? null : content.getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }
}

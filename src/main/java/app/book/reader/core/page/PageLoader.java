package app.book.reader.core.page;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.solritec.xgyd.db.bean.ReadHistoryDBBean;
import com.solritec.xgyd.read.acitivity.BookFinishActivity;
import com.solritec.xgyd.read.acitivity.ReadActivity;
import com.solritec.xgyd.read.bean.BookListBean;
import com.solritec.xgyd.read.model.bean.BookChapterBean;
import com.solritec.xgyd.read.model.bean.CollBookBean;
import com.solritec.xgyd.read.view.PageView;
import com.solritec.xgyd.read.widget.PageMode;
import com.solritec.xgyd.read.widget.PageStyle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import api.BookApi;
import app.book.reader.core.model.local.BookRepository;
import app.book.reader.core.model.local.ReadSettingManager;
import callback.ResponseCallback;
import json.JsonUtils;
import l1.HttpClient;
import readhistory.ReadHistoryManager;

/**
 * Lays a book's chapters out into pages that fit the PageView and draws them. Chapter texts come
 * from BookRepository; a chapter not kept there is asked for through
 * OnPageChangeListener.requestChapters, and the reader calls openChapter once it has arrived (or
 * chapterError when it failed). Turning past a chapter's first or last page opens the chapter
 * before or after it; turning past the book's last page opens the end-of-book screen. The reading
 * position (chapter and page) is kept in BookRepository and the reading history.
 */
public class PageLoader {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_EMPTY = 4;

    /** Page index meaning "the chapter's last page" while its text is not laid out yet. */
    private static final int LAST_PAGE = Integer.MAX_VALUE;

    public ReadSettingManager settings = ReadSettingManager.getInstance();

    private final PageView mPageView;
    private final Activity mActivity;
    private final CollBookBean mCollBook;
    private OnPageChangeListener mPageChangeListener;

    private final List<TxtChapter> mChapterList = new ArrayList<>();
    private List<TxtPage> mPageList = new ArrayList<>();
    /** The current chapter's text, null while it is not loaded. */
    private String mChapterText;
    private int mChapterPos;
    private int mPagePos;
    private int mStatus = STATUS_LOADING;
    private boolean isChapterListReady = false;
    private boolean isClose = false;

    private String mTitle;
    private int mIsEnd;
    private final String mBookId;
    /** SystemClock.elapsedRealtime when the reader came to the foreground, 0 while it is paused. */
    private long mReadStart;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBgColor;
    private int mTextInterval;
    private int mTextPara;
    private int mTitleInterval;
    private int mTitlePara;
    private final int mMarginWidth = SizeUtils.dp2px(16);
    private final int mMarginHeight = SizeUtils.dp2px(28);
    private int mDisplayWidth;
    private int mDisplayHeight;
    private int mBottomAdHeight;
    private int mBatteryLevel = 100;

    public PageLoader(PageView pageView, CollBookBean collBook, Activity activity) {
        mPageView = pageView;
        mCollBook = collBook;
        mActivity = activity;
        mBookId = collBook.get_id();
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTipPaint.setTextSize(SizeUtils.sp2px(12));
        setUpTextSize(settings.getTextSize());
        setUpPageStyle(settings.getPageStyle());
        int[] record = BookRepository.getInstance().getBookRecord(mBookId);
        mChapterPos = record[0];
        mPagePos = record[1];
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    /**
     * The book's title, whether it is finished (2) and its id. Without a title (the reader was
     * opened by book id only) the book's details are fetched, for the reading history, the
     * end-of-book screen and the reader's toolbar and drawer header (filled again as the full
     * starter's extras would have filled them).
     */
    public void setBookInfo(String title, int isEnd, String bookId) {
        mTitle = title;
        mIsEnd = isEnd;
        if (!TextUtils.isEmpty(title)) {
            return;
        }
        BookApi.getInstance().getBookDetail(bookId, new ResponseCallback() {
            @Override
            public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {
                BookListBean book = code == 200 ? JsonUtils.fromJson(body, BookListBean.class) : null;
                if (book != null && !isClose) {
                    mTitle = book.getTitle();
                    mIsEnd = book.getStatus_enum();
                    mCollBook.setTitle(book.getTitle());
                    mCollBook.setAuthor(book.getAuthor());
                    mCollBook.setCover(book.getVer_pic());
                    mActivity.getIntent().putExtra(ReadActivity.EXTRA_COLL_BOOK, mCollBook).putExtra("is_end", mIsEnd)
                            .putExtra("total_count", book.getChapter_cnt()).putExtra("img_url", book.getVer_pic());
                    ((ReadActivity) mActivity).initData(null);
                    ((ReadActivity) mActivity).toggleNightMode();
                }
                return false;
            }
        });
    }

    public CollBookBean getCollBook() {
        return mCollBook;
    }

    /**
     * Takes the chapters just set on the book, opens the saved chapter and page, then tells the
     * listener the list is ready.
     */
    public void refreshChapterList() {
        mChapterList.clear();
        List<BookChapterBean> chapters = mCollBook.getBookChapters();
        if (chapters != null) {
            for (BookChapterBean bean : chapters) {
                TxtChapter chapter = new TxtChapter();
                chapter.setBookId(mBookId);
                chapter.setLink(bean.getId());
                chapter.setTitle(bean.getTitle());
                mChapterList.add(chapter);
            }
        }
        isChapterListReady = true;
        if (mChapterList.isEmpty()) {
            mStatus = STATUS_EMPTY;
        } else {
            mChapterPos = Math.max(0, Math.min(mChapterPos, mChapterList.size() - 1));
            if (mDisplayWidth > 0) {
                loadCurrentChapter(mPagePos);
            }
        }
        mPageView.drawCurPage();
        if (mPageChangeListener != null) {
            mPageChangeListener.onCategoryFinish(mChapterList);
        }
    }

    public List<TxtChapter> getChapterCategory() {
        return mChapterList;
    }

    public int getChapterPos() {
        return mChapterPos;
    }

    /**
     * 1 loading, 2 shown, 3 failed, 4 nothing to show.
     */
    public int getPageStatus() {
        return mStatus;
    }

    /**
     * Opens the current chapter again, e.g. once its text has arrived; a chapter still missing is
     * asked for again (a failed chapter is retried this way).
     */
    public void openChapter() {
        if (!isChapterListReady || mChapterList.isEmpty() || mDisplayWidth == 0) {
            return;
        }
        loadCurrentChapter(mPagePos);
        mPageView.drawCurPage();
    }

    /**
     * The current chapter could not be loaded.
     */
    public void chapterError() {
        mStatus = STATUS_ERROR;
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageCountChange(mPageList.size());
        }
        mPageView.drawCurPage();
    }

    public void skipToChapter(int pos) {
        if (!isChapterListReady || pos < 0 || pos >= mChapterList.size()) {
            return;
        }
        mChapterPos = pos;
        loadCurrentChapter(0);
        mPageView.drawCurPage();
    }

    public boolean skipPreChapter() {
        if (!isChapterListReady || mChapterPos <= 0) {
            return false;
        }
        skipToChapter(mChapterPos - 1);
        return true;
    }

    public boolean skipNextChapter() {
        if (!isChapterListReady || mChapterPos + 1 >= mChapterList.size()) {
            return false;
        }
        skipToChapter(mChapterPos + 1);
        return true;
    }

    /**
     * Turns to the next page as a tap on the page's right third does.
     */
    public boolean skipToNextPage() {
        return mPageView.autoNextPage();
    }

    public boolean skipToPrePage() {
        return mPageView.autoPrevPage();
    }

    /**
     * Moves to the next page, into the next chapter after a chapter's last page (PageView draws
     * the turn). At the book's last page it opens the end-of-book screen and returns false.
     */
    public boolean next() {
        if (!isChapterListReady || mChapterList.isEmpty() || isClose) {
            return false;
        }
        if (mStatus == STATUS_FINISH && mPagePos < mPageList.size() - 1) {
            mPagePos++;
            if (mPageChangeListener != null) {
                mPageChangeListener.onPageChange(mPagePos);
            }
            return true;
        }
        if (mChapterPos + 1 >= mChapterList.size()) {
            if (mStatus == STATUS_FINISH || mStatus == STATUS_EMPTY) {
                BookFinishActivity.startBookFinishActivity(mActivity, mTitle, mIsEnd == 2 ? 1 : 0, mBookId);
            }
            return false;
        }
        mChapterPos++;
        loadCurrentChapter(0);
        return true;
    }

    /**
     * Moves to the previous page, to the last page of the chapter before after a chapter's first
     * page; false at the book's first page.
     */
    public boolean prev() {
        if (!isChapterListReady || mChapterList.isEmpty() || isClose) {
            return false;
        }
        if (mStatus == STATUS_FINISH && mPagePos > 0) {
            mPagePos--;
            if (mPageChangeListener != null) {
                mPageChangeListener.onPageChange(mPagePos);
            }
            return true;
        }
        if (mChapterPos == 0) {
            return false;
        }
        mChapterPos--;
        loadCurrentChapter(LAST_PAGE);
        return true;
    }

    /**
     * Lays the current chapter out from BookRepository and shows page pagePos of it; a chapter not
     * kept yet is asked for. After a chapter is shown, the next one is asked for in advance.
     */
    private void loadCurrentChapter(int pagePos) {
        TxtChapter chapter = mChapterList.get(mChapterPos);
        mChapterText = BookRepository.getInstance().getChapterContent(mBookId, chapter.getLink());
        mPageList = new ArrayList<>();
        mPagePos = pagePos;
        if (mChapterText == null) {
            mStatus = STATUS_LOADING;
            requestChapter(chapter);
        } else {
            mPageList = layoutPages(chapter, mChapterText);
            mStatus = mPageList.isEmpty() ? STATUS_EMPTY : STATUS_FINISH;
            mPagePos = Math.max(0, Math.min(pagePos, mPageList.size() - 1));
            if (mChapterPos + 1 < mChapterList.size()) {
                TxtChapter next = mChapterList.get(mChapterPos + 1);
                if (!BookRepository.getInstance().isChapterCached(mBookId, next.getLink())) {
                    requestChapter(next);
                }
            }
        }
        if (mPageChangeListener != null) {
            mPageChangeListener.onChapterChange(mChapterPos);
            mPageChangeListener.onPageCountChange(mPageList.size());
            mPageChangeListener.onPageChange(mPagePos);
        }
    }

    private void requestChapter(TxtChapter chapter) {
        if (mPageChangeListener != null) {
            mPageChangeListener.requestChapters(Collections.singletonList(chapter));
        }
    }

    /**
     * Called by PageView with its size.
     */
    public void prepareDisplay(int width, int height) {
        mDisplayWidth = width;
        mDisplayHeight = height;
        if (isChapterListReady && !mChapterList.isEmpty() && mChapterText == null && mStatus == STATUS_LOADING) {
            loadCurrentChapter(mPagePos);
            mPageView.drawCurPage();
        } else {
            relayout();
        }
    }

    /**
     * Lays the current chapter out again (new size, text size or bottom ad) and stays on the page
     * holding the same text.
     */
    private void relayout() {
        if (mChapterText == null || mDisplayWidth == 0) {
            mPageView.drawCurPage();
            return;
        }
        int start = mPageList.isEmpty() ? 0 : mPageList.get(Math.min(mPagePos, mPageList.size() - 1)).start;
        mPageList = layoutPages(mChapterList.get(mChapterPos), mChapterText);
        mStatus = mPageList.isEmpty() ? STATUS_EMPTY : STATUS_FINISH;
        mPagePos = 0;
        for (int i = 0; i < mPageList.size(); i++) {
            if (mPageList.get(i).start <= start) {
                mPagePos = i;
            }
        }
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageCountChange(mPageList.size());
            mPageChangeListener.onPageChange(mPagePos);
        }
        mPageView.drawCurPage();
    }

    /**
     * Breaks the title and the paragraphs into lines as wide as the page (Paint.breakText) and
     * fills pages with lines until the next one would not fit: a line takes the text size, a
     * line inside a paragraph adds the line spacing, a paragraph's last line the paragraph
     * spacing.
     */
    private List<TxtPage> layoutPages(TxtChapter chapter, String text) {
        List<TxtPage> pages = new ArrayList<>();
        int width = mDisplayWidth - mMarginWidth * 2;
        int height = mDisplayHeight - mBottomAdHeight - mMarginHeight * 2;
        if (width <= 0 || height <= 0) {
            return pages;
        }
        List<String> paragraphs = new ArrayList<>();
        paragraphs.add(chapter.getTitle() == null ? "" : chapter.getTitle().trim());
        for (String paragraph : text.split("\n")) {
            if (!paragraph.trim().isEmpty()) {
                paragraphs.add("\u3000\u3000" + paragraph.trim());
            }
        }
        TxtPage page = new TxtPage();
        int used = 0;
        int chars = 0;
        for (int i = 0; i < paragraphs.size(); i++) {
            boolean isTitle = i == 0;
            Paint paint = isTitle ? mTitlePaint : mTextPaint;
            int lineHeight = (int) paint.getTextSize();
            String rest = paragraphs.get(i);
            while (rest.length() > 0) {
                if (used + lineHeight > height && !page.lines.isEmpty()) {
                    pages.add(page);
                    page = new TxtPage();
                    page.start = chars;
                    used = 0;
                }
                int count = Math.max(1, paint.breakText(rest, true, width, null));
                String line = rest.substring(0, count);
                rest = rest.substring(count);
                chars += line.length();
                if (rest.isEmpty()) {
                    line += "\n";
                    used += lineHeight + (isTitle ? mTitlePara : mTextPara);
                } else {
                    used += lineHeight + (isTitle ? mTitleInterval : mTextInterval);
                }
                page.lines.add(line);
                if (isTitle) {
                    page.titleLines++;
                }
            }
        }
        if (!page.lines.isEmpty() && paragraphs.size() > 1) {
            pages.add(page);
        }
        return pages;
    }

    /**
     * Draws the current page (or the loading / error / empty notice) into bitmap: background,
     * chapter title at the top, time, battery and page number at the bottom.
     */
    public void drawPage(Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(mBgColor);
        if (isClose) {
            return;
        }
        int tipHeight = (int) mTipPaint.getTextSize();
        int bottom = mDisplayHeight - mBottomAdHeight;
        if (!mChapterList.isEmpty()) {
            String chapterTitle = mChapterList.get(mChapterPos).getTitle();
            canvas.drawText(chapterTitle == null ? "" : chapterTitle, mMarginWidth, (mMarginHeight + tipHeight) / 2f, mTipPaint);
        }
        String tip = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()) + "  电量" + mBatteryLevel + "%";
        float tipY = bottom - (mMarginHeight - tipHeight) / 2f;
        canvas.drawText(tip, mMarginWidth, tipY, mTipPaint);
        if (mStatus == STATUS_FINISH) {
            String pageTip = (mPagePos + 1) + "/" + mPageList.size();
            canvas.drawText(pageTip, mDisplayWidth - mMarginWidth - mTipPaint.measureText(pageTip), tipY, mTipPaint);
        }

        String notice;
        switch (mStatus) {
            case STATUS_FINISH:
                notice = null;
                break;
            case STATUS_ERROR:
                notice = "加载失败，点击屏幕中间重试";
                break;
            case STATUS_EMPTY:
                notice = "文章内容为空";
                break;
            default:
                notice = "正在拼命加载中...";
                break;
        }
        if (notice != null) {
            canvas.drawText(notice, (mDisplayWidth - mTextPaint.measureText(notice)) / 2f, bottom / 2f, mTextPaint);
            return;
        }
        TxtPage page = mPageList.get(mPagePos);
        float y = mMarginHeight;
        for (int i = 0; i < page.lines.size(); i++) {
            boolean isTitle = i < page.titleLines;
            Paint paint = isTitle ? mTitlePaint : mTextPaint;
            String line = page.lines.get(i);
            boolean paragraphEnd = line.endsWith("\n");
            y += paint.getTextSize();
            canvas.drawText(paragraphEnd ? line.substring(0, line.length() - 1) : line, mMarginWidth, y, paint);
            if (isTitle) {
                y += paragraphEnd ? mTitlePara : mTitleInterval;
            } else {
                y += paragraphEnd ? mTextPara : mTextInterval;
            }
        }
    }

    public void updateBattery(int level) {
        mBatteryLevel = level;
        mPageView.drawCurPage();
    }

    public void updateTime() {
        mPageView.drawCurPage();
    }

    public void setTextSize(int textSize) {
        settings.setTextSize(textSize);
        setUpTextSize(textSize);
        relayout();
    }

    private void setUpTextSize(int textSize) {
        int titleSize = textSize + SizeUtils.sp2px(4);
        mTextPaint.setTextSize(textSize);
        mTitlePaint.setTextSize(titleSize);
        mTextInterval = textSize / 2;
        mTextPara = textSize;
        mTitleInterval = titleSize / 2;
        mTitlePara = titleSize;
    }

    public void setPageStyle(PageStyle pageStyle) {
        settings.setPageStyle(pageStyle);
        setUpPageStyle(pageStyle);
        mPageView.drawCurPage();
    }

    private void setUpPageStyle(PageStyle pageStyle) {
        int textColor = ContextCompat.getColor(mPageView.getContext(), pageStyle.getFontColor());
        mBgColor = ContextCompat.getColor(mPageView.getContext(), pageStyle.getBgColor());
        mTextPaint.setColor(textColor);
        mTitlePaint.setColor(textColor);
        mTipPaint.setColor(textColor);
        mTipPaint.setAlpha(150);
    }

    /**
     * Night mode shows the NIGHT style; leaving it shows the style saved in the settings (the
     * reader restores the day style there first).
     */
    public void setNightMode(boolean nightMode) {
        settings.setNightMode(nightMode);
        if (nightMode) {
            settings.setPageStyle(PageStyle.NIGHT);
        }
        setUpPageStyle(settings.getPageStyle());
        mPageView.drawCurPage();
    }

    public void setPageMode(PageMode pageMode) {
        settings.setPageMode(pageMode);
        mPageView.setPageMode(pageMode);
    }

    /**
     * The height the bottom ad covers at the foot of the page; pages are laid out above it.
     */
    public void setBottomAdPosition(int height) {
        if (mBottomAdHeight == height) {
            return;
        }
        mBottomAdHeight = height;
        relayout();
    }

    /**
     * Removes the chapter-end ad from the page: the page is drawn again as plain text.
     */
    public void clearAdView() {
        mPageView.drawCurPage();
    }

    /**
     * The reader is in the foreground: reading time counts from now.
     */
    public void resumeReading() {
        mReadStart = SystemClock.elapsedRealtime();
    }

    /**
     * Keeps the reading position (chapter and page) and reports the whole seconds read since
     * resumeReading to the server ("report_read_time"), which the reading rewards and the reading
     * minutes rest on.
     */
    public void pauseReading() {
        if (isChapterListReady && !mChapterList.isEmpty()) {
            BookRepository.getInstance().saveBookRecord(mBookId, mChapterPos, mPagePos);
        }
        long second = mReadStart == 0 ? 0 : (SystemClock.elapsedRealtime() - mReadStart) / 1000;
        mReadStart = 0;
        if (second > 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("second", second);
            params.put("book_id", mBookId);
            HttpClient.getInstance().post("report_read_time", params, null);
        }
    }

    /**
     * Keeps the reading position and puts the book first in the reading history.
     */
    public void saveRecord(String imgUrl, String source, int isEnd, String totalCount) {
        pauseReading();
        if (mChapterList.isEmpty()) {
            return;
        }
        ReadHistoryDBBean bean = new ReadHistoryDBBean();
        bean.setBook_id(mBookId);
        bean.setTitle(mTitle);
        bean.setChapterName(mChapterList.get(mChapterPos).getTitle());
        bean.setVer_pic(TextUtils.isEmpty(imgUrl) ? mCollBook.getCover() : imgUrl);
        bean.setChapterNo(mChapterPos);
        bean.setTimestamp(System.currentTimeMillis());
        ReadHistoryManager.getInstance().addHistory(bean);
    }

    public void closeBook() {
        isClose = true;
        mPageChangeListener = null;
        mChapterList.clear();
        mPageList = new ArrayList<>();
        mChapterText = null;
    }

    public interface OnPageChangeListener {
        /** The current chapter changed to pos. */
        void onChapterChange(int pos);

        /** These chapters' texts are needed. */
        void requestChapters(List<TxtChapter> requestChapters);

        /** The chapter list is ready. */
        void onCategoryFinish(List<TxtChapter> chapters);

        /** The current chapter now has count pages. */
        void onPageCountChange(int count);

        /** The current page changed to pos. */
        void onPageChange(int pos);
    }
}

/*
 * Opens as a bottom sheet that loads one book's chapters and opens the reader at the chapter the
 * user taps. onCreate sizes the window, wires the list and then calls loadChapters, which posts
 * get_chapter_list with book_id and fills the CategoryAdapter from the reply. A tap stores the
 * chapter index with page 0 in BookRepository before ReadActivity starts, so the record must be
 * saved first.
 */
package com.solritec.xgyd.read.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.acitivity.ReadActivity;
import com.solritec.xgyd.read.model.bean.BookChapterBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.book.reader.core.adapter.CategoryAdapter;
import app.book.reader.core.model.local.BookRepository;
import app.book.reader.core.page.TxtChapter;
import callback.ResponseCallback;
import json.JsonUtils;
import l1.HttpClient;
import p1.ToastUtils2;

/**
 * The book's chapter list, shown from the book detail screen. Tapping a chapter opens the reader
 * there: the chapter is saved as the book's reading position, which the reader opens.
 */
public class BookDetailDirectoryDialog extends Dialog {

    private final Activity mActivity;
    private final String bookId;
    private final String chapterCnt;
    /**
     * Starts empty and is filled only when the chapter request succeeds, so before then there are
     * no rows to tap.
     */
    private final CategoryAdapter mAdapter = new CategoryAdapter();

    public BookDetailDirectoryDialog(Activity activity, String bookId, String chapterCnt) {
        super(activity, R.style.NormalDialog);
        this.mActivity = activity;
        this.bookId = bookId;
        this.chapterCnt = chapterCnt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_book_detail_directory);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is 70% of the screen, e.g. 2400 px gives 2400 * 7 / 10 = 1680 px. Multiplying
        // before dividing keeps the integer result exact to the pixel.
        params.height = ScreenUtils.getScreenHeight() * 7 / 10;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        TextView tvTitle = findViewById(R.id.tv_title);
        // A null or empty count drops the total, e.g. "120" gives 目录 · 共120章.
        tvTitle.setText(TextUtils.isEmpty(chapterCnt) ? "目录" : "目录 · 共" + chapterCnt + "章");
        ListView lvDirectory = findViewById(R.id.lv_directory);
        lvDirectory.setAdapter(mAdapter);
        // The list position is used directly as the chapter index, so the rows must stay in the
        // order the server returned them.
        lvDirectory.setOnItemClickListener((parent, view, position, id) -> openChapter(position));
        loadChapters();
    }

    private void loadChapters() {
        Map<String, Object> params = new HashMap<>();
        params.put("book_id", bookId);
        HttpClient.getInstance().post("get_chapter_list", params, new ResponseCallback() {
            @Override
            public boolean onResponse(String body, int code, String msg, int extra, boolean cached) {
                // Any code other than 200 shows the server message and leaves the list as it was.
                if (code != 200) {
                    ToastUtils2.show(msg);
                    return false;
                }
                List<TxtChapter> chapters = new ArrayList<>();
                for (BookChapterBean bean : JsonUtils.parseList(body, BookChapterBean.class)) {
                    TxtChapter chapter = new TxtChapter();
                    chapter.setBookId(bookId);
                    // The chapter's link holds the server's chapter id.
                    chapter.setLink(bean.getId());
                    chapter.setTitle(bean.getTitle());
                    chapters.add(chapter);
                }
                // The first value of the book's saved reading record is handed to the adapter
                // before the rows are set.
                mAdapter.setChapter(BookRepository.getInstance().getBookRecord(bookId)[0]);
                mAdapter.refreshItems(chapters);
                return false;
            }
        });
    }

    private void openChapter(int position) {
        // Saves the tapped row index as the chapter and 0 as the page.
        BookRepository.getInstance().saveBookRecord(bookId, position, 0);
        ReadActivity.startActivity(mActivity, bookId, 0);
        dismiss();
    }
}

package com.solritec.xgyd.read.adapter;

import android.content.Context;

import com.solritec.xgyd.read.bean.BookListBean;

import java.util.List;

/**
 * Search results: the book rows of BookScreenAdapter over the caller's own list (SearchActivity
 * appends later pages to it and calls notifyDataSetChanged).
 */
public class BookScreenSearchAdapter extends BookScreenAdapter {

    /**
     * isSearch is true for result rows; the rows look the same either way.
     */
    public BookScreenSearchAdapter(Context context, List<BookListBean> books, boolean isSearch) {
        super(context, books);
    }
}

package com.solritec.xgyd.read.adapter;

import android.content.Context;

import com.solritec.xgyd.read.bean.BookListBean;

import java.util.List;

/**
 * Books recommended when a search finds nothing: the book rows of BookScreenAdapter.
 */
public class BookScreenSearchTJAdapter extends BookScreenAdapter {

    public BookScreenSearchTJAdapter(Context context, List<BookListBean> books) {
        super(context, books);
    }
}

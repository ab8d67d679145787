package com.solritec.xgyd.read.adapter;

import android.content.Context;

import com.solritec.xgyd.read.bean.CategoryBooksBean;

import java.util.List;

/**
 * The "you may like" grid of the book detail screen: the same cards as the end-of-book grid
 * (cover and title, at most eight, a tap opens the book's detail screen).
 */
public class BookDetailLikeItemAdapter extends BookFinishItemAdapter {

    public BookDetailLikeItemAdapter(Context context, List<CategoryBooksBean.DataBean> items) {
        super(context, items);
    }
}

package com.solritec.xgyd.read.adapter;

import android.content.Context;

/**
 * The rows of a book-city list opened in full (HotListActivity): the book rows of
 * BookScreenAdapter.
 */
public class BookCityItemStyle1Adapter extends BookScreenAdapter {

    public BookCityItemStyle1Adapter(Context context) {
        super(context);
    }
}

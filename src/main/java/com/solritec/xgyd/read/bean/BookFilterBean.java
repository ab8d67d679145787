package com.solritec.xgyd.read.bean;

import java.util.List;

/**
 * A page of books matching the category filters.
 */
public class BookFilterBean {
    private List<BookListBean> list;

    public List<BookListBean> getList() {
        return list;
    }
}

package com.solritec.xgyd.read.bean;

import java.util.List;

/**
 * A page of "more like this" books.
 */
public class MoreBookBean {
    private List<BookListBean> book_list;

    public List<BookListBean> getBook_list() {
        return book_list;
    }
}

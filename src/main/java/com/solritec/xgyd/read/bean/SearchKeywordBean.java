package com.solritec.xgyd.read.bean;

import java.util.List;

/**
 * A page of search results.
 */
public class SearchKeywordBean {
    private List<BookListBean> list;

    public List<BookListBean> getList() {
        return list;
    }
}

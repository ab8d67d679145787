package com.solritec.xgyd.read.bean;

import java.util.List;

/**
 * Recommended books shown when a search finds nothing.
 */
public class RecommendSectionBean {
    private List<BookListBean> list;

    public List<BookListBean> getList() {
        return list;
    }
}

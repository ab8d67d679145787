package com.solritec.xgyd.read.bean;

import java.util.List;

/**
 * Report page: the violation types to choose from and the reported book.
 */
public class ReportConfigData {
    private List<String> violation_type;
    private BookInfoBean book_info;

    public List<String> getViolation_type() {
        return violation_type;
    }

    public BookInfoBean getBook_info() {
        return book_info;
    }

    public static class BookInfoBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}

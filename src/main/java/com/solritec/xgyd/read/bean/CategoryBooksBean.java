package com.solritec.xgyd.read.bean;

import java.util.List;

/**
 * Books shown under a detail or finish page ("you may like", related books).
 */
public class CategoryBooksBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String ver_pic;
        private String book_id;

        public String getTitle() {
            return title;
        }

        public String getVer_pic() {
            return ver_pic;
        }

        public String getBook_id() {
            return book_id;
        }
    }
}

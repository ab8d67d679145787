/*
 * The outer class only groups CategoryListBean. Its id and title come from the reply, and its
 * select flag, which starts false, is the one field code can change.
 */
package com.solritec.xgyd.read.bean;

/**
 * Reading preferences; CategoryListBean is one liked category.
 */
public class UserLikeTypeBean {
    public static class CategoryListBean {
        private int id;
        private String title;
        private boolean select;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

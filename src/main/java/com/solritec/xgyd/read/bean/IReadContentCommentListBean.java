/*
 * Holds one page of comments. total counts all comments, while list carries only this page's
 * entries. Each entry has the author's nickname and avatar, the text, the time and a like count.
 */
package com.solritec.xgyd.read.bean;

import java.util.List;

/**
 * A page of comments on a chapter or paragraph.
 */
public class IReadContentCommentListBean {
    /**
     * total can exceed the size of list, since list is a single page.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String nickname;
        private String headerimage;
        private String content;
        /**
         * Kept as the server's text; nothing here parses it.
         */
        private String create_time;
        private int like_num;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeaderimage() {
            return headerimage;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getLike_num() {
            return like_num;
        }
    }
}

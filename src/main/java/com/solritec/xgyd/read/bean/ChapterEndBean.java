package com.solritec.xgyd.read.bean;

/**
 * End-of-book page: a closing text and a recommended book (book_info may be null).
 */
public class ChapterEndBean {
    private ChapterInfoBean chapter_info;
    private BookListBean book_info;

    public ChapterInfoBean getChapter_info() {
        return chapter_info;
    }

    public BookListBean getBook_info() {
        return book_info;
    }

    public static class ChapterInfoBean {
        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}

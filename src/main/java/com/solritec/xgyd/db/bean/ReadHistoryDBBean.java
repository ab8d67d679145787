/*
 * Plain mutable record of one reading-history entry: book id, title, chapter name and number,
 * ver_pic, a timestamp and a check flag. Each field has a getter and a setter that store and
 * return values unchanged, with no validation.
 */
package com.solritec.xgyd.db.bean;

/**
 * A reading-history entry (kept as JSON under the prefs key add_book_history).
 */
public class ReadHistoryDBBean {
    /**
     * Unset fields read as their Java defaults: null for the strings, 0 for chapterNo, 0L for
     * timestamp and false for check.
     */
    private String book_id;
    private String title;
    private String chapterName;
    private String ver_pic;
    private int chapterNo;
    private long timestamp;
    private boolean check;

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getVer_pic() {
        return ver_pic;
    }

    public void setVer_pic(String ver_pic) {
        this.ver_pic = ver_pic;
    }

    public int getChapterNo() {
        return chapterNo;
    }

    public void setChapterNo(int chapterNo) {
        this.chapterNo = chapterNo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

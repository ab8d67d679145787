/*
 * Holds one bookshelf entry. Unlike the read-only reply beans, every field here has a setter, so
 * an entry can be built or edited in the app before it is saved.
 */
package com.solritec.xgyd.read.bean;

/**
 * A bookshelf entry (kept as JSON under the prefs key add_book_shelf).
 */
public class BookShelfBean {
    private String book_id;
    private String name;
    private String title;
    private String ver_pic;
    /**
     * A selection flag that starts false; nothing here keeps name and title in step.
     */
    private boolean check;

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVer_pic() {
        return ver_pic;
    }

    public void setVer_pic(String ver_pic) {
        this.ver_pic = ver_pic;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

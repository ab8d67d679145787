/*
 * Read-only book tile data: BookCityFragment parses each section's list into these objects for its
 * grid adapter, and the class has no setters.
 */
package com.solritec.xgyd.read.bean;

/**
 * A book tile of the book city lists.
 */
public class BookCityDetailBean {
    private String ver_pic;
    private String title;
    private String cat;
    private String book_id;

    public String getVer_pic() {
        return ver_pic;
    }

    public String getTitle() {
        return title;
    }

    public String getCat() {
        return cat;
    }

    public String getBook_id() {
        return book_id;
    }
}

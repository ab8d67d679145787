package com.solritec.xgyd.read.bean;

/**
 * A book offered when leaving the reader (the reply is a JSON array of these).
 */
public class ExitReTurnBean {
    private String book_id;
    private String ver_pic;
    private String title;
    private String bottom_text;

    public String getBook_id() {
        return book_id;
    }

    public String getVer_pic() {
        return ver_pic;
    }

    public String getTitle() {
        return title;
    }

    public String getBottom_text() {
        return bottom_text;
    }
}

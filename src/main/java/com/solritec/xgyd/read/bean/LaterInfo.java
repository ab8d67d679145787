package com.solritec.xgyd.read.bean;

/**
 * An in-app letter: route_type "1" opens a url, "2" a book.
 */
public class LaterInfo {
    private String route_type;
    private String book_id;

    public String getRoute_type() {
        return route_type;
    }

    public String getBook_id() {
        return book_id;
    }
}

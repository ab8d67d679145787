package com.solritec.xgyd.read.bean;

/**
 * App-init answer: a book to open after start-up, if any.
 */
public class AppInitBean {
    private String jump_book_id;

    public String getJump_book_id() {
        return jump_book_id;
    }
}

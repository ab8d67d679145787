package com.solritec.xgyd.read.bean;

/**
 * A hot search word (the reply is a JSON array of these).
 */
public class HotWordsBean {
    private String title;

    public String getTitle() {
        return title;
    }
}

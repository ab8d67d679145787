/*
 * Holds today's read minutes as a string, not a number.
 */
package com.solritec.xgyd.read.bean;

/**
 * Minutes read today.
 */
public class UserReadTimeBean {
    private String read_minute;

    public String getRead_minute() {
        return read_minute;
    }
}

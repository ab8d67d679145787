/*
 * Carries the quit dialog's award as an int and its second value as a string, both exposed through
 * getters only.
 */
package com.solritec.xgyd.read.bean;

/**
 * What the quit dialog offers.
 */
public class BeforeQuitBean {
    private int award;
    private String second;

    public int getAward() {
        return award;
    }

    public String getSecond() {
        return second;
    }
}

package com.solritec.xgyd.read.bean;

/**
 * Coins a reading reward gave.
 */
public class ReadDrawCoinBean {
    private int award;

    public int getAward() {
        return award;
    }
}

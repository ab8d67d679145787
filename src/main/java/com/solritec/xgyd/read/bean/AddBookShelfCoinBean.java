package com.solritec.xgyd.read.bean;

/**
 * Coins a claimed reward gave.
 */
public class AddBookShelfCoinBean {
    private int award;

    public int getAward() {
        return award;
    }
}

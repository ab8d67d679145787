package com.solritec.xgyd.read.bean;

/**
 * Coins the new-user sign-in gave.
 */
public class NewUserSignBean {
    private int coin_award;

    public int getCoin_award() {
        return coin_award;
    }
}

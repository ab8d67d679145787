package com.solritec.xgyd.read.bean;

/**
 * Coin balance and coins earned today.
 */
public class UserCoinInfoBean {
    private String balance;
    private String today_coin;

    public String getBalance() {
        return balance;
    }

    public String getToday_coin() {
        return today_coin;
    }
}

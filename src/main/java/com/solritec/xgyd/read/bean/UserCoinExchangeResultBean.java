package com.solritec.xgyd.read.bean;

/**
 * Exchange answer (success_toast is HTML).
 */
public class UserCoinExchangeResultBean {
    private String success_toast;

    public String getSuccess_toast() {
        return success_toast;
    }
}

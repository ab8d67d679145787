package com.solritec.xgyd.read.bean;

/**
 * Proof that the old phone was confirmed, sent with the phone change.
 */
public class ConfirmPhoneBean {
    private String validstr;

    public String getValidstr() {
        return validstr;
    }
}

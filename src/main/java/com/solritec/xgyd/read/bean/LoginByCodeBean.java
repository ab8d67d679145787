package com.solritec.xgyd.read.bean;

/**
 * The session a login or phone change answers with.
 */
public class LoginByCodeBean {
    private String uid;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}

/*
 * Read-only activation reply holding an mid and a channel string; both are null if absent.
 */
package com.solritec.xgyd.read.bean;

/**
 * Activation info.
 */
public class LogActiveBean {
    private String mid;
    private String channel;

    public String getMid() {
        return mid;
    }

    public String getChannel() {
        return channel;
    }
}

/*
 * Holds separate unread counts for system notices, comments and likes, plus an is_read int flag;
 * each of them is 0 when absent.
 */
package com.solritec.xgyd.read.bean;

/**
 * Unread message counts.
 */
public class UnReadTotalBean {
    private int system_total;
    private int comment_total;
    private int like_total;
    private int is_read;

    public int getSystem_total() {
        return system_total;
    }

    public int getComment_total() {
        return comment_total;
    }

    public int getLike_total() {
        return like_total;
    }

    public int getIs_read() {
        return is_read;
    }
}

package com.solritec.xgyd.read.bean;

/**
 * One message of the message centre (a notice, a reply to one of the user's comments, or a like).
 */
public class MineReplyMessageBean {
    private String title;
    private String content;
    private String nickname;
    private String headerimage;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeaderimage() {
        return headerimage;
    }

    public String getCreate_time() {
        return create_time;
    }
}

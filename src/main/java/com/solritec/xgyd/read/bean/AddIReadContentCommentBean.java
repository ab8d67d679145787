package com.solritec.xgyd.read.bean;

/**
 * Comment count after adding a comment.
 */
public class AddIReadContentCommentBean {
    private int comment_num;

    public int getComment_num() {
        return comment_num;
    }
}

package com.solritec.xgyd.read.bean;

import java.util.List;

/**
 * A page of reply messages.
 */
public class MineMessageBean {
    private List<MineReplyMessageBean> comment;

    public List<MineReplyMessageBean> getComment() {
        return comment;
    }
}

package com.solritec.xgyd.read.fragment.mine_message;

/**
 * Likes on the user's comments (message type 3); the same paged list as the notices.
 */
public class LikeMessageFragment extends NotifyMessageFragment {

    @Override
    public int getMessageType() {
        return 3;
    }

    @Override
    public String getPageTitle() {
        return "获赞";
    }
}

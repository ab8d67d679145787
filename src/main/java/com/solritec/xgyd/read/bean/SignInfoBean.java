/*
 * Gathers what the sign dialog reads: the user's signed-day count and reminder switch, and a
 * ContinuationSignBean holding the continuation rule, last day and progress. It also holds a
 * NowSignDataBean with today's sign and video flags and awards. The sign_config list adds one
 * entry per day, with that day's award and signed flag.
 */
package com.solritec.xgyd.read.bean;

import java.util.List;

/**
 * Sign-in state for the sign dialog.
 */
public class SignInfoBean {
    private int user_sign_day;
    /**
     * An int flag rather than a boolean; 0 if the reply omits it.
     */
    private int is_remind;
    private ContinuationSignBean continuation_sign;
    private NowSignDataBean now_sign_data;
    private List<SignConfigBean> sign_config;

    public int getUser_sign_day() {
        return user_sign_day;
    }

    public int getIs_remind() {
        return is_remind;
    }

    public ContinuationSignBean getContinuation_sign() {
        return continuation_sign;
    }

    public NowSignDataBean getNow_sign_data() {
        return now_sign_data;
    }

    public List<SignConfigBean> getSign_config() {
        return sign_config;
    }

    public static class ContinuationSignBean {
        /**
         * sign_rule is text, while last_day and progress_bar are ints.
         */
        private String sign_rule;
        private int last_day;
        private int progress_bar;

        public String getSign_rule() {
            return sign_rule;
        }

        public int getLast_day() {
            return last_day;
        }

        public int getProgress_bar() {
            return progress_bar;
        }
    }

    public static class NowSignDataBean {
        private int is_sign;
        /**
         * is_sign and is_video are separate flags, and each is paired with its own award amount
         * below.
         */
        private int is_video;
        private int sign_award;
        private int video_award;

        public int getIs_sign() {
            return is_sign;
        }

        public int getIs_video() {
            return is_video;
        }

        public int getSign_award() {
            return sign_award;
        }

        public int getVideo_award() {
            return video_award;
        }
    }

    public static class SignConfigBean {
        private int day;
        private int award;
        /**
         * A per-day signed flag, apart from now_sign_data's is_sign.
         */
        private int is_sign;

        public int getDay() {
            return day;
        }

        public int getAward() {
            return award;
        }

        public int getIs_sign() {
            return is_sign;
        }
    }
}

/*
 * Wraps the profile reply. The outer object holds only userinfo, which carries identity, contact,
 * VIP and binding fields, plus a nested share_info holding share_url. Callers reach the share
 * address through getUserinfo().getShare_info().getShare_url(), where each step may be null.
 */
package com.solritec.xgyd.read.bean;

/**
 * The user profile. sex is "1" for male; is_wechat_account 0 = not bound.
 */
public class UserInfoBean {
    private UserinfoBean userinfo;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public static class UserinfoBean {
        private String uid;
        private String nickname;
        private String headerimage;
        private String mobile;
        private String wechat_name;
        /**
         * Text as sent; nothing here parses it into a date.
         */
        private String vip_expire_time;
        /**
         * Stored as text, so the male check compares strings.
         */
        private String sex;
        private int is_wechat_account;
        /**
         * is_vip is an int flag, apart from the expiry text above.
         */
        private int is_vip;
        private ShareInfoBean share_info;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeaderimage() {
            return headerimage;
        }

        public String getMobile() {
            return mobile;
        }

        public String getWechat_name() {
            return wechat_name;
        }

        public String getVip_expire_time() {
            return vip_expire_time;
        }

        public String getSex() {
            return sex;
        }

        public int getIs_wechat_account() {
            return is_wechat_account;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public ShareInfoBean getShare_info() {
            return share_info;
        }

        public static class ShareInfoBean {
            private String share_url;

            public String getShare_url() {
                return share_url;
            }
        }
    }
}

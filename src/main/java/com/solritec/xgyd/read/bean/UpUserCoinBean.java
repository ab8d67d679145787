/*
 * Splits the wallet reply into three parts. user_data holds the balance, money text, note and
 * bound-account flags. withdrawal_way holds which ways are switched on, and withdrawal_data holds
 * the offered amounts. Only NewUserBean is writable, through its click flag.
 */
package com.solritec.xgyd.read.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Wallet: balance, bound accounts, enabled withdrawal ways and amounts.
 */
public class UpUserCoinBean {
    private UserDataBean user_data;
    private WithdrawalWayBean withdrawal_way;
    private WithdrawalDataBean withdrawal_data;

    public UserDataBean getUser_data() {
        return user_data;
    }

    public WithdrawalWayBean getWithdrawal_way() {
        return withdrawal_way;
    }

    public WithdrawalDataBean getWithdrawal_data() {
        return withdrawal_data;
    }

    public static class UserDataBean {
        /**
         * balance is an int while money is text, and nothing here converts one into the other.
         */
        private int balance;
        private String money;
        private String note;
        private String wechat_name;
        /**
         * Bound-account flags are ints, 0 when the reply leaves them out.
         */
        private int is_ali_account;
        private int is_wechat_account;

        public int getBalance() {
            return balance;
        }

        public String getMoney() {
            return money;
        }

        public String getNote() {
            return note;
        }

        public String getWechat_name() {
            return wechat_name;
        }

        public int getIs_ali_account() {
            return is_ali_account;
        }

        public int getIs_wechat_account() {
            return is_wechat_account;
        }
    }

    public static class WithdrawalWayBean {
        /**
         * Each way is an int switch rather than a boolean.
         */
        private int alipay;
        private int wechatpay;

        public int getAlipay() {
            return alipay;
        }

        public int getWechatpay() {
            return wechatpay;
        }
    }

    public static class WithdrawalDataBean {
        /**
         * Maps the JSON key default onto defaultX, because default is a Java keyword and cannot be
         * a field name.
         */
        @SerializedName("default")
        private List<NewUserBean> defaultX;

        public List<NewUserBean> getDefaultX() {
            return defaultX;
        }

        public static class NewUserBean {
            private String money;
            /**
             * A selection mark that only setClick changes here; it starts false unless the reply
             * sets it.
             */
            private boolean click;

            public String getMoney() {
                return money;
            }

            public boolean isClick() {
                return click;
            }

            public void setClick(boolean click) {
                this.click = click;
            }
        }
    }
}

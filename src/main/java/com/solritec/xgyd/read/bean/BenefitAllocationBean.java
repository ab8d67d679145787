/*
 * Holds the welfare tab's data as nested plain classes that expose getters and no setters, with
 * one nested type per section. The adapters each bind one element type: NewUserSignPromptAdapter
 * binds SignConfigBean, ReadWelfareCenterAdapter binds ReadingBenefitsBean.ConfigBean,
 * TaskMessageAdapter binds TaskMessageBean, and WelfareCoinExchangeBgAdapter binds
 * BgExchangeListBean. A section left unset stays null and an unset int stays 0, so callers must
 * check objects and lists before use.
 */
package com.solritec.xgyd.read.bean;

import java.util.List;

/**
 * The welfare tab: coins and sign-in, new-user sign-in, reading rewards, daily benefits, tasks and background exchanges.
 */
public class BenefitAllocationBean {
    /**
     * Each section is a separate object and any of them may be null independently of the others.
     */
    private UserCoinInfoBean user_coin_info;
    private NewUserSignBean new_user_sign;
    private ReadingBenefitsBean reading_benefits;
    /**
     * daily_benefits and task_message are plain lists of rows, either of which may be null.
     */
    private List<DailyBenefitsBean> daily_benefits;
    private List<TaskMessageBean> task_message;
    private BgExchangeBean bg_exchange;

    public UserCoinInfoBean getUser_coin_info() {
        return user_coin_info;
    }

    public NewUserSignBean getNew_user_sign() {
        return new_user_sign;
    }

    public ReadingBenefitsBean getReading_benefits() {
        return reading_benefits;
    }

    public List<DailyBenefitsBean> getDaily_benefits() {
        return daily_benefits;
    }

    public List<TaskMessageBean> getTask_message() {
        return task_message;
    }

    public BgExchangeBean getBg_exchange() {
        return bg_exchange;
    }

    public static class UserCoinInfoBean {
        /**
         * Amounts come in mixed types: balance is an int while money and coin are strings, so
         * arithmetic on the latter needs parsing first.
         */
        private int balance;
        private String money;
        private int is_new;
        private int is_sign;
        private String coin;
        private String user_sign_day;
        private SignDescBean sign_desc;

        public int getBalance() {
            return balance;
        }

        public String getMoney() {
            return money;
        }

        public int getIs_new() {
            return is_new;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public String getCoin() {
            return coin;
        }

        public String getUser_sign_day() {
            return user_sign_day;
        }

        public SignDescBean getSign_desc() {
            return sign_desc;
        }

        /**
         * Three separate description strings, read one at a time through their getters.
         */
        public static class SignDescBean {
            private String desc_1;
            private String desc_2;
            private String desc_3;

            public String getDesc_1() {
                return desc_1;
            }

            public String getDesc_2() {
                return desc_2;
            }

            public String getDesc_3() {
                return desc_3;
            }
        }
    }

    /**
     * start_time and end_time are kept as strings and are not parsed here.
     */
    public static class NewUserSignBean {
        private int now_sign;
        private int max_icon;
        private String start_time;
        private String end_time;
        private String now_max_icon;
        /**
         * One SignConfigBean per sign-in day, the element type that NewUserSignPromptAdapter
         * binds.
         */
        private List<SignConfigBean> sign_config;

        public int getNow_sign() {
            return now_sign;
        }

        public int getMax_icon() {
            return max_icon;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getNow_max_icon() {
            return now_max_icon;
        }

        public List<SignConfigBean> getSign_config() {
            return sign_config;
        }

        public static class SignConfigBean {
            private int day;
            private int award;
            /**
             * NewUserSignPromptAdapter reads 1 as claimed, 2 as missed, 3 as claimable today and
             * anything else as a day still to come, and colours only 3 red.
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

    /**
     * Reading-reward section: the steps in config plus summary values kept apart from them.
     */
    public static class ReadingBenefitsBean {
        private int now_max_icon;
        private int is_draw;
        private String read_multiple;
        private List<ConfigBean> config;

        public int getNow_max_icon() {
            return now_max_icon;
        }

        public int getIs_draw() {
            return is_draw;
        }

        public String getRead_multiple() {
            return read_multiple;
        }

        public List<ConfigBean> getConfig() {
            return config;
        }

        public static class ConfigBean {
            /**
             * A threshold in seconds. ReadWelfareCenterAdapter shows it as whole minutes (1800
             * gives 30) and passes it back to its listener to name the step.
             */
            private int second;
            private int award;
            /**
             * 1 means reached and claimable, 2 means claimed with a video bonus left, and other
             * values mean not reached; ReadWelfareCenterAdapter disables the button for the last.
             */
            private int states;

            public int getSecond() {
                return second;
            }

            public int getAward() {
                return award;
            }

            public int getStates() {
                return states;
            }
        }
    }

    /**
     * Has the same fields as TaskMessageBean plus kind.
     */
    public static class DailyBenefitsBean {
        private String kind;
        private int type;
        private int id;
        private String key;
        private int states;
        private String title;
        private String desc;
        private int award;

        public String getKind() {
            return kind;
        }

        public String getDesc() {
            return desc;
        }

        public int getType() {
            return type;
        }

        public int getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public int getStates() {
            return states;
        }

        public String getTitle() {
            return title;
        }

        public int getAward() {
            return award;
        }
    }

    public static class TaskMessageBean {
        private int type;
        private int id;
        private String key;
        /**
         * TaskMessageAdapter treats 1 as claimable, 2 as done with the button disabled, and other
         * values as still to open.
         */
        private int states;
        private String title;
        private String desc;
        private int award;

        public String getDesc() {
            return desc;
        }

        public int getType() {
            return type;
        }

        public int getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public int getStates() {
            return states;
        }

        public String getTitle() {
            return title;
        }

        public int getAward() {
            return award;
        }
    }

    /**
     * Exchange section: a heading, a description and the backgrounds on offer in list.
     */
    public static class BgExchangeBean {
        private String title;
        private String desc;
        private List<BgExchangeListBean> list;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public List<BgExchangeListBean> getList() {
            return list;
        }

        public static class BgExchangeListBean {
            private int id;
            private String title;
            private int exchange_coin;
            private String exchange_toast;
            /**
             * 1 means the background is already bought; WelfareCoinExchangeBgAdapter then shows
             * 已兑换 instead of the price in exchange_coin.
             */
            private int is_exchange;
            private ImgsBean imgs;

            public int getIs_exchange() {
                return is_exchange;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getExchange_coin() {
                return exchange_coin;
            }

            public String getExchange_toast() {
                return exchange_toast;
            }

            public ImgsBean getImgs() {
                return imgs;
            }

            public static class ImgsBean {
                private String toast_background_url;

                /**
                 * The only image URL here; WelfareCoinExchangeBgAdapter loads it as the preview
                 * whenever imgs is set.
                 */
                public String getToast_background_url() {
                    return toast_background_url;
                }
            }
        }
    }
}

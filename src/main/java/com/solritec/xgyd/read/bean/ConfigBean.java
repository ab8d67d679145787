/*
 * Groups the start-up config into three parts. A HostBean holds base addresses for api, pay,
 * login, h5 and stat. Feature switches are kept as ints, and the reading reward settings are held
 * as an IReaderConfig. Every field is read-only through getters.
 */
package com.solritec.xgyd.read.bean;

/**
 * The remote config read at start-up.
 */
public class ConfigBean {
    private HostBean host;
    private String download_url;
    /**
     * The is_show_* switches are ints rather than booleans, and they read 0 when the reply leaves
     * them out.
     */
    private int is_show_welfare;
    private int is_show_wallet;
    private int is_show_ad;
    private int app_use_interval;
    /**
     * The book_interval key holds the IReaderConfig object; it is null if absent.
     */
    private IReaderConfig book_interval;

    public HostBean getHost() {
        return host;
    }

    public String getDownload_url() {
        return download_url;
    }

    public int getIs_show_welfare() {
        return is_show_welfare;
    }

    public int getIs_show_wallet() {
        return is_show_wallet;
    }

    public int getIs_show_ad() {
        return is_show_ad;
    }

    public int getApp_use_interval() {
        return app_use_interval;
    }

    public IReaderConfig getBook_interval() {
        return book_interval;
    }

    public static class HostBean {
        private String api;
        private String pay;
        private String login;
        private String h5;
        private String stat;

        public String getApi() {
            return api;
        }

        public String getPay() {
            return pay;
        }

        public String getLogin() {
            return login;
        }

        public String getH5() {
            return h5;
        }

        public String getStat() {
            return stat;
        }
    }
}

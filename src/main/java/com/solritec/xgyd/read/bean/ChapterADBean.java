/*
 * Describes a chapter-end ad reply as nested read-only objects. The top level holds the show flag
 * and the countdown. ad_data_xxl holds a list of codes, and each code pairs an ad company id with
 * a code id.
 */
package com.solritec.xgyd.read.bean;

import java.util.List;

/**
 * Chapter-end ad: whether to show it, its countdown and its codes.
 */
public class ChapterADBean {
    private int ad_show;
    private int ad_time;
    private AdDataXxlBean ad_data_xxl;

    public int getAd_show() {
        return ad_show;
    }

    public int getAd_time() {
        return ad_time;
    }

    public AdDataXxlBean getAd_data_xxl() {
        return ad_data_xxl;
    }

    public static class AdDataXxlBean {
        /**
         * Null when the reply lacks it; ad_data_xxl itself can be null, so both need checks.
         */
        private List<CodeListBean> code_list;

        public List<CodeListBean> getCode_list() {
            return code_list;
        }

        public static class CodeListBean {
            private String ad_company_id;
            private String code_id;

            public String getAd_company_id() {
                return ad_company_id;
            }

            public String getCode_id() {
                return code_id;
            }
        }
    }
}

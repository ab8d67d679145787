package com.solritec.xgyd.read.bean;

/**
 * One ad code of an ad slot (ad_company_id "1" GDT, "2" CSJ).
 */
public class NewAdSubstituteAll {
    private String ad_company_id;
    private String code_id;
    private String position_id;

    public String getAd_company_id() {
        return ad_company_id;
    }

    public String getCode_id() {
        return code_id;
    }

    public String getPosition_id() {
        return position_id;
    }
}

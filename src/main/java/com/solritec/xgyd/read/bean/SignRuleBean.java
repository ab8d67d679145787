package com.solritec.xgyd.read.bean;

/**
 * The sign-in rule text.
 */
public class SignRuleBean {
    private String rule;

    public String getRule() {
        return rule;
    }
}

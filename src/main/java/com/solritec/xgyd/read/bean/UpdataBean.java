/*
 * Serializable holder for update details: a force flag kept as an int, plus version name, version
 * code, download URL and intro text, all kept as strings.
 */
package com.solritec.xgyd.read.bean;

import java.io.Serializable;

public class UpdataBean implements Serializable {

    /**
     * Fields are public and also have getters and setters, so callers can change them either way;
     * nothing is checked or defaulted beyond Java's 0 and null.
     */
    public int force_update;//是否强制更新
    public String version;//版本名称
    public String download_url;//下载地址
    public String version_code;//版本号
    public String intro;//更新介绍

    public String getDownload_url() {
        return download_url;
    }

    public int getForce_update() {
        return force_update;
    }

    public String getIntro() {
        return intro;
    }

    public String getVersion() {
        return version;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setForce_update(int force_update) {
        this.force_update = force_update;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }
}

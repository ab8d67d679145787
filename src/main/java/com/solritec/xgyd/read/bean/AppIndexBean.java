/*
 * Serializable holder for an int lock status and a download URL string, read and written only
 * through plain getters and setters with no checks.
 */
package com.solritec.xgyd.read.bean;

import java.io.Serializable;

public class AppIndexBean implements Serializable {

    private int applock;//锁定状态
    private String download_url;//下载地址

    public int getApplock() {
        return applock;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setApplock(int applock) {
        this.applock = applock;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}

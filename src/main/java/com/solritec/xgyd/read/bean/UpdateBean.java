/*
 * Holds the newest release's int version_code and text version_name, its notes, its download_url
 * and a force_update flag, all read-only.
 */
package com.solritec.xgyd.read.bean;

/**
 * The newest app version; force_update 1 = forced.
 */
public class UpdateBean {
    private int force_update;
    /**
     * 0 if the reply omits it.
     */
    private int version_code;
    private String version_name;
    private String content;
    private String download_url;

    public int getForce_update() {
        return force_update;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getContent() {
        return content;
    }

    public String getDownload_url() {
        return download_url;
    }
}

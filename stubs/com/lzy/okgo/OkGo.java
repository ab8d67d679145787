// Stand-in for the OkGo HTTP library's entry point (not served): the app's requests go through
// l1.HttpClient, so cancelling a tag is handed to it.
package com.lzy.okgo;

import l1.HttpClient;

public class OkGo {

    private static OkGo instance;

    public static OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public void cancelTag(Object tag) {
        HttpClient.getInstance().cancelTag(tag);
    }
}

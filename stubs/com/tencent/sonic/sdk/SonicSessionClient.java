// Stand-in for the VasSonic web-acceleration SDK's session client base (not served): when ready it asks
// the subclass to load the session's url; nothing is served from a cache.
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {

    SonicSession session;

    public abstract void loadUrl(String url, Bundle extraData);

    public void clientReady() {
        if (session != null) {
            loadUrl(session.url, null);
        }
    }

    public void pageFinish(String url) {
    }

    public Object requestResource(String url) {
        return null;
    }
}

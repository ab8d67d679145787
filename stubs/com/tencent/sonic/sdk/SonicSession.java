// Stand-in for the VasSonic web-acceleration SDK's session (not served): remembers the page url and its
// client; once the client is ready, the client loads the url.
package com.tencent.sonic.sdk;

public class SonicSession {

    final String url;
    private SonicSessionClient client;

    SonicSession(String url) {
        this.url = url;
    }

    public boolean bindClient(SonicSessionClient client) {
        this.client = client;
        client.session = this;
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return client;
    }

    public void destroy() {
        client = null;
    }
}

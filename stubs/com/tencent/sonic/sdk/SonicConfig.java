// Stand-in for the VasSonic web-acceleration SDK's engine settings (not served): nothing to set.
package com.tencent.sonic.sdk;

public class SonicConfig {

    public static class Builder {

        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}

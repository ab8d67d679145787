// Stand-in for the VasSonic web-acceleration SDK's session settings (not served): nothing to set.
package com.tencent.sonic.sdk;

public class SonicSessionConfig {

    public static class Builder {

        public SonicSessionConfig build() {
            return new SonicSessionConfig();
        }
    }
}

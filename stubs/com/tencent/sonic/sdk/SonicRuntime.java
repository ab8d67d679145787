// Stand-in for the VasSonic web-acceleration SDK's runtime base (not served): holds the context only.
package com.tencent.sonic.sdk;

import android.content.Context;

public abstract class SonicRuntime {

    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }
}

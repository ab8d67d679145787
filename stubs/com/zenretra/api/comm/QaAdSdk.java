// Stand-in for the ad aggregator's SDK entry point (its sources are out of the build): init succeeds and
// does nothing.
package com.zenretra.api.comm;

import android.content.Context;

public class QaAdSdk {

    private static QaAdSdk instance;

    public static QaAdSdk instance() {
        if (instance == null) {
            instance = new QaAdSdk();
        }
        return instance;
    }

    public void initWith(Context context, int version) {
    }
}

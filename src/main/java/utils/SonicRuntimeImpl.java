package utils;

import android.app.Application;

import com.tencent.sonic.sdk.SonicRuntime;

/**
 * Sonic runtime for the app's web pages.
 */
public class SonicRuntimeImpl extends SonicRuntime {

    public SonicRuntimeImpl(Application application) {
        super(application);
    }
}

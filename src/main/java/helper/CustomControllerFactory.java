package helper;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTCustomController;

/**
 * Builds the privacy controller handed to the Pangle SDK at init; it keeps the SDK's defaults.
 */
public class CustomControllerFactory {

    public CustomControllerFactory(Context context) {
    }

    public TTCustomController create() {
        return new TTCustomController() {
        };
    }
}

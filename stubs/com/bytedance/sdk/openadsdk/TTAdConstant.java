// Stand-in for the Pangle (ByteDance) ad SDK's constants (not served): only the ones the app names.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    public static final int VERTICAL = 1;

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}

// Stand-in for the Pangle (ByteDance) ad SDK's load-type enum (not served).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}

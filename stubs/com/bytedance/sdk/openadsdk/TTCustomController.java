// Stand-in for the Pangle (ByteDance) ad SDK's privacy controller base (not served): nothing to override.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
}

// Stand-in for the Pangolin ad SDK: the manager that makes the ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager
{
    private static final String VERSION = "1.0-stand-in";

    TTAdManager() { }

    /**
     * The SDK's version once it is started, null before.
     */
    public String getSDKVersion() {
        return TTAdSdk._config == null ? null : VERSION;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}

// Stand-in for the Pangolin ad SDK: its entry point. Starting it logs the app it runs for; no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public final class TTAdSdk
{
    private static final String TAG = "TTAdSdk";
    private static final TTAdManager _adManager = new TTAdManager();
    /**
     * The config of the last init; null until the SDK is started.
     */
    static TTAdConfig _config;

    private TTAdSdk() { }

    public static void init(Context context, TTAdConfig config) {
        Log.i(TAG, "started in " + context.getPackageName() + " for app id " + config._appId + ", app name " + config._appName);
        _config = config;
    }

    public static TTAdManager getAdManager() {
        return _adManager;
    }
}

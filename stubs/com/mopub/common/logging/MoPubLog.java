// Stand-in for the MoPub SDK (the host): its logger, writing each event and its arguments to android.util.Log.
package com.mopub.common.logging;

import android.util.Log;

import java.util.Arrays;

public final class MoPubLog
{
    private static final String TAG = "MoPub";

    public enum AdapterLogEvent
    {
        CUSTOM,
        CUSTOM_WITH_THROWABLE,
        LOAD_SUCCESS,
        LOAD_FAILED,
        SHOW_FAILED
    }

    private MoPubLog() { }

    public static void log(AdapterLogEvent event, Object... args) {
        Log.i(TAG, event + " " + Arrays.toString(args));
    }
}

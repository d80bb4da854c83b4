package com.lllibset.LLMoPubManager;

import android.app.Activity;

/**
 * Holds the app's main activity, which the app hands over when it starts. Ads are shown on it, and
 * its display gives the accepted image size.
 */
public final class MoPubUtils
{
    private static Activity _mainActivity;

    public static Activity getMainActivity() {
        return _mainActivity;
    }

    public static void setMainActivity(Activity activity) {
        _mainActivity = activity;
    }
}

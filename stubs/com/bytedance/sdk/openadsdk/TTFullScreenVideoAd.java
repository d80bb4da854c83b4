// Stand-in for the Pangolin ad SDK: a loaded full-screen video. Showing it plays it through at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public final class TTFullScreenVideoAd
{
    private static final String TAG = "TTFullScreenVideoAd";

    public interface FullScreenVideoAdInteractionListener
    {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final AdSlot                         _adSlot;
    private FullScreenVideoAdInteractionListener _listener;

    TTFullScreenVideoAd(AdSlot adSlot) {
        _adSlot = adSlot;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        _listener = listener;
    }

    /**
     * Unlike the real SDK, which opens a player and reports later, this reports show, complete and
     * close before returning.
     */
    public void showFullScreenVideoAd(Activity activity) {
        Log.i(TAG, "playing on " + activity.getLocalClassName() + ": " + _adSlot);
        if (_listener == null) {
            return;
        }

        _listener.onAdShow();
        _listener.onVideoComplete();
        _listener.onAdClose();
    }
}

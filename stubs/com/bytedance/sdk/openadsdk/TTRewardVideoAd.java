// Stand-in for the Pangolin ad SDK: a loaded reward video. Showing it plays it through at once and
// verifies the reward, which the slot leaves unnamed and at 0.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public final class TTRewardVideoAd
{
    private static final String TAG = "TTRewardVideoAd";

    public interface RewardAdInteractionListener
    {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    private final AdSlot                _adSlot;
    private RewardAdInteractionListener _listener;

    TTRewardVideoAd(AdSlot adSlot) {
        _adSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        _listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        Log.i(TAG, "playing on " + activity.getLocalClassName() + ": " + _adSlot);
        if (_listener == null) {
            return;
        }

        _listener.onAdShow();
        _listener.onVideoComplete();
        _listener.onRewardVerify(true, 0, "");
        _listener.onAdClose();
    }
}

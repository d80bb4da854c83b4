// Stand-in for the Pangolin ad SDK: the ad loader. It has no network: every request is answered at once,
// on the caller's thread, with an ad made for its slot.
package com.bytedance.sdk.openadsdk;

import android.util.Log;

public final class TTAdNative
{
    private static final String TAG = "TTAdNative";

    public interface FullScreenVideoAdListener
    {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener
    {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    TTAdNative() { }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        Log.i(TAG, "full-screen video requested: " + adSlot);
        listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(adSlot));
        listener.onFullScreenVideoCached();
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        Log.i(TAG, "reward video requested: " + adSlot);
        listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
        listener.onRewardVideoCached();
    }
}

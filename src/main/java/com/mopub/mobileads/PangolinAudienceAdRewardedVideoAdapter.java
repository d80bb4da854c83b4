/*
 * Runs MoPub rewarded ads on the ad SDK's reward video ads. load takes the shared TTAdNative,
 * reads codeId from the ad extras, sizes an AdSlot to the screen and requests an ad.
 * onRewardVideoAdLoad or onError then report the result to mLoadListener. show attaches this
 * object as the interaction listener and plays the ad on the main activity. The SDK's show, click,
 * close, completion and playback error events are forwarded to mInteractionListener. Unlike the
 * interstitial, show keeps the ad reference, and only onInvalidate clears it.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lllibset.LLMoPubManager.MoPubUtils;
import com.mopub.common.LifecycleListener;
import com.mopub.common.MoPubReward;
import com.mopub.common.logging.MoPubLog;

public class PangolinAudienceAdRewardedVideoAdapter extends BaseAd implements
    TTAdNative.RewardVideoAdListener,
    TTRewardVideoAd.RewardAdInteractionListener
{
    /**
     * Key of the ad unit id in the ad data extras.
     */
    private static final String CODE_ID_KEY = "codeId";

    /**
     * Every callback is empty; one static instance serves all rewarded ads.
     */
    private static LifecycleListener lifecycleListener = new LifecycleListener() {
        @Override
        public void onCreate(@NonNull Activity activity) { }

        @Override
        public void onStart(@NonNull Activity activity) { }

        @Override
        public void onPause(@NonNull Activity activity) { }

        @Override
        public void onResume(@NonNull Activity activity) { }

        @Override
        public void onRestart(@NonNull Activity activity) { }

        @Override
        public void onStop(@NonNull Activity activity) { }

        @Override
        public void onDestroy(@NonNull Activity activity) { }

        @Override
        public void onBackPressed(@NonNull Activity activity) { }
    };
    /**
     * Set by a successful load callback and cleared only by onInvalidate; show leaves it in place.
     */
    private TTRewardVideoAd _rewardedVideo = null;
    private String          _codeId = null;

    //
    // BaseAd implementation
    //
    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity activity, @NonNull AdData adData) throws Exception {
        // Initializes with the credentials setCredentials has stored; does nothing before that.
        PangolinAudienceAdAdapter.getInstance().initializeSdkIfRequired(activity);
        // Returns false whether or not initialization ran on this call.
        return false;
    }

    @NonNull
    protected String getAdNetworkId() {
        // Empty until load has read an id from the extras.
        if (_codeId == null) {
            return "";
        }
        return _codeId;
    }

    @Nullable
    @Override
    protected LifecycleListener getLifecycleListener() {
        return lifecycleListener;
    }

    /**
     * True from a successful load until onInvalidate, including after the ad has been shown, since
     * show keeps the reference.
     */
    protected boolean hasVideoAvailable() {
        return _rewardedVideo != null;
    }

    @Override
    protected void load(@NonNull Context context, @NonNull AdData adData) throws Exception {
        // The main activity is passed instead of the context argument; it only matters if this
        // call is the one that creates the cached TTAdNative.
        TTAdNative        adNative = PangolinAudienceAdAdapter.getInstance().getAdNative(MoPubUtils.getMainActivity());

        // Null means the SDK was not initialized and nothing was cached, so the load fails as a
        // configuration error.
        if (adNative == null) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            }
            return ;
        }

        // A missing or empty id fails as SERVER_ERROR before any request is made.
        _codeId = adData.getExtras().get(CODE_ID_KEY);
        if (_codeId == null || _codeId.isEmpty()) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadFailed(MoPubErrorCode.SERVER_ERROR);
            }
            return ;
        }

        // The display size in pixels becomes the accepted image size, e.g. 1080 by 1920 gives
        // setImageAcceptedSize(1080, 1920).
        Point screenSize = PangolinAudienceAdAdapter.getScreenSize();

        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(_codeId)
            .setImageAcceptedSize(screenSize.x, screenSize.y)
            .build();

        // The result comes back on this object through onRewardVideoAdLoad or onError.
        adNative.loadRewardVideoAd(adSlot, this);
    }

    @Override
    protected void show() {
        if (_rewardedVideo == null) {
            // Showing without a loaded ad is logged and reported as a NETWORK_NO_FILL show
            // failure.
            MoPubLog.log(MoPubLog.AdapterLogEvent.SHOW_FAILED, PangolinAudienceAdAdapter.NETWORK_NAME, MoPubErrorCode.NETWORK_NO_FILL);
            if (mInteractionListener != null) {
                mInteractionListener.onAdFailed(MoPubErrorCode.NETWORK_NO_FILL);
            }
            return;
        }

        // Registered before playback so the interaction callbacks reach this adapter.
        _rewardedVideo.setRewardAdInteractionListener(this);
        _rewardedVideo.showRewardVideoAd(MoPubUtils.getMainActivity());
    }

    @Override
    protected void onInvalidate() {
        if (_rewardedVideo == null) {
            return ;
        }

        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, PangolinAudienceAdAdapter.NETWORK_NAME, "Performing cleanup tasks...");
        // Only the reference is dropped; no SDK call is made.
        _rewardedVideo = null;
    }

    //
    // TTRewardVideoAd.RewardAdInteractionListener implementation
    //
    @Override
    public void onAdShow() {
        if (mInteractionListener == null) {
            return ;
        }

        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, PangolinAudienceAdAdapter.NETWORK_NAME, "rewarded video show");
        // An SDK show event counts as both shown and impression.
        mInteractionListener.onAdShown();
        mInteractionListener.onAdImpression();
    }

    @Override
    public void onAdVideoBarClick() {
        if (mInteractionListener == null) {
            return ;
        }

        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, PangolinAudienceAdAdapter.NETWORK_NAME, "rewarded video clicked");
        mInteractionListener.onAdClicked();
    }

    @Override
    public void onAdClose() {
        if (mInteractionListener == null) {
            return ;
        }

        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, PangolinAudienceAdAdapter.NETWORK_NAME, "rewarded video closed");
        mInteractionListener.onAdDismissed();
    }

    @Override
    public void onVideoComplete() {
        if (mInteractionListener == null) {
            return ;
        }

        // Each completion grants a success reward with an empty label and amount 0, whatever the
        // SDK's reward verification reports.
        mInteractionListener.onAdComplete(MoPubReward.success("", 0));
    }

    @Override
    public void onVideoError() {
        if (mInteractionListener == null) {
            return ;
        }

        // A playback error becomes an UNSPECIFIED ad failure on the interaction listener rather
        // than a load failure.
        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, PangolinAudienceAdAdapter.NETWORK_NAME, "rewarded video error");
        // There is no way to pass error code from the Pangolin SDK at this point.
        mInteractionListener.onAdFailed(MoPubErrorCode.UNSPECIFIED);
    }

    /**
     * The verification flag, amount and name are not read, so the reward sent on completion does
     * not depend on them.
     */
    @Override
    public void onRewardVerify(
        boolean rewardVerify,
        int rewardAmount,
        String rewardName
    ) {
        // no event needs to be sent to whom it may concern
    }

    @Override
    public void onSkippedVideo() {
        // no event needs to be sent to whom it may concern
    }

    //
    // TTAdNative.RewardVideoAdListener implementation
    //
    @Override
    public void onError(int code, String message) {
        // Every code maps to UNSPECIFIED; the SDK message only reaches the log.
        MoPubErrorCode moPubErrorCode = PangolinAudienceAdAdapter.mapErrorCode(code);

        MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED,
                     PangolinAudienceAdAdapter.NETWORK_NAME,
                     "Loading Rewarded Video creative encountered an error: "
                     + moPubErrorCode.toString()
                     + ", error message: "
                     + message);

        if (mLoadListener != null) {
            mLoadListener.onAdLoadFailed(moPubErrorCode);
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // A null ad is reported as no fill.
        if (ad == null) {
            MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, PangolinAudienceAdAdapter.NETWORK_NAME);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
            }
            return ;
        }

        MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_SUCCESS, PangolinAudienceAdAdapter.NETWORK_NAME);
        // Stored before onAdLoaded so that a show triggered from within that callback finds the
        // ad.
        _rewardedVideo = ad;
        if (mLoadListener != null) {
            mLoadListener.onAdLoaded();
        }
    }

    /**
     * The ad counts as loaded at onRewardVideoAdLoad, without waiting for caching.
     */
    @Override
    public void onRewardVideoCached() {
    }
}

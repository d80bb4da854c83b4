/*
 * Runs MoPub interstitials on the ad SDK's full-screen video ads. load takes the shared
 * TTAdNative, reads codeId from the ad extras, sizes an AdSlot to the screen and requests an ad.
 * The SDK answers on this object through onFullScreenVideoAdLoad or onError, which report to
 * mLoadListener. show attaches this object as the interaction listener, plays the ad on the main
 * activity and drops its reference. The SDK's show, click and close events are then forwarded to
 * mInteractionListener. A load must succeed before show has anything to display.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lllibset.LLMoPubManager.MoPubUtils;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;

public class PangolinAudienceAdInterstitialAdapter extends BaseAd implements
    TTAdNative.FullScreenVideoAdListener,
    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
{
    /**
     * Key under which load expects the ad unit id in the ad data extras.
     */
    private static final String CODE_ID_KEY = "codeId";

    /**
     * Every callback is empty, so activity lifecycle events trigger nothing; one static instance
     * serves all interstitials.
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
     * Set only by a successful load callback and cleared by show and onInvalidate, so a loaded ad
     * is held until it is shown or invalidated.
     */
    private TTFullScreenVideoAd _interstitial = null;
    private String              _codeId = null;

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

    @Override
    protected void load(@NonNull Context context, @NonNull AdData adData) throws Exception {
        // Only the context of the call that first creates the shared TTAdNative matters; later
        // contexts go unused because that object is cached.
        TTAdNative adNative = PangolinAudienceAdAdapter.getInstance().getAdNative(context);

        // Null means the SDK was not initialized and no TTAdNative was cached earlier; this is
        // reported as a configuration error.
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

        // The main activity's display size in pixels becomes the accepted image size, e.g. a 1080
        // by 1920 screen gives setImageAcceptedSize(1080, 1920).
        Point screenSize = PangolinAudienceAdAdapter.getScreenSize();

        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(this._codeId)
            .setImageAcceptedSize(screenSize.x, screenSize.y)
            .build();
        // The result arrives later on this object through onFullScreenVideoAdLoad or onError.
        adNative.loadFullScreenVideoAd(adSlot, this);
    }

    @Override
    protected void show() {
        // Without a loaded ad nothing is shown and no failure is reported to the interaction
        // listener.
        if (_interstitial == null) {
            return ;
        }

        // Registered before showing so the show, click and close callbacks come back to this
        // adapter.
        _interstitial.setFullScreenVideoAdInteractionListener(this);
        _interstitial.showFullScreenVideoAd(MoPubUtils.getMainActivity());

        // A loaded ad is shown only once.
        _interstitial = null;
    }

    @Override
    protected void onInvalidate() {
        // Only drops the reference; no SDK call is made.
        if (_interstitial == null) {
            return ;
        }

        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, PangolinAudienceAdAdapter.NETWORK_NAME, "Performing cleanup tasks...");
        _interstitial = null;
    }

    //
    // TTFullScreenVideoAd.FullScreenVideoAdInteractionListener implementation
    //

    @Override
    public void onAdShow() {
        // Each SDK show event is forwarded as both a shown and an impression event.
        if (mInteractionListener == null) {
            return ;
        }

        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, PangolinAudienceAdAdapter.NETWORK_NAME, "interstitial show");
        mInteractionListener.onAdShown();
        mInteractionListener.onAdImpression();
    }

    @Override
    public void onAdVideoBarClick() {
        if (mInteractionListener == null) {
            return ;
        }

        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, PangolinAudienceAdAdapter.NETWORK_NAME, "interstitial clicked");
        mInteractionListener.onAdClicked();
    }

    @Override
    public void onAdClose() {
        if (mInteractionListener == null) {
            return ;
        }

        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, PangolinAudienceAdAdapter.NETWORK_NAME, "interstitial closed");
        mInteractionListener.onAdDismissed();
    }

    @Override
    public void onVideoComplete() {
        // no event needs to be sent to whom it may concern
    }

    @Override
    public void onSkippedVideo() {
        // no event needs to be sent to whom it may concern
    }

    //
    // TTAdNative.FullScreenVideoAdListener implementation
    //
    @Override
    public void onError(int code, String message) {
        // mapErrorCode turns every code into UNSPECIFIED; the SDK message only reaches the log.
        MoPubErrorCode moPubErrorCode = PangolinAudienceAdAdapter.mapErrorCode(code);

        MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED,
                     PangolinAudienceAdAdapter.NETWORK_NAME,
                     "Loading Full Video creative encountered an error: "
                     + moPubErrorCode.toString()
                     + ", error message: "
                     + message);

        if (mLoadListener != null) {
            mLoadListener.onAdLoadFailed(moPubErrorCode);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // A null ad is treated as no fill.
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
        _interstitial = ad;
        if (mLoadListener != null) {
            mLoadListener.onAdLoaded();
        }
    }

    /**
     * Caching is not waited for: the ad counts as loaded as soon as onFullScreenVideoAdLoad
     * delivers it.
     */
    @Override
    public void onFullScreenVideoCached() {
    }
}

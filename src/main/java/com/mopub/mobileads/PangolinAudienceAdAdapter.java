/*
 * Keeps the process-wide state for the ad SDK. One lazily created instance holds the app
 * credentials, an initialization flag and a cached TTAdNative. Callers store credentials with
 * setCredentials first. initializeSdkIfRequired then builds a TTAdConfig from them and runs
 * TTAdSdk.init once. Until the flag is set, getAdManager and getAdNative return null. Static
 * helpers turn SDK error codes into MoPub codes and read the main activity's display size for ad
 * slots.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lllibset.LLMoPubManager.MoPubUtils;

import java.util.concurrent.atomic.AtomicBoolean;

final class PangolinAudienceAdAdapter
{
    /**
     * Reported as the MoPub network name and passed as the adapter name in the adapters' log
     * calls.
     */
    public static final String NETWORK_NAME = "tiktok";
    public static final String ADAPTER_VERSION = "2.0";

    private static final String TAG = PangolinAudienceAdAdapter.class.getSimpleName();
    private static PangolinAudienceAdAdapter _instance;
    /**
     * Atomic so that compareAndSet lets only one caller go on to TTAdSdk.init; it reads true from
     * the moment init starts, not only after init returns.
     */
    private AtomicBoolean _isInitialized = new AtomicBoolean(false);
    /**
     * Created once from the context of the first successful getAdNative call and reused
     * afterwards; contexts passed in later calls are ignored.
     */
    private TTAdNative   _adNative = null;
    private String       _appId;
    private String       _appName;

    private boolean assertInitialized()
    {
        if (_isInitialized.get()) {
            return true;
        }

        Log.e(TAG, "getAdManager: SDK is not initialized.");
        return false;
    }

    @NonNull
    static public PangolinAudienceAdAdapter getInstance()
    {
        // Created on the first call and kept in a static field for the life of the process.
        if (null == _instance) {
            _instance = new PangolinAudienceAdAdapter();
        }

        return _instance;
    }

    @NonNull
    static public MoPubErrorCode mapErrorCode(int code)
    {
        // The code argument is not examined, so every SDK error maps to UNSPECIFIED.
        return MoPubErrorCode.UNSPECIFIED;
    }

    @NonNull
    static public Point getScreenSize()
    {
        final Display display = MoPubUtils.getMainActivity().getWindowManager().getDefaultDisplay();
        Point outSize = new Point();

        // Fills outSize with the display's width and height in pixels, e.g. x=1080, y=1920 on a
        // portrait 1080 by 1920 screen.
        display.getSize(outSize);
        return outSize;
    }

    @Nullable
    public TTAdManager getAdManager() {
        if (assertInitialized()) {
            return TTAdSdk.getAdManager();
        }
        return null;
    }

    @Nullable
    public TTAdNative getAdNative(@NonNull Context context) {
        // A cached instance is returned without checking the initialization flag.
        if (_adNative != null) {
            return _adNative;
        }

        if (assertInitialized()) {
            _adNative = TTAdSdk.getAdManager().createAdNative(context);
            return _adNative;
        }
        return null;
    }

    @NonNull
    public String getVersion() {
        String version = TTAdSdk.getAdManager().getSDKVersion();
        // A null version is replaced by an empty string so the method keeps its non-null contract.
        if (null == version) {
            version = "";
            Log.e(TAG, "getVersion: Unable to get version due the SDK is not initialized yet.");
        }
        return version;
    }

    /**
     * Does nothing until setCredentials has run. Credentials set after the first successful call are
     * never applied.
     */
    public void initializeSdkIfRequired(@NonNull final Context context) {
        // The flag flips before TTAdSdk.init runs, so later callers return at once. It is cleared
        // again if init throws, so a later call retries.
        if (null == this._appId || !_isInitialized.compareAndSet(false, true)) {
            return;
        }

        TTAdConfig config = new TTAdConfig.Builder()
            .appId(this._appId)
            .appName(this._appName)
            .useTextureView(false) // Use TextureView control video playback
            .debug(false)
            .supportMultiProcess(false) // whether support multiple processes
            .build();
        try {
            TTAdSdk.init(context, config);
        } catch (RuntimeException e) {
            // Rethrowing lets initializeNetwork catch the failure and report a configuration
            // error.
            _isInitialized.set(false);
            throw e;
        }
    }

    public boolean isInitialized() {
        return _isInitialized.get();
    }

    /**
     * Only stores the values; they take effect on the next initializeSdkIfRequired call that gets
     * past the flag.
     */
    public void setCredentials(@NonNull String appId, @NonNull String appName) {
        this._appId = appId;
        this._appName = appName;
    }
}

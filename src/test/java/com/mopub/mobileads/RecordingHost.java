package com.mopub.mobileads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lllibset.LLMoPubManager.MoPubUtils;
import com.mopub.common.MoPubReward;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Does MoPub's part for the tests and the example: starts the app, sets an ad's listeners as the
 * host does, and records every callback that reaches them.
 */
final class RecordingHost implements AdLifecycleListener.LoadListener, AdLifecycleListener.InteractionListener
{
    final List<String> events = new ArrayList<>();
    MoPubReward        reward;

    /**
     * Forgets the SDK started by an earlier test of this JVM, then builds the main activity and hands
     * it to the app's helper, as the app does when it starts.
     */
    static Activity startApp() throws ReflectiveOperationException {
        for (Field field : new Field[] { PangolinAudienceAdAdapter.class.getDeclaredField("_instance"),
                                         TTAdSdk.class.getDeclaredField("_config") }) {
            field.setAccessible(true);
            field.set(null, null);
        }

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MoPubUtils.setMainActivity(activity);
        return activity;
    }

    /**
     * Starts the network as MoPub does before it loads an ad.
     */
    static void startNetwork(Activity activity) {
        new PangolinAudienceAdAdapterConfiguration().initializeNetwork(activity, Map.of("appKey", "5001"), (clazz, code) -> { });
    }

    <T extends BaseAd> T join(T ad) {
        ad.mLoadListener = this;
        ad.mInteractionListener = this;
        return ad;
    }

    @Override
    public void onAdLoaded() {
        events.add("loaded");
    }

    @Override
    public void onAdLoadFailed(MoPubErrorCode errorCode) {
        events.add("load failed " + errorCode);
    }

    @Override
    public void onAdShown() {
        events.add("shown");
    }

    @Override
    public void onAdImpression() {
        events.add("impression");
    }

    @Override
    public void onAdClicked() {
        events.add("clicked");
    }

    @Override
    public void onAdDismissed() {
        events.add("dismissed");
    }

    @Override
    public void onAdFailed(MoPubErrorCode errorCode) {
        events.add("failed " + errorCode);
    }

    @Override
    public void onAdComplete(MoPubReward reward) {
        this.reward = reward;
        events.add("complete");
    }
}

/*
 * Runs the interstitial and rewarded adapters end to end under Robolectric, standing in for MoPub
 * with a RecordingHost. The network is started first with the appKey and appName system
 * properties, then each ad is checked, loaded, shown and invalidated with the codeId property.
 * Every callback lands in the host's shared event list, and print empties that list after each
 * step, so each printed line holds only that step's callbacks. The order is needed: the adapter
 * tests expect a load made before the network has started to fail with ADAPTER_CONFIGURATION_ERROR
 * and send no request.
 */
package com.mopub.mobileads;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The start: does MoPub's part for the three classes, with the appKey, appName and codeId given on
 * the command line (see README.md), and prints what they report. It checks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PangolinAdapterExample
{
    /**
     * One host is joined to both ads, so their callbacks share one list and one reward field.
     */
    private final RecordingHost _host = new RecordingHost();

    /**
     * Prints and then clears the events since the last call, e.g. "interstitial load -> [loaded]"
     * after a successful load.
     */
    private void print(String step) {
        System.out.println(step + " -> " + _host.events);
        _host.events.clear();
    }

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output, including the SDK's start line and each ad request line,
        // to standard out alongside the printed steps.
        ShadowLog.stream = System.out;
        // Clears the adapter singleton and SDK config left by any earlier test in this JVM, then
        // registers the activity as the main activity.
        Activity activity = RecordingHost.startApp();

        Map<String, String> configuration = new HashMap<>();
        // A property that is not passed gives null here, which the configuration test expects to
        // end in ADAPTER_CONFIGURATION_ERROR with no SDK start.
        configuration.put("appKey", System.getProperty("appKey"));
        configuration.put("appName", System.getProperty("appName"));
        PangolinAudienceAdAdapterConfiguration adapterConfiguration = new PangolinAudienceAdAdapterConfiguration();
        adapterConfiguration.initializeNetwork(activity, configuration,
            (clazz, code) -> _host.events.add(clazz.getSimpleName() + " " + code));
        print("initializeNetwork");
        System.out.println("network " + adapterConfiguration.getMoPubNetworkName()
                           + ", adapter " + adapterConfiguration.getAdapterVersion()
                           + ", SDK " + adapterConfiguration.getNetworkSdkVersion());

        Map<String, String> extras = new HashMap<>();
        extras.put("codeId", System.getProperty("codeId"));
        AdData adData = new AdData(extras);

        PangolinAudienceAdInterstitialAdapter interstitial = _host.join(new PangolinAudienceAdInterstitialAdapter());
        interstitial.checkAndInitializeSdk(activity, adData);
        interstitial.load(activity, adData);
        print("interstitial load");
        interstitial.show();
        print("interstitial show");
        interstitial.onInvalidate();

        PangolinAudienceAdRewardedVideoAdapter rewarded = _host.join(new PangolinAudienceAdRewardedVideoAdapter());
        rewarded.checkAndInitializeSdk(activity, adData);
        rewarded.load(activity, adData);
        print("rewarded load");
        System.out.println("hasVideoAvailable " + rewarded.hasVideoAvailable());
        rewarded.show();
        print("rewarded show");
        // The reward is set only by onAdComplete, so it stays null when the rewarded show does not
        // complete.
        if (_host.reward != null) {
            System.out.println("reward '" + _host.reward.getLabel() + "' x " + _host.reward.getAmount());
        }
        rewarded.onInvalidate();
        System.out.println("after onInvalidate, hasVideoAvailable " + rewarded.hasVideoAvailable());
    }
}

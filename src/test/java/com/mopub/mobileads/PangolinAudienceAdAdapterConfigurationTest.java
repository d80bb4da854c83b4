/*
 * Tests how the adapter configuration starts the SDK and reports the outcome. Each
 * initializeNetwork call passes its result to a listener that records "class code" strings in
 * _results. SDK starts are read back from the "TTAdSdk" log tag, which gets one line per start.
 * setUp resets the adapter singleton and the SDK config, so a start in one test cannot hide a
 * start in the next. The cases cover a repeated start, the reported versions, missing or empty
 * credentials, the default app name, and a start that throws and is then retried.
 */
package com.mopub.mobileads;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PangolinAudienceAdAdapterConfigurationTest
{
    private final PangolinAudienceAdAdapterConfiguration _configuration = new PangolinAudienceAdAdapterConfiguration();
    private final List<String> _results = new ArrayList<>();
    private Activity _activity;

    @Before
    public void setUp() throws Exception {
        _activity = RecordingHost.startApp();
    }

    /**
     * Uses the test's activity and records every reported code, so each call adds exactly one
     * entry to _results.
     */
    private void initialize(Map<String, String> configuration) {
        _configuration.initializeNetwork(_activity, configuration,
            (clazz, code) -> _results.add(clazz.getSimpleName() + " " + code));
    }

    private static Map<String, String> credentials(String appKey, String appName) {
        Map<String, String> configuration = new HashMap<>();
        configuration.put("appKey", appKey);
        configuration.put("appName", appName);
        return configuration;
    }

    /** The SDK's start log lines: one a start. */
    private static List<String> sdkStarts() {
        List<String> starts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TTAdSdk")) {
            starts.add(item.msg);
        }
        return starts;
    }

    @Test
    public void initializeNetworkStartsTheSdkOnceWithTheCredentials() {
        initialize(credentials("5001", "Demo"));
        // The second call uses other credentials, yet only the first start appears in the log, so
        // once the SDK is running it is not started again, even though both calls report success.
        initialize(credentials("5002", "Other"));

        assertEquals(List.of("PangolinAudienceAdAdapterConfiguration ADAPTER_INITIALIZATION_SUCCESS",
                             "PangolinAudienceAdAdapterConfiguration ADAPTER_INITIALIZATION_SUCCESS"), _results);
        assertEquals(List.of("started in " + _activity.getPackageName() + " for app id 5001, app name Demo"), sdkStarts());
    }

    @Test
    public void describesTheNetworkWithTheSdkVersionOnceStarted() {
        // The SDK manager reports null as its version before a start, but the configuration is
        // expected to give the empty string instead.
        assertEquals("", _configuration.getNetworkSdkVersion());

        initialize(credentials("5001", "Demo"));

        assertEquals("1.0-stand-in", _configuration.getNetworkSdkVersion());
        assertEquals("tiktok", _configuration.getMoPubNetworkName());
        assertEquals("2.0", _configuration.getAdapterVersion());
        assertNull(_configuration.getBiddingToken(_activity));
    }

    @Test
    public void noConfigurationOrAppKeyIsAConfigurationErrorAndNoStart() {
        // Null, empty and empty-key configurations each report a configuration error, and the
        // singleton stays not initialized.
        initialize(null);
        initialize(new HashMap<>());
        initialize(credentials("", "Demo"));

        assertEquals(List.of("PangolinAudienceAdAdapterConfiguration ADAPTER_CONFIGURATION_ERROR",
                             "PangolinAudienceAdAdapterConfiguration ADAPTER_CONFIGURATION_ERROR",
                             "PangolinAudienceAdAdapterConfiguration ADAPTER_CONFIGURATION_ERROR"), _results);
        assertFalse(PangolinAudienceAdAdapter.getInstance().isInitialized());
    }

    @Test
    public void noAppNameStartsWithTheDefaultName() {
        // With no appName, the start line shows "The Game" as the app name.
        initialize(credentials("5001", null));

        assertEquals(List.of("PangolinAudienceAdAdapterConfiguration ADAPTER_INITIALIZATION_SUCCESS"), _results);
        assertEquals(List.of("started in " + _activity.getPackageName() + " for app id 5001, app name The Game"), sdkStarts());
    }

    @Test
    public void aStartThatThrowsIsAConfigurationErrorAndIsRetried() {
        // The SDK cannot start without a context.
        _configuration.initializeNetwork(null, credentials("5001", "Demo"),
            (clazz, code) -> _results.add(clazz.getSimpleName() + " " + code));
        // TTAdSdk.init calls getPackageName on the null context and throws, which is reported as a
        // configuration error. The retry must still start the SDK, so the failed attempt must not
        // leave it marked as started.
        initialize(credentials("5001", "Demo"));

        assertEquals(List.of("PangolinAudienceAdAdapterConfiguration ADAPTER_CONFIGURATION_ERROR",
                             "PangolinAudienceAdAdapterConfiguration ADAPTER_INITIALIZATION_SUCCESS"), _results);
        assertEquals(List.of("started in " + _activity.getPackageName() + " for app id 5001, app name Demo"), sdkStarts());
    }
}

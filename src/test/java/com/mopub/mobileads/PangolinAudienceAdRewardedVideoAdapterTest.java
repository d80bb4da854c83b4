/*
 * Tests how the rewarded adapter turns SDK loader and ad callbacks into host events, the reward
 * and availability. The qualifiers give a 360x640dp display at mdpi density, so the request is
 * expected to ask for 360x640 images. Failures are split into those at load time and those at show
 * time.
 */
package com.mopub.mobileads;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class PangolinAudienceAdRewardedVideoAdapterTest
{
    private final RecordingHost _host = new RecordingHost();
    private final PangolinAudienceAdRewardedVideoAdapter _adapter = _host.join(new PangolinAudienceAdRewardedVideoAdapter());
    private Activity _activity;

    @Before
    public void setUp() throws Exception {
        _activity = RecordingHost.startApp();
    }

    @Test
    public void loadsShowsAndRewardsOnCompletion() throws Exception {
        AdData adData = new AdData(Map.of("codeId", "902"));

        RecordingHost.startNetwork(_activity);
        _adapter.checkAndInitializeSdk(_activity, adData);
        _adapter.load(_activity, adData);
        // A successful load makes a video available before any show.
        assertTrue(_adapter.hasVideoAvailable());
        assertEquals("reward video requested: code id 902, images 360x640",
                     ShadowLog.getLogsForTag("TTAdNative").get(0).msg);

        // Showing plays through: shown and impression, then complete with the reward, then
        // dismissed. A later bar click adds clicked.
        _adapter.show();
        _adapter.onAdVideoBarClick();
        assertEquals(List.of("loaded", "shown", "impression", "complete", "dismissed", "clicked"), _host.events);
        // The ad verifies with amount 0 and an empty name, and these pass into the reward
        // unchanged.
        assertEquals("", _host.reward.getLabel());
        assertEquals(0, _host.reward.getAmount());

        // Invalidating drops the loaded ad, so no video remains available.
        _adapter.onInvalidate();
        assertFalse(_adapter.hasVideoAvailable());
    }

    @Test
    public void loadFailures() throws Exception {
        // Not started before the network has the credentials: no request is made.
        _adapter.checkAndInitializeSdk(_activity, new AdData(Map.of()));
        // The failure cases map as in the interstitial test: no network start gives
        // ADAPTER_CONFIGURATION_ERROR, a missing codeId gives SERVER_ERROR, an SDK error gives
        // UNSPECIFIED and a null ad gives NO_FILL.
        _adapter.load(_activity, new AdData(Map.of("codeId", "902")));
        RecordingHost.startNetwork(_activity);
        _adapter.checkAndInitializeSdk(_activity, new AdData(Map.of()));
        _adapter.load(_activity, new AdData(Map.of()));
        _adapter.onError(40001, "no ad");
        _adapter.onRewardVideoAdLoad(null);

        assertEquals(List.of("load failed ADAPTER_CONFIGURATION_ERROR", "load failed SERVER_ERROR",
                             "load failed UNSPECIFIED", "load failed NO_FILL"), _host.events);
        assertFalse(_adapter.hasVideoAvailable());
    }

    @Test
    public void showFailures() throws Exception {
        // A show with nothing loaded fails with NETWORK_NO_FILL. A video error reports UNSPECIFIED
        // through onAdFailed, not through the load listener.
        _adapter.show();
        _adapter.onVideoError();

        assertEquals(List.of("failed NETWORK_NO_FILL", "failed UNSPECIFIED"), _host.events);
    }
}

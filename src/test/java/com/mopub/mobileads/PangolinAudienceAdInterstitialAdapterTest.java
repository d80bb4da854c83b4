/*
 * Tests how the interstitial adapter turns SDK loader and ad callbacks into host events recorded
 * by RecordingHost. The qualifiers give a 360x640dp display at mdpi density, where 1dp is 1px, so
 * the requested image size is expected to be 360x640. Requests are read back from the "TTAdNative"
 * log tag.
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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class PangolinAudienceAdInterstitialAdapterTest
{
    private final RecordingHost _host = new RecordingHost();
    /**
     * Field initializers run before setUp, which is fine because join only sets the ad's two
     * listeners.
     */
    private final PangolinAudienceAdInterstitialAdapter _adapter = _host.join(new PangolinAudienceAdInterstitialAdapter());
    private Activity _activity;

    @Before
    public void setUp() throws Exception {
        _activity = RecordingHost.startApp();
    }

    @Test
    public void loadsTheCodeIdAndShowsItOncePerLoad() throws Exception {
        AdData adData = new AdData(Map.of("codeId", "901"));

        // The network must be started before the load, or the load fails with
        // ADAPTER_CONFIGURATION_ERROR.
        RecordingHost.startNetwork(_activity);
        _adapter.checkAndInitializeSdk(_activity, adData);
        _adapter.load(_activity, adData);
        assertEquals(List.of("loaded"), _host.events);
        assertEquals("901", _adapter.getAdNetworkId());
        assertEquals("full-screen video requested: code id 901, images 360x640",
                     ShadowLog.getLogsForTag("TTAdNative").get(0).msg);

        // The first show plays through, mapping the ad's show to shown plus impression and its
        // close to dismissed. A bar click gives clicked, and the second show adds nothing, so each
        // load allows one show.
        _adapter.show();
        _adapter.onAdVideoBarClick();
        _adapter.show();
        assertEquals(List.of("loaded", "shown", "impression", "dismissed", "clicked"), _host.events);
    }

    @Test
    public void loadFailures() throws Exception {
        // Not started before the network has the credentials: no request is made.
        _adapter.checkAndInitializeSdk(_activity, new AdData(Map.of()));
        // A load before the network starts gives ADAPTER_CONFIGURATION_ERROR.
        _adapter.load(_activity, new AdData(Map.of("codeId", "901")));
        RecordingHost.startNetwork(_activity);
        _adapter.checkAndInitializeSdk(_activity, new AdData(Map.of()));
        // A load without codeId gives SERVER_ERROR.
        _adapter.load(_activity, new AdData(Map.of()));
        // An SDK error gives UNSPECIFIED, a null loaded ad gives NO_FILL, and a show with no ad
        // records nothing.
        _adapter.onError(40001, "no ad");
        _adapter.onFullScreenVideoAdLoad(null);
        _adapter.show();

        assertEquals(List.of("load failed ADAPTER_CONFIGURATION_ERROR", "load failed SERVER_ERROR",
                             "load failed UNSPECIFIED", "load failed NO_FILL"),
                     _host.events);
        // None of these cases reaches the loader, so no request line is logged.
        assertEquals(List.of(), ShadowLog.getLogsForTag("TTAdNative"));
    }
}

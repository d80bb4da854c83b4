/*
 * Connects the ad SDK to MoPub's adapter configuration by reporting the network name and versions
 * and turning the server configuration map into SDK initialization. initializeNetwork checks the
 * map, requires a non-empty appKey and defaults a missing appName. It stores both on the shared
 * PangolinAudienceAdAdapter and starts initialization. Then it calls the listener once with
 * success or ADAPTER_CONFIGURATION_ERROR.
 */
package com.mopub.mobileads;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.BaseAdapterConfiguration;
import com.mopub.common.OnNetworkInitializationFinishedListener;
import com.mopub.common.logging.MoPubLog;

import java.util.Map;

public class PangolinAudienceAdAdapterConfiguration extends BaseAdapterConfiguration {
    @NonNull
    @Override
    public String getMoPubNetworkName() {
        return PangolinAudienceAdAdapter.NETWORK_NAME;
    }

    @NonNull
    @Override
    public String getNetworkSdkVersion() {
        // Returns an empty string while the SDK reports no version.
        return PangolinAudienceAdAdapter.getInstance().getVersion();
    }

    @Nullable
    @Override
    public String getBiddingToken(@NonNull Context context) {
        // No bidding token is supplied.
        return null;
    }

    @NonNull
    @Override
    public String getAdapterVersion() {
        return PangolinAudienceAdAdapter.ADAPTER_VERSION;
    }

    @Override
    public void initializeNetwork(@NonNull Context context, @Nullable Map<String, String> configuration, @NonNull OnNetworkInitializationFinishedListener listener) {
        // Stays true unless storing the credentials or initializing throws.
        boolean status = true;

        if (configuration == null) {
            MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM,
                         PangolinAudienceAdAdapter.NETWORK_NAME,
                         "Missing configuration to initialize adapter");
            listener.onNetworkInitializationFinished(PangolinAudienceAdAdapterConfiguration.class, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return ;
        }

        // The appKey value is the one handed to the SDK as its app id.
        String appKey = configuration.get("appKey");
        String appName = configuration.get("appName");

        if (appKey == null || appKey.isEmpty()) {
            MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM,
                         PangolinAudienceAdAdapter.NETWORK_NAME,
                         "Missing appKey");
            listener.onNetworkInitializationFinished(PangolinAudienceAdAdapterConfiguration.class, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return ;
        }

        if (appName == null || appName.isEmpty()) {
            MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM,
                         PangolinAudienceAdAdapter.NETWORK_NAME,
                         "Missing appName. A default name will be used.");
            // A missing or empty name falls back to this fixed name, and initialization still
            // proceeds.
            appName = "The Game";
        }

        // Locking on the class keeps two concurrent initializeNetwork calls from interleaving
        // their setCredentials and init steps.
        synchronized (PangolinAudienceAdAdapterConfiguration.class) {
            try {
                PangolinAudienceAdAdapter adapter = PangolinAudienceAdAdapter.getInstance();

                adapter.setCredentials(appKey, appName);
                // When the SDK is already initialized this returns at once, so the new credentials
                // are stored but not applied and success is still reported.
                adapter.initializeSdkIfRequired(context);
            } catch (Exception e) {
                MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM_WITH_THROWABLE,
                             "Initializing has encountered an exception.", e);
                status = false;
            }
        }

        listener.onNetworkInitializationFinished(PangolinAudienceAdAdapterConfiguration.class,
                                                 status ? MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS :
                                                          MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
    }
}

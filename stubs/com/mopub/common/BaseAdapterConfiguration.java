// Stand-in for the MoPub SDK (the host): the base class of a network's configuration.
package com.mopub.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public abstract class BaseAdapterConfiguration
{
    @NonNull
    public abstract String getMoPubNetworkName();

    @NonNull
    public abstract String getNetworkSdkVersion();

    @Nullable
    public abstract String getBiddingToken(@NonNull Context context);

    @NonNull
    public abstract String getAdapterVersion();

    public abstract void initializeNetwork(@NonNull Context context, @Nullable Map<String, String> configuration, @NonNull OnNetworkInitializationFinishedListener listener);
}

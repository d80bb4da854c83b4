// Stand-in for the MoPub SDK (the host): the base class of the ads that MoPub loads by class name.
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.LifecycleListener;

public abstract class BaseAd
{
    // Set by the host before it calls load and show.
    protected AdLifecycleListener.LoadListener        mLoadListener;
    protected AdLifecycleListener.InteractionListener mInteractionListener;

    protected abstract boolean checkAndInitializeSdk(@NonNull Activity activity, @NonNull AdData adData) throws Exception;

    protected abstract void load(@NonNull Context context, @NonNull AdData adData) throws Exception;

    protected abstract void show();

    protected abstract void onInvalidate();

    @Nullable
    protected abstract LifecycleListener getLifecycleListener();

    @NonNull
    protected abstract String getAdNetworkId();
}

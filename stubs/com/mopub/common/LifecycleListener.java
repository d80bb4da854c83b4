// Stand-in for the MoPub SDK (the host): the activity callbacks that the host passes on to an ad.
package com.mopub.common;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface LifecycleListener
{
    void onCreate(@NonNull Activity activity);

    void onStart(@NonNull Activity activity);

    void onPause(@NonNull Activity activity);

    void onResume(@NonNull Activity activity);

    void onRestart(@NonNull Activity activity);

    void onStop(@NonNull Activity activity);

    void onDestroy(@NonNull Activity activity);

    void onBackPressed(@NonNull Activity activity);
}

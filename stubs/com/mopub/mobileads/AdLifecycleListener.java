// Stand-in for the MoPub SDK (the host): the callbacks through which an ad reports to the host.
package com.mopub.mobileads;

import com.mopub.common.MoPubReward;

public interface AdLifecycleListener
{
    interface LoadListener
    {
        void onAdLoaded();

        void onAdLoadFailed(MoPubErrorCode errorCode);
    }

    interface InteractionListener
    {
        void onAdShown();

        void onAdImpression();

        void onAdClicked();

        void onAdDismissed();

        void onAdFailed(MoPubErrorCode errorCode);

        void onAdComplete(MoPubReward reward);
    }
}

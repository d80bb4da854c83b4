// Stand-in for the MoPub SDK (the host): the reward that a rewarded ad grants.
package com.mopub.common;

import androidx.annotation.NonNull;

public final class MoPubReward
{
    private final String _label;
    private final int    _amount;

    private MoPubReward(@NonNull String label, int amount) {
        _label = label;
        _amount = amount;
    }

    @NonNull
    public static MoPubReward success(@NonNull String label, int amount) {
        return new MoPubReward(label, amount);
    }

    @NonNull
    public String getLabel() {
        return _label;
    }

    public int getAmount() {
        return _amount;
    }
}

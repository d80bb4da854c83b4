// Stand-in for the MoPub SDK (the host): what the host hands an ad when it loads it.
package com.mopub.mobileads;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class AdData
{
    private final Map<String, String> _extras;

    public AdData(@NonNull Map<String, String> extras) {
        _extras = new HashMap<>(extras);
    }

    @NonNull
    public Map<String, String> getExtras() {
        return _extras;
    }
}

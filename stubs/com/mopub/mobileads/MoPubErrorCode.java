// Stand-in for the MoPub SDK (the host): the codes that the adapters report.
package com.mopub.mobileads;

public enum MoPubErrorCode
{
    ADAPTER_INITIALIZATION_SUCCESS,
    ADAPTER_CONFIGURATION_ERROR,
    SERVER_ERROR,
    UNSPECIFIED,
    NO_FILL,
    NETWORK_NO_FILL
}

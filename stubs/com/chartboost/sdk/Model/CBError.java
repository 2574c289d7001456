// Stand-in for the Chartboost SDK (ad services are not rebuilt): only the members the app calls.
package com.chartboost.sdk.Model;

public class CBError {

    public enum CBImpressionError {
        ACTIVITY_MISSING_IN_MANIFEST,
        ERROR_PLAYING_VIDEO,
        INCOMPATIBLE_API_VERSION,
        INTERNET_UNAVAILABLE,
        NETWORK_FAILURE,
        SESSION_NOT_STARTED
    }
}

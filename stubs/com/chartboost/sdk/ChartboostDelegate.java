// Stand-in for the Chartboost SDK (ad services are not rebuilt): only the members the app calls.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Does nothing by default; the app overrides what it reports.
 */
public abstract class ChartboostDelegate {
    public void didCacheRewardedVideo(String location) {}
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {}
    public void didDismissRewardedVideo(String location) {}
    public void didCloseRewardedVideo(String location) {}
    public void didClickRewardedVideo(String location) {}
    public void didCompleteRewardedVideo(String location, int reward) {}
    public void didDisplayRewardedVideo(String location) {}
    public void willDisplayVideo(String location) {}
    public void didCacheInPlay(String location) {}
    public void didFailToLoadInPlay(String location, CBError.CBImpressionError error) {}
}

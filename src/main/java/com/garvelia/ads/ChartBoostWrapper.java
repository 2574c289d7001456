/*
 * Adapts Chartboost rewarded video to Wrapper, using the fixed location Default for caching,
 * checking and showing. prepare reads the app id and signature, and init starts the SDK on the UI
 * thread with them. init also installs a delegate that turns cache, failure and completion
 * callbacks into GarveliaAds signals tagged with adId, while the other callbacks only log. fetch,
 * isAvailable and show call the SDK's static methods directly, and the lifecycle methods forward
 * the activity's start, resume, pause, stop and destroy. Each SDK call sits in a try block whose
 * exceptions are swallowed, so a failed call produces no signal.
 */
package com.garvelia.ads;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import org.haxe.extension.GarveliaAds;
import org.json.JSONException;
import org.json.JSONObject;

public class ChartBoostWrapper implements Wrapper{

    /**
     * Both fields are filled by prepare, which must run before init because startWithAppId reads
     * them inside the runnable.
     */
    public String appSignature = "";
    public String appId = "";

    /**
     * Set through setAdId and attached to every loaded, failed and watched signal the delegate
     * sends.
     */
    private String adId = "";

    private boolean isInitilized = false;

    @Override
    public void prepare(JSONObject jsonSettings){
        try{
            // A missing app_signature throws before app_id is read, leaving both fields at their
            // earlier values.
            appSignature = jsonSettings.getString("app_signature");
            appId = jsonSettings.getString("app_id");
        }
        catch(JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void init(Activity activity) {
        if(!isInitilized){
            // The flag is set before posting, so a second init is ignored even while the first
            // runnable is still waiting on the UI thread.
            isInitilized = true;
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // An exception here is swallowed, which leaves isInitilized true with no SDK
                    // session and no signal sent.
                    try{
                        Chartboost.startWithAppId(activity, appId, appSignature);
                        Chartboost.onCreate(activity);
                        // The delegate is installed after onCreate and before onStart and onResume
                        // below; the cache callbacks of later fetches go to it.
                        Chartboost.setDelegate(new ChartboostDelegate(){
                            @Override
                            public void didCacheRewardedVideo(String location){
                                // Each override calls the superclass first, keeping
                                // ChartboostDelegate's own handling before the logging and signals
                                // here.
                                super.didCacheRewardedVideo(location);
                                GarveliaAds.sendToStatus("ChartBoost didCacheRewardedVideo");
                                GarveliaAds.sendSignalLoaded(adId);
                            }

                            @Override
                            public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error){
                                super.didFailToLoadRewardedVideo(location, error);
                                // The branches differ only in the status text; an error outside
                                // them is logged with its value, and every failure ends in one
                                // failed signal.
                                if(error == CBError.CBImpressionError.ACTIVITY_MISSING_IN_MANIFEST){
                                    GarveliaAds.sendToStatus("ChartBoost didFailToLoadRewardedVideo ACTIVITY_MISSING_IN_MANIFEST");
                                }
                                else if(error == CBError.CBImpressionError.ERROR_PLAYING_VIDEO){
                                    GarveliaAds.sendToStatus("ChartBoost didFailToLoadRewardedVideo ERROR_PLAYING_VIDEO");
                                }
                                else if(error == CBError.CBImpressionError.INCOMPATIBLE_API_VERSION){
                                    GarveliaAds.sendToStatus("ChartBoost didFailToLoadRewardedVideo INCOMPATIBLE_API_VERSION");
                                }
                                else if(error == CBError.CBImpressionError.INTERNET_UNAVAILABLE){
                                    GarveliaAds.sendToStatus("ChartBoost didFailToLoadRewardedVideo INTERNET_UNAVAILABLE");
                                }
                                else if(error == CBError.CBImpressionError.NETWORK_FAILURE){
                                    GarveliaAds.sendToStatus("ChartBoost didFailToLoadRewardedVideo NETWORK_FAILURE");
                                }
                                else if(error == CBError.CBImpressionError.SESSION_NOT_STARTED){
                                    GarveliaAds.sendToStatus("ChartBoost didFailToLoadRewardedVideo SESSION_NOT_STARTED");
                                }
                                else{
                                    GarveliaAds.sendToStatus("ChartBoost didFailToLoadRewardedVideo UNKNOWN: " + error);
                                }
                                GarveliaAds.sendSignalFailed(adId);
                            }

                            @Override
                            public void didDismissRewardedVideo(String location){
                                // Dismiss, close, click and display only log; the reward outcome
                                // comes from didCompleteRewardedVideo alone, and no incomplete
                                // signal is sent here.
                                super.didDismissRewardedVideo(location);
                                GarveliaAds.sendToStatus("ChartBoost didDismissRewardedVideo");
                            }

                            @Override
                            public void didCloseRewardedVideo(String location){
                                super.didCloseRewardedVideo(location);
                                GarveliaAds.sendToStatus("ChartBoost didCloseRewardedVideo");
                            }

                            @Override
                            public void didClickRewardedVideo(String location){
                                super.didClickRewardedVideo(location);
                                GarveliaAds.sendToStatus("ChartBoost didClickRewardedVideo");
                            }

                            @Override
                            public void didCompleteRewardedVideo(String location, int reward){
                                // The reward amount only reaches the status text; the watched
                                // signal carries adId alone.
                                super.didCompleteRewardedVideo(location, reward);
                                GarveliaAds.sendToStatus("ChartBoost reward completed, reward " + reward);
                                GarveliaAds.sendSignalWatched(adId);
                            }

                            @Override
                            public void didDisplayRewardedVideo(String location){
                                super.didDisplayRewardedVideo(location);
                                GarveliaAds.sendToStatus("ChartBoost didDisplayRewardedVideo");
                            }

                            @Override
                            public void willDisplayVideo(String location){
                                super.willDisplayVideo(location);
                                GarveliaAds.sendToStatus("ChartBoost willDisplayVideo");
                            }

                            @Override
                            public void didCacheInPlay(String location){
                                // The in-play callbacks log and send no signals.
                                super.didCacheInPlay(location);
                                GarveliaAds.sendToStatus("ChartBoost didCacheInPlay");
                            }

                            @Override
                            public void didFailToLoadInPlay(String location, CBError.CBImpressionError error){
                                super.didFailToLoadInPlay(location, error);
                                GarveliaAds.sendToStatus("ChartBoost didFailToLoadInPlay: " + error);
                            }
                        });
                        // These are the same start and resume calls that onStart and onResume
                        // forward on later lifecycle events.
                        Chartboost.onStart(activity);
                        Chartboost.onResume(activity);
                    }
                    catch(Exception e){
                    }
                }
            });
        }
    }

    @Override
    public void fetch(Activity activity) {
        try{
            // The caching result arrives later through the delegate's cache or failure callback,
            // not from this call.
            Chartboost.cacheRewardedVideo("Default");
        }
        catch(Exception e){
        }
    }

    @Override
    public boolean isAvailable() {
        boolean available = false;
        try{
            // Stays false when the call throws, so a failing SDK reads as no video available.
            available = Chartboost.hasRewardedVideo("Default");
        }
        catch(Exception e){
        }
        return available;
    }

    @Override
    public boolean isInitilized(){
        return isInitilized;
    }

    @Override
    public void show(Activity activity) {
        try{
            // When no video is cached for Default, nothing is shown and no signal is sent.
            if(isAvailable()){
                Chartboost.showRewardedVideo("Default");
            }
        }
        catch(Exception e){
        }
    }

    @Override
    public void test(Activity activity) {
    }

    /**
     * Each lifecycle method forwards the activity to the matching SDK call and ignores any
     * exception it throws.
     */
    @Override
    public void onPause (Activity activity){
        try{
            Chartboost.onPause(activity);
        }
        catch(Exception e){
        }
    }

    @Override
    public void onResume (Activity activity){
        try{
            Chartboost.onResume(activity);
        }
        catch(Exception e){
        }
    }

    @Override
    public void onStart (Activity activity){
        try{
            Chartboost.onStart(activity);
        }
        catch(Exception e){
        }
    }

    @Override
    public void onStop (Activity activity){
        try{
            Chartboost.onStop(activity);
        }
        catch(Exception e){
        }
    }
    @Override
    public void onDestroy (Activity activity){
        try{
            // Forwards destroy to the SDK; isInitilized stays true, so a later init on a new
            // activity returns early.
            Chartboost.onDestroy(activity);
        }
        catch(Exception e){
        }
    }

    @Override
    public void setAdId(String id){
        adId = id;
    }

}

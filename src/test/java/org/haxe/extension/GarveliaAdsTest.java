/*
 * Covers GarveliaAds requests that reach no working ad. These are calls made before any fetch,
 * malformed or unknown-network requests, test() when several wrappers are cached, and an ad closed
 * early. Results are read from the game calls that AdTestBase records.
 */
package org.haxe.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GarveliaAdsTest extends AdTestBase {

    @Test
    public void badRequestsReportFailureOrNothing() throws Exception {
        // With nothing fetched, isAvailable is false, and showAd and test report nothing to the
        // game. Malformed JSON is also dropped without a report.
        assertFalse(GarveliaAds.isAvailable());
        GarveliaAds.showAd();
        GarveliaAds.test();
        GarveliaAds.fetchAd("{not json");
        // Idling the main looper runs anything already posted, so the empty check below also
        // covers late callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.isEmpty());

        // An unknown network gives a status message and then a failure. Without an ad_id, the
        // failure carries NOT PROVIDED in place of the id.
        GarveliaAds.fetchAd("{\"network\": \"nowhere\", \"ad_id\": \"reward1\", \"settings\": {}}");
        GarveliaAds.fetchAd("{\"network\": \"nowhere\", \"settings\": {}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(
                "_onRewardStatus(Wrapper for nowhere doesn't exist.)", "_onRewardFailedToLoad(reward1)",
                "_onRewardStatus(Wrapper for nowhere doesn't exist.)", "_onRewardFailedToLoad(NOT PROVIDED)"), calls);
        assertFalse(GarveliaAds.isAvailable());
    }

    @Test
    public void testReachesTheLastNetworksWrapper() throws Exception {
        // AppLovin is fetched first and Heyzap last, so seeing only a Heyzap log shows that test()
        // goes to the last network alone.
        GarveliaAds.fetchAd("{\"network\": \"applovin\", \"ad_id\": \"reward1\", \"settings\": {}}");
        GarveliaAds.fetchAd("{\"network\": \"heyzap\", \"ad_id\": \"reward1\", \"settings\": {\"publisher_id\": \"pub\"}}");
        GarveliaAds.test();
        assertEquals("test activity opened", ShadowLog.getLogsForTag("Heyzap").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("AppLovin").isEmpty());
    }

    @Test
    public void closingAnAdBeforeItsEndGivesNoReward() throws Exception {
        // Both flags are static, so the finally block resets them for the tests that follow.
        RewardedVideoAd.closedEarly = true;
        AppLovinIncentivizedInterstitial.closedEarly = true;
        try {
            String[][] networks = {{"admob", "{\"reward_ad_unit_id\": \"unit\"}"}, {"applovin", "{}"}};
            for (String[] network : networks) {
                // The ad_id is set to the network name, so each network's load and incomplete
                // calls can be told apart in the shared call list.
                GarveliaAds.fetchAd("{\"network\": \"" + network[0] + "\", \"ad_id\": \"" + network[0] + "\", \"settings\": " + network[1] + "}");
                waitFor("_onRewardLoaded(" + network[0] + ")");
                GarveliaAds.showAd();
                waitFor("_onRewardIncomplete(" + network[0] + ")");
            }
            assertFalse(calls.toString(), calls.stream().anyMatch(call -> call.startsWith("_onRewardComplete(")));
        } finally {
            RewardedVideoAd.closedEarly = false;
            AppLovinIncentivizedInterstitial.closedEarly = false;
        }
    }
}

package org.velritor.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GarveliaAdsTest extends AdTestBase {

    @Test
    public void badRequestsReportFailureOrNothing() throws Exception {
        assertFalse(GarveliaAds.isAvailable());
        GarveliaAds.showAd();
        GarveliaAds.test();
        GarveliaAds.fetchAd("{not json");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.isEmpty());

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
        GarveliaAds.fetchAd("{\"network\": \"applovin\", \"ad_id\": \"reward1\", \"settings\": {}}");
        GarveliaAds.fetchAd("{\"network\": \"heyzap\", \"ad_id\": \"reward1\", \"settings\": {\"publisher_id\": \"pub\"}}");
        GarveliaAds.test();
        assertEquals("test activity opened", ShadowLog.getLogsForTag("Heyzap").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("AppLovin").isEmpty());
    }
}

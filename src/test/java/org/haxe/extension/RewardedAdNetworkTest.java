/*
 * Runs the same fetch and show checks against six ad networks. Each row gives the network name,
 * settings holding the ids it needs, and whether an ad is still available right after a show.
 * Requests are built as the JSON that GarveliaAds.fetchAd parses, and outcomes are read from the
 * game calls recorded by AdTestBase.
 */
package org.haxe.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvelia.ads.Wrapper;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class RewardedAdNetworkTest extends AdTestBase {

    /**
     * Naming each run by {0} labels it with its network, for example
     * fetchThenShowRewardsTheGame[adcolony].
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> networks() {
        // The third value is true only for adcolony and unityads, where isAvailable is still true
        // after a completed show.
        return Arrays.asList(new Object[][] {
                {"heyzap", "{\"publisher_id\": \"pub\"}", false},
                {"applovin", "{}", false},
                {"adcolony", "{\"app_id\": \"app\", \"incentivized_zone_id\": \"zone\"}", true},
                {"admob", "{\"reward_ad_unit_id\": \"unit\"}", false},
                {"chartboost", "{\"app_id\": \"app\", \"app_signature\": \"sig\"}", false},
                {"unityads", "{\"game_id\": \"game\"}", true},
        });
    }

    private final String network;
    private final String settings;
    private final boolean readyAfterShow;

    public RewardedAdNetworkTest(String network, String settings, boolean readyAfterShow) {
        this.network = network;
        this.settings = settings;
        this.readyAfterShow = readyAfterShow;
    }

    private void fetch(String adId, String settings) {
        // settings is pasted in raw, so it must be a JSON object literal such as {}.
        GarveliaAds.fetchAd("{\"network\": \"" + network + "\", \"ad_id\": \"" + adId + "\", \"settings\": " + settings + "}");
    }

    @Test
    public void fetchThenShowRewardsTheGame() throws Exception {
        fetch("reward1", settings);
        waitFor("_onRewardLoaded(reward1)");
        assertTrue(GarveliaAds.isAvailable());
        assertEquals(network, GarveliaAds.getLastNetwork());
        // The wrapper is kept so the second fetch below can be checked to reuse the same object.
        Wrapper wrapper = GarveliaAds.networks.get(network);

        GarveliaAds.showAd();
        waitFor("_onRewardComplete(reward1)");
        // One full view rewards the game once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.stream().filter(call -> call.equals("_onRewardComplete(reward1)")).count());
        assertTrue(calls.stream().anyMatch(call -> call.startsWith("_onRewardStatus(")));
        assertEquals(readyAfterShow, GarveliaAds.isAvailable());

        // A second fetch reuses the network's wrapper and reports under the new id.
        fetch("reward2", "{}");
        waitFor("_onRewardLoaded(reward2)");
        assertSame(wrapper, GarveliaAds.networks.get(network));
        assertTrue(GarveliaAds.isAvailable());
    }

    @Test
    public void settingsWithoutIdsFailToLoad() throws Exception {
        // Empty settings leave out the ids that each network needs, such as publisher_id or
        // game_id.
        fetch("reward1", "{}");
        // AppLovin reads no ids, so it loads all the same.
        String outcome = network.equals("applovin") ? "_onRewardLoaded(reward1)" : "_onRewardFailedToLoad(reward1)";
        waitFor(outcome);
        assertEquals(network.equals("applovin"), GarveliaAds.isAvailable());
    }
}

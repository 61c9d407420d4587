/*
 * Checks the ordering rules the caches rest on, using the real cache singletons. The reward-video
 * cache fills one ad per price tier, from the top price down. ChapingCacheManager stops requesting
 * an id that keeps failing. AdEntity draws show-num ids by their weights. The cache tests serve a
 * cache config, run init, then call the cache and settle, so every load and HTTP call has finished
 * before the asserts run.
 */
package com.pelvonia.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvonia.ad.bean.AdEntity;
import com.pelvonia.ad.cache.c.ChapingCacheManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import ad.reward.cache.TierRewardVideoCache;
import app.ad.interstitial2.GdtUnifiedCache;

/**
 * The price tiers and frequency caps the caches rest on.
 */
public class AdCacheRulesTest extends AdTestBase {

    @Test
    public void videoTiersFillFromTheHighestPriceOneAdPerTier() throws Exception {
        // Two gdt shipin tiers are priced 10 and 30, and the 10 one is listed first. gdtItems must
        // still put the 30 id first, so tiers are ordered by price rather than by their order in
        // the config.
        serveCache("{\"status\":1,\"request_num\":2,\"request_next\":0,\"configs\":[{\"name\":\"gdt\",\"num\":1,\"ads\":[{\"type\":\"shipin\",\"ids\":["
                + "{\"id\":\"1011000001\",\"price\":10,\"count\":10},{\"id\":\"1011000002\",\"price\":30,\"count\":10}]}]}]}");
        init();
        TierRewardVideoCache cache = TierRewardVideoCache.getInstance();
        cache.loadFromConfig(activity);
        settle();
        assertEquals("1011000002", cache.gdtItems.get(0).key);
        assertEquals(30, cache.gdtItems.get(0).gdtRewardAds.get(0).price);
        // After one pass only the top tier has been filled.
        assertEquals(0, cache.gdtItems.get(1).gdtRewardAds.size());
        // the top tier holds its one ad, so the next pass fills the next tier
        cache.loadFromConfig(activity);
        settle();
        assertEquals(1, cache.gdtItems.get(0).gdtRewardAds.size());
        assertEquals(1, cache.gdtItems.get(1).gdtRewardAds.get(0).status);
    }

    @Test
    public void chapingStopsRequestingATierThatNeverFills() throws Exception {
        // The top id "0" always fails on the SDK stubs. With count 1, a single failed request is
        // enough to trip the rule checked below.
        serveCache("{\"status\":1,\"request_num\":2,\"request_next\":0,\"configs\":[{\"name\":\"gdt\",\"num\":1,\"ads\":[{\"type\":\"chaping\",\"ids\":["
                + "{\"id\":\"0\",\"price\":50,\"low\":0,\"count\":1},{\"id\":\"1041000001\",\"price\":20,\"count\":10}]}]}]}");
        init();
        ChapingCacheManager cache = ChapingCacheManager.getInstance();
        cache.cache(activity);
        settle();
        // the top tier fails, the next one fills
        assertEquals(1, events("request", "0"));
        assertEquals("1041000001", ((GdtUnifiedCache) cache.getCache()).adId);
        // count requests without more than low fills mark the id bad for the day: it is skipped
        cache.cache(activity);
        settle();
        // There is still only one request for "0", so the second pass started at the 20 tier.
        assertEquals(1, events("request", "0"));
        assertEquals("1041000001", ((GdtUnifiedCache) cache.getCache()).adId);
    }

    @Test
    public void showNumIdsArePickedByTheirWeights() {
        AdEntity entity = new AdEntity();
        entity.id_show_num_gailv = 100;
        entity.adIdShowNumEntityList = new ArrayList<>();
        for (String id : new String[]{"a", "b"}) {
            AdEntity.ShowNumItem item = new AdEntity.ShowNumItem();
            item.adId = id;
            item.weight = 1;
            entity.adIdShowNumEntityList.add(item);
        }
        List<String> picks = new ArrayList<>();
        // With weights 1 and 1, the chance that all 50 draws land on one id is 2 x 0.5^50. Missing
        // an id therefore means the weights were not used.
        for (int i = 0; i < 50; i++) {
            picks.add(entity.getIdShowNumId());
        }
        assertTrue(picks.contains("a") && picks.contains("b"));
    }
}

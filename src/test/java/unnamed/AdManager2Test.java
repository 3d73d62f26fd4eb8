package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brimelor.base.ad.AdTag;
import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * The second shell's ads: AdManager2 loads through AdLoadController and the SDK stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManager2Test {

    private Activity activity;
    private final RecordingAdListener recorder = new RecordingAdListener();
    private final List<String> events = recorder.events;

    @Before
    public void setUp() {
        TestAdPositions.startAds(new BaiduSourceAdapter(), new CsjSourceAdapter());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        // An empty config: these positions have no ad again for the tests that follow.
        for (AdTag tag : new AdTag[]{AdTag.AD_22001, AdTag.AD_22002, AdTag.AD_44001}) {
            TestAdPositions.none(AdTagsKt.getAdCode(tag));
        }
    }

    private static void runFor(long millis) {
        TestAdPositions.runFor(millis);
    }

    @Test
    public void rewardVideoIsRewardedWhenItCloses() {
        TestAdPositions.give(AdTagsKt.getAdCode(AdTag.AD_44001), new CsjSourceAdapter(), "6101", AdSourceType.REWARD_VIDEO);

        new AdManager2.Builder(AdTag.AD_44001).build().setListener(recorder).show(activity);
        runFor(20000);

        assertEquals(Arrays.asList("loaded", "shown", "closed", "rewarded"), events);
    }

    @Test
    public void aVipSeesNoAd() {
        TestAdPositions.give(AdTagsKt.getAdCode(AdTag.AD_22002), new BaiduSourceAdapter(), "7102", AdSourceType.INTERACTION);
        AppState.isVip = true;
        try {
            new AdManager2.Builder(AdTag.AD_22002).enableShowOnLoad().setListener(recorder).build().loadAd(activity);
            runFor(6000);
        } finally {
            AppState.isVip = false;
        }

        assertEquals(Collections.singletonList("failed"), events);
    }

    @Test
    public void aPositionWithoutConfigFails() {
        new AdManager2.Builder(AdTag.AD_99991).enableShowOnLoad().setListener(recorder).build().loadAd(activity);
        runFor(6000);

        assertEquals(Collections.singletonList("failed"), events);
    }

    @Test
    public void aBottomPoolItemLoadsItsAd() {
        // BottomAdPoolManager hands a pool item to a new position as its fetch result
        BottomAdPoolConfig.SuccessPositionConfigItem item = new BottomAdPoolConfig.SuccessPositionConfigItem();
        item.adPoolId = "9001";
        item.setVAdPosId("9001");
        item.setAdPositionType(AdSourceType.REWARD_VIDEO.ordinal());
        item.setAdConfig(Collections.singletonList(TestAdPositions.source(new CsjSourceAdapter(), "6101", AdSourceType.REWARD_VIDEO)));
        new AdLoadController(activity, new AdRequest("9001"), new AdContainer(), new AdCallback2() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("failed");
            }
        }).setFetchResult(new AdFetchResult(item));
        runFor(6000);

        assertEquals(Collections.singletonList("loaded"), events);
    }

    @Test
    public void aPoolKeepsAndGivesUpTwoSourcesOfEqualPriority() {
        PositionConfigBean.PositionConfigItem item = TestAdPositions.source(new KuaishouSourceAdapter(), "8101", AdSourceType.FEED);
        TimedAdLoader a = TimedAdLoader.create(new KuaishouSourceAdapter.FeedLoader(activity, item, null, null), 5L);
        TimedAdLoader b = TimedAdLoader.create(new KuaishouSourceAdapter.FeedLoader(activity, item, null, null), 5L);
        ConcurrentSkipListSet<TimedAdLoader> pool = new ConcurrentSkipListSet<>(Arrays.asList(a, b));

        assertEquals(2, pool.size());
        assertTrue(pool.remove(a));
        assertTrue(pool.remove(b));
    }
}

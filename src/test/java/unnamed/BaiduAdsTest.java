package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.brimelor.base.ad.AdTag;
import com.talratra.guang.adcore.global.AdSourceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * A position whose config names a Baidu source: AdManager2 loads and shows it through AdLoadController
 * and the first commit's Baidu loaders (BaiduSplashAdapter, RewardVideoAdLoader, BaiduFeedAdLoader,
 * BaiduFullVideoAd), ending on the Baidu SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdsTest {

    private static final AdTag[] USED = {AdTag.AD_11002, AdTag.AD_44002, AdTag.AD_33002, AdTag.AD_22004};

    private Activity activity;
    private FrameLayout frame;
    private final RecordingAdListener recorder = new RecordingAdListener();
    private final List<String> events = recorder.events;

    @Before
    public void setUp() {
        TestAdPositions.startAds(new BaiduSourceAdapter());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        frame = new FrameLayout(activity);
        activity.setContentView(frame);
    }

    @After
    public void tearDown() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        for (AdTag tag : USED) {
            TestAdPositions.none(AdTagsKt.getAdCode(tag));
        }
    }

    private AdContainer container() {
        AdContainer container = new AdContainer();
        container.setContainerView(frame);
        return container;
    }

    private void load(AdTag tag, AdContainer container) {
        new AdManager2.Builder(tag).enableShowOnLoad().setAdContainer(container).setListener(recorder).build().loadAd(activity);
    }

    @Test
    public void splashShowsInItsContainerUntilItEnds() {
        TestAdPositions.give(AdTagsKt.getAdCode(AdTag.AD_11002), new BaiduSourceAdapter(), "8101", AdSourceType.SPLASH);

        load(AdTag.AD_11002, container());
        TestAdPositions.runFor(1000);
        assertEquals(Arrays.asList("loaded", "shown"), events);
        assertEquals(1, frame.getChildCount());

        TestAdPositions.runFor(6000);
        assertEquals(Arrays.asList("loaded", "shown", "closed", "noReward"), events);
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void rewardVideoIsRewardedWhenItCloses() {
        TestAdPositions.give(AdTagsKt.getAdCode(AdTag.AD_44002), new BaiduSourceAdapter(), "8102", AdSourceType.REWARD_VIDEO);

        new AdManager2.Builder(AdTag.AD_44002).build().setListener(recorder).show(activity);
        TestAdPositions.runFor(20000);

        assertEquals(Arrays.asList("loaded", "shown", "closed", "rewarded"), events);
    }

    @Test
    public void fullScreenVideoPlaysToItsEndUnrewarded() {
        TestAdPositions.give(AdTagsKt.getAdCode(AdTag.AD_22004), new BaiduSourceAdapter(), "8103", AdSourceType.FULL_VIDEO);

        load(AdTag.AD_22004, null);
        TestAdPositions.runFor(20000);

        assertEquals(Arrays.asList("loaded", "shown", "closed", "noReward"), events);
    }

    @Test
    public void feedAdShowsItsViewInTheList() {
        TestAdPositions.give(AdTagsKt.getAdCode(AdTag.AD_33002), new BaiduSourceAdapter(), "8104", AdSourceType.FEED);

        load(AdTag.AD_33002, container());
        TestAdPositions.runFor(2000);

        assertEquals(Arrays.asList("loaded", "shown"), events);
        assertEquals(1, frame.getChildCount());
    }
}

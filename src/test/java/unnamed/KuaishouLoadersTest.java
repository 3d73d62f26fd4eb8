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
 * A position whose config names a Kuaishou source loads and shows through AdManager2, the whole
 * AdLoadController and the first commit's Kuaishou loaders (PlatformLoaderFactory), ending on the
 * Kuaishou SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class KuaishouLoadersTest {

    private static final AdTag[] USED = {AdTag.AD_11001, AdTag.AD_22001, AdTag.AD_33001, AdTag.AD_44001, AdTag.AD_44002};

    private Activity activity;
    private FrameLayout frame;
    private final RecordingAdListener recorder = new RecordingAdListener();
    private final List<String> events = recorder.events;

    @Before
    public void setUp() {
        TestAdPositions.startAds(new KuaishouSourceAdapter());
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

    /** Loads the position (shown as soon as it loads) with the page's container, and runs until it ends. */
    private void show(AdTag tag, AdSourceType type) {
        TestAdPositions.give(AdTagsKt.getAdCode(tag), new KuaishouSourceAdapter(), "8101", type);
        AdContainer container = new AdContainer();
        container.setContainerView(frame);
        new AdManager2.Builder(tag).setAdContainer(container).enableShowOnLoad().setListener(recorder).build().loadAd(activity);
        TestAdPositions.runFor(6000);
    }

    @Test
    public void splashShowsInItsContainerAndClosesWhenItEnds() {
        show(AdTag.AD_11001, AdSourceType.SPLASH);

        assertEquals(Arrays.asList("loaded", "shown", "closed", "noReward"), events);
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void rewardVideoIsRewardedWhenItCloses() {
        show(AdTag.AD_44001, AdSourceType.REWARD_VIDEO);

        assertEquals(Arrays.asList("loaded", "shown", "closed", "rewarded"), events);
    }

    @Test
    public void fullScreenVideoAndInterstitialShowAndCloseWithoutReward() {
        show(AdTag.AD_44002, AdSourceType.FULL_VIDEO);
        show(AdTag.AD_22001, AdSourceType.INTERACTION);

        assertEquals(Arrays.asList("loaded", "shown", "closed", "noReward", "loaded", "shown", "closed", "noReward"), events);
    }

    @Test
    public void feedAdShowsInTheList() {
        show(AdTag.AD_33001, AdSourceType.FEED);

        assertEquals(Arrays.asList("loaded", "shown"), events);
        assertEquals(1, frame.getChildCount());
    }
}

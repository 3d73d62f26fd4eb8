package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.brimelor.base.ad.AdTag;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The second shell's ads from a GDT source: AdManager2 loads through AdLoadController, which makes
 * the first commit's GDT loaders (PlatformLoaderFactory), ending on the GDT stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GdtLoadersTest {

    private static final AdTag[] USED = {AdTag.AD_11002, AdTag.AD_44001, AdTag.AD_22001, AdTag.AD_22002, AdTag.AD_33001, AdTag.AD_33002};

    private Activity activity;
    private final RecordingAdListener recorder = new RecordingAdListener();
    private final List<String> events = recorder.events;

    @Before
    public void setUp() {
        TestAdPositions.startAds(new GdtSourceAdapter(), new BidSlot());   // the app id also under the ad core's GDT platform name
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        for (AdTag tag : USED) {
            TestAdPositions.none(AdTagsKt.getAdCode(tag));
        }
        // The ad layer outlives the test in this process: its GDT platform is unstarted again, as other tests find it.
        BidSlot gdt = (BidSlot) AdSdkManager.getInstance().getAdapter(new GdtSourceAdapter().getSdkTag());
        Field initialized = AdConfig2.class.getDeclaredField("initialized");
        Field initializing = BidSlot.class.getDeclaredField("initializing");
        initialized.setAccessible(true);
        initializing.setAccessible(true);
        initialized.setBoolean(gdt, false);
        ((AtomicBoolean) initializing.get(gdt)).set(false);
    }

    private FrameLayout containerOnScreen() {
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        return frame;
    }

    private void load(AdTag tag, String codeId, AdSourceType type, FrameLayout frame) {
        TestAdPositions.give(AdTagsKt.getAdCode(tag), new GdtSourceAdapter(), codeId, type);
        AdContainer container = new AdContainer();
        container.setContainerView(frame);
        new AdManager2.Builder(tag).enableShowOnLoad().setAdContainer(container).setListener(recorder).build().loadAd(activity);
    }

    @Test
    public void splashShowsInTheContainerAndClosesAfterItsCountdown() {
        FrameLayout frame = containerOnScreen();
        load(AdTag.AD_11002, "8101", AdSourceType.SPLASH, frame);
        TestAdPositions.runFor(1000);
        assertEquals(1, frame.getChildCount());
        assertEquals(Arrays.asList("loaded", "shown"), events);

        TestAdPositions.runFor(5000);
        assertEquals(0, frame.getChildCount());
        assertEquals(Arrays.asList("loaded", "shown", "closed", "noReward"), events);
    }

    @Test
    public void rewardVideoIsRewardedWhenItCloses() {
        TestAdPositions.give(AdTagsKt.getAdCode(AdTag.AD_44001), new GdtSourceAdapter(), "8102", AdSourceType.REWARD_VIDEO);

        new AdManager2.Builder(AdTag.AD_44001).build().setListener(recorder).show(activity);
        TestAdPositions.runFor(20000);

        assertEquals(Arrays.asList("loaded", "shown", "closed", "rewarded"), events);
    }

    @Test
    public void fullScreenAndHalfScreenInterstitialsShowAndClose() {
        load(AdTag.AD_22001, "8103", AdSourceType.FULL_VIDEO, containerOnScreen());
        TestAdPositions.runFor(6000);
        assertEquals(Arrays.asList("loaded", "shown", "closed", "noReward"), events);

        events.clear();
        load(AdTag.AD_22002, "8104", AdSourceType.INTERACTION, containerOnScreen());
        TestAdPositions.runFor(6000);
        assertEquals(Arrays.asList("loaded", "shown", "closed", "noReward"), events);
    }

    @Test
    public void bannerAndFeedAdsArePutInTheirContainers() {
        FrameLayout banner = containerOnScreen();
        load(AdTag.AD_33001, "8105", AdSourceType.BANNER, banner);
        TestAdPositions.runFor(1000);
        assertEquals(1, banner.getChildCount());
        assertEquals(Arrays.asList("loaded", "shown"), events);

        events.clear();
        FrameLayout feed = containerOnScreen();
        load(AdTag.AD_33002, "8106", AdSourceType.FEED, feed);
        TestAdPositions.runFor(1000);
        assertEquals(1, feed.getChildCount());
        assertEquals(Arrays.asList("loaded", "shown"), events);
    }

    @Test
    public void lossPriceKeepsTheWinnersCents() {
        GdtInterstitialAd loser = new GdtInterstitialAd(activity, new GdtSourceAdapter(), new PositionConfigBean.PositionConfigItem(), null, null, "1");

        assertEquals(257, loser.toAdjustedCents(2.57));
    }
}

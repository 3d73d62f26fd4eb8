package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.talratra.guang.adcore.global.AdSourceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    private Activity activity;
    private FrameLayout container;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        TestAdPositions.startAds(new CsjSourceAdapter(), new GdtSourceAdapter(), new BidSlot(), new KuaishouSourceAdapter(), new BaiduSourceAdapter());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /** Records each step; shows the ad as soon as it loads, as the app's screens do. */
    private class Recorder extends AdListenerAdapter {
        AdWorker worker;

        @Override
        public void onAdLoaded() {
            events.add("loaded");
            worker.show(activity);
        }

        @Override
        public void onAdFailed(String msg) {
            events.add("failed");
        }

        @Override
        public void onAdShowed() {
            events.add("showed");
        }

        @Override
        public void onAdShowFailed(AdErrorInfo info) {
            events.add("showFailed");
        }

        @Override
        public void onVideoFinished() {
            events.add("videoFinished");
        }

        @Override
        public void onRewardFinish() {
            events.add("reward");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }
    }

    private static void runFor(long millis) {
        TestAdPositions.runFor(millis);
    }

    /** The ad layer's requests end within this test, not in the next one's start. */
    @After
    public void awaitAdFetches() {
        TestAdPositions.awaitFetches();
    }

    @Test
    public void aFailingSourceGivesWayToTheNextOne() {
        TestAdPositions.give("30002", AdSourceType.SPLASH,
                TestAdPositions.source(new KuaishouSourceAdapter(), "0", AdSourceType.FEED),
                TestAdPositions.source(new CsjSourceAdapter(), "887002", AdSourceType.SPLASH));
        Recorder recorder = new Recorder();
        AdOptions options = new AdOptions();
        options.setContainer(container);
        recorder.worker = new AdWorker(activity, new AdConfig("30002"), options, recorder);

        recorder.worker.load();
        runFor(100);

        assertEquals(Arrays.asList("loaded", "showed"), events);
    }

    @Test
    public void aPositionWithoutConfigFailsAndShowsNothing() {
        Recorder recorder = new Recorder();
        AdWorker worker = new AdWorker(activity, new AdConfig("no-such-position"), new AdOptions(), recorder);
        recorder.worker = worker;

        worker.load();
        runFor(100);
        worker.show(activity);

        assertEquals(Arrays.asList("failed", "showFailed"), events);
        assertNull(worker.getAdInfo());
    }

    @Test
    public void aWorkerDestroyedWhileLoadingTellsNothing() {
        TestAdPositions.give("20005", new BaiduSourceAdapter(), "7002", AdSourceType.INTERACTION);
        Recorder recorder = new Recorder();
        AdLoaderManager interstitialAd = new AdLoaderManager(activity, new AdRequestConfig("20005"), new AdRequestBuilder(), recorder);
        recorder.worker = interstitialAd;

        interstitialAd.load();
        interstitialAd.destroy();
        runFor(6000);

        assertTrue(events.isEmpty());
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ad core's loader of a CSJ splash source is the first commit's CsjSplashAdLoader: it loads and shows
 * through the CSJ stand-in and tells the position's listener each step.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformLoaderFactoryTest {

    @Test
    public void aCsjSplashSourceLoadsShowsAndClosesThroughCsjSplashAdLoader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CsjSourceAdapter platform = new CsjSourceAdapter();
        platform.init(activity);
        List<String> events = new ArrayList<>();
        AdCallback6 listener = new AdCallback6() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("failed");
            }

            @Override
            public void onAdShow() {
                events.add("shown");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        };
        FrameLayout frame = new FrameLayout(activity);
        AdContainer container = new AdContainer();
        container.setContainerView(frame);

        AdLoader loader = PlatformLoaderFactory.create(activity, platform,
                TestAdPositions.source(platform, "887301", AdSourceType.SPLASH), listener, container, "11002");
        assertTrue(loader instanceof CsjSplashAdLoader);
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        loader.show(activity, AdSourceType.SPLASH.ordinal());
        assertEquals(1, frame.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(Arrays.asList("loaded", "shown", "closed"), events);
    }
}

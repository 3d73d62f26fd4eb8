package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brimelor.base.ad.AdTag;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A CSJ feed position whose show options draw self-rendered ads loads through AdLoadController and
 * CSJ's FeedAdLoader; its native material is drawn by the SDK's render view in the container.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeFeedAdTest {

    private static final String POSITION = AdTagsKt.getAdCode(AdTag.AD_33004);

    @After
    public void tearDown() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        TestAdPositions.none(POSITION);
    }

    @Test
    public void aSelfRenderedCsjFeedAdShowsItsMaterialInTheContainer() {
        TestAdPositions.startAds(new CsjSourceAdapter());
        TestAdPositions.give(POSITION, new CsjSourceAdapter(), "8401", AdSourceType.FEED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        AdContainer container = new AdContainer();
        container.setContainer(frame);
        container.setAdViewFactory((type, context, parent, viewParams) -> null);
        List<String> events = new ArrayList<>();

        new AdManager2.Builder(AdTag.AD_33004).withDefaults().setAdContainer(container).setListener(new AdListener2() {
            @Override
            public void onAdLoaded(AdManager2 adManager) {
                events.add("loaded");
            }

            @Override
            public void onAdShown(AdManager2 adManager) {
                events.add("shown");
            }

            @Override
            public void onAdFailed(AdManager2 adManager) {
                events.add("failed");
            }
        }).build().show(activity);
        TestAdPositions.runFor(6000);

        TextView title = frame.findViewById(com.talratra.guang.R.id.tv_ad_title);
        assertEquals("AD", title.getText().toString());
        assertEquals(Arrays.asList("loaded", "shown"), events);
    }

    @Test
    public void aTapOnTheDrawnMaterialIsTheAdsClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CsjSourceAdapter platform = new CsjSourceAdapter();
        platform.init(activity);
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        AdContainer container = new AdContainer();
        container.setContainer(frame);
        container.setAdViewFactory((type, context, parent, viewParams) -> null);
        List<String> events = new ArrayList<>();
        AdCallback6 listener = new AdCallback6() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdShowed() {
                events.add("shown");
            }

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }
        };

        AdLoader loader = PlatformLoaderFactory.create(activity, platform,
                TestAdPositions.source(platform, "8402", AdSourceType.FEED), listener, container, POSITION);
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        loader.show(activity, AdSourceType.FEED.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
        frame.getChildAt(0).performClick();

        assertEquals(Arrays.asList("loaded", "shown", "clicked"), events);
    }
}

package com.quaronia.finevideo.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.base.BaseActivity;
import com.quaronia.finevideo.mvp.model.bean.AdInfo;
import com.quaronia.finevideo.ui.activity.CommonWebActivity;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.KuaishouSourceAdapter;
import unnamed.TestAdPositions;

@RunWith(RobolectricTestRunner.class)
public class AdBannerHolderViewTest {

    /** A page of the app that hosts ad entries. */
    public static class Host extends BaseActivity {
        @Override
        public int getLayoutId() {
            return R.layout.dialog_export_success;
        }
    }

    /** The events tracked, each as its name and properties. */
    public static final List<Object[]> TRACKED = new CopyOnWriteArrayList<>();

    private ActivityController<Host> controller;

    @Before
    public void startAnalytics() {
        TestAdPositions.startAds(new KuaishouSourceAdapter());
        TRACKED.clear();
        SensorsDataAPI.startWithConfigOptions(ApplicationProvider.getApplicationContext(), new SAConfigOptions("http://localhost:1/sa"));
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((name, properties) -> {
            TRACKED.add(new Object[]{name, properties});
            return true;
        });
    }

    @After
    public void tearDown() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        SensorsDataAPI.disableSDK();
        TestAdPositions.none("feed_loaded");
        if (controller != null) controller.pause().stop().destroy();
    }

    /** How many events of the name were tracked once the analytics thread has had time for them. */
    public static List<JSONObject> tracked(String name, int atLeast) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        List<JSONObject> found = new CopyOnWriteArrayList<>();
        boolean settled = false;
        do {
            found.clear();
            for (Object[] event : TRACKED) if (name.equals(event[0])) found.add((JSONObject) event[1]);
            if (found.size() >= atLeast) {
                if (settled) break;   // read again after the 100 ms, so an event still queued is counted
                settled = true;
                Thread.sleep(100);
            } else Thread.sleep(20);
        } while (System.currentTimeMillis() < end || settled);
        return found;
    }

    public static String picture() throws Exception {
        File file = File.createTempFile("adpic", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private AdBannerHolderView holder() {
        controller = Robolectric.buildActivity(Host.class).setup();
        FrameLayout item = new FrameLayout(controller.get());
        ImageView banner = new ImageView(controller.get());
        banner.setId(R.id.iv_banner);
        FrameLayout adSlot = new FrameLayout(controller.get());
        adSlot.setId(R.id.fl_ad);
        ImageView tag = new ImageView(controller.get());
        tag.setId(R.id.iv_csj_ad_tag);
        item.addView(banner);
        item.addView(adSlot);
        item.addView(tag);
        return new AdBannerHolderView(item, "rank", 2, 7);
    }

    /** A picture ad shows once however often it is bound, and its click opens where it leads and is counted. */
    @Test
    public void aPictureAdIsExposedOnceAndItsClickOpensItsAddress() throws Exception {
        AdBannerHolderView holder = holder();
        AdInfo ad = new AdInfo();
        ad.setId("11");
        ad.setAdName("Spring");
        ad.setPicUrl(picture());
        ad.setRedirectType(1);
        ad.setRedirectUrl("https://example.com/spring");
        ad.setStatAdId(5);

        holder.updateUI(ad);
        holder.updateUI(ad);
        holder.getIv_banner().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://example.com/spring", opened.getStringExtra(CommonWebActivity.EXTRA_URL));
        assertEquals(5, tracked("ad_stat_click", 1).get(0).getLong("stat_ad_id"));
        List<JSONObject> exposures = tracked("ad_exposure", 1);
        assertEquals(1, exposures.size());
        assertEquals("Spring", exposures.get(0).getString("ad_name"));
    }

    /**
     * A feed ad entry (type 6) asks its ad position for an ad in the ad slot: a loaded ad is kept
     * when the entry is bound again, a failed one is asked for again.
     */
    @Test
    public void aFeedAdEntryLoadsItsPositionOnceAndAgainAfterAFailure() throws Exception {
        TestAdPositions.give("feed_loaded", new KuaishouSourceAdapter(), "5101", AdSourceType.FEED);
        AdBannerHolderView holder = holder();
        AdInfo loaded = new AdInfo();
        loaded.setId("21");
        loaded.setRedirectType(6);
        loaded.setRedirectUrl("feed_loaded");
        AdInfo failing = new AdInfo();
        failing.setId("22");
        failing.setRedirectType(6);
        failing.setRedirectUrl("feed_none");

        holder.updateUI(loaded);
        holder.updateUI(failing);
        TestAdPositions.runFor(500);
        holder.updateUI(loaded);
        holder.updateUI(failing);
        TestAdPositions.runFor(500);

        assertEquals(View.GONE, holder.getIv_banner().getVisibility());
        List<JSONObject> loads = tracked("ad_load", 3);
        assertEquals(3, loads.size());
        int failingLoads = 0;
        for (JSONObject load : loads) if (load.getString("ad_position").equals("feed_none")) failingLoads++;
        assertEquals(2, failingLoads);
    }
}

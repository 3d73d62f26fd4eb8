package com.quaronia.finevideo.ui.widget.dialog;

import static com.quaronia.finevideo.ui.widget.AdBannerHolderViewTest.tracked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.mvp.model.bean.AdInfo;
import com.quaronia.finevideo.ui.activity.CommonWebActivity;
import com.quaronia.finevideo.ui.widget.AdBannerHolderViewTest;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

import unnamed.NativeAdData;

@RunWith(RobolectricTestRunner.class)
public class ExportSuccessDialogTest {

    private ActivityController<AdBannerHolderViewTest.Host> controller;

    @Before
    public void startAnalytics() {
        AdBannerHolderViewTest.TRACKED.clear();
        SensorsDataAPI.startWithConfigOptions(ApplicationProvider.getApplicationContext(), new SAConfigOptions("http://localhost:1/sa"));
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((name, properties) -> {
            AdBannerHolderViewTest.TRACKED.add(new Object[]{name, properties});
            return true;
        });
    }

    @After
    public void tearDown() {
        SensorsDataAPI.disableSDK();
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * The export dialog with a server's ad shows its picture alone (counted as shown); a tap on the
     * ad opens where it leads, counts the click and closes the dialog; close only closes.
     */
    @Test
    public void theAdShowsItsPictureAndATapOpensItsAddress() throws Exception {
        controller = Robolectric.buildActivity(AdBannerHolderViewTest.Host.class).setup();
        AdInfo ad = new AdInfo();
        ad.setId("31");
        ad.setAdName("Summer");
        ad.setPicUrl(AdBannerHolderViewTest.picture());
        ad.setRedirectUrl("https://example.com/summer");
        ad.setStatAdId(8);
        ExportSuccessDialog dialog = new ExportSuccessDialog(controller.get(), ad);

        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_ad_title).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_ad_icon).getVisibility());
        JSONObject shown = tracked("ad_exposure", 1).get(0);
        assertEquals(32, shown.getInt("ad_type"));
        dialog.findViewById(R.id.rl_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("https://example.com/summer", opened.getStringExtra(CommonWebActivity.EXTRA_URL));
        assertEquals(8, tracked("ad_stat_click", 1).get(0).getLong("stat_ad_id"));

        ExportSuccessDialog again = new ExportSuccessDialog(controller.get(), ad);
        again.show();
        again.findViewById(R.id.iv_close).performClick();
        assertFalse(again.isShowing());
        assertTrue(shadowOf(controller.get()).getNextStartedActivity() == null);
    }

    /** A native ad with no pictures (an icon-only creative) shows its title in the dialog. */
    @Test
    public void aNativeAdWithoutPicturesShowsItsTitle() {
        controller = Robolectric.buildActivity(AdBannerHolderViewTest.Host.class).setup();
        ExportSuccessDialog dialog = new ExportSuccessDialog(controller.get(), new NativeAdData<Object>(new Object()) {
            @Override public String getTitle() { return "Autumn"; }
            @Override public String getDescription() { return null; }
            @Override public String getIconUrl() { return ""; }
            @Override public List<String> getImageUrlList() { return Collections.emptyList(); }
            @Override public View getAdView() { return null; }
            @Override public void registerView(ViewGroup container, View clickView) { }
        });

        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals("Autumn", ((TextView) dialog.findViewById(R.id.tv_ad_title)).getText().toString());
    }
}

package com.quaronia.finevideo.ui.activity;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.quaronia.commonbusiness.consts.AdProductIdConst;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.exit.ExitAppDialog;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdConfig2;
import unnamed.AdWorker;
import unnamed.BaiduSourceAdapter;
import unnamed.KuaishouSourceAdapter;

/** The main screen's ads: the tab-switch interstitial and the exit dialog's banner and exit ad. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityAdTest {

    // The tab-switch and exit interstitials' position ids are hidden strings: "" under this build.
    private static final String INTERSTITIAL_POSITION = "";

    static void position(String positionId, AdConfig2 platform, String codeId, AdSourceType type) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform.getSdkTag());
        item.setAdId(codeId);
        item.setAdPositionType(type.ordinal());
        PositionConfigBean bean = new PositionConfigBean();
        bean.setVAdPosId(positionId);
        bean.setAdPositionType(type.ordinal());
        bean.setAdConfig(new ArrayList<>(Collections.singletonList(item)));
        AdWorker.putPositionConfig(bean);
    }

    /** An empty config: the position has no ad again for the tests that follow. */
    static void clear(String positionId) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setVAdPosId(positionId);
        AdWorker.putPositionConfig(bean);
    }

    @After
    public void tearDown() {
        clear(INTERSTITIAL_POSITION);
        clear(AdProductIdConst.INSTANCE.getEXIT_APP_FLOW_AD());
        clear(AdProductIdConst.INSTANCE.getPLAY_WAY_FLOW_AD());
        ApplicationProvider.getApplicationContext().getSharedPreferences("user_manager", Context.MODE_PRIVATE)
                .edit().clear().commit();
    }

    @Test
    public void switchingTabsShowsTheInterstitialAndTheTabShowsOnceItCloses() throws Exception {
        position(INTERSTITIAL_POSITION, new BaiduSourceAdapter(), "7201", AdSourceType.INTERACTION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !activity.getTabs().isEmpty());

        activity.getBinding().llTabs.getChildAt(1).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(ad.isShowing());
        assertEquals(4, activity.getViewModel().getSelectedTabType());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("4").isVisible());
    }

    @Test
    public void theExitDialogShowsItsBannerAndExitShowsTheExitAdThenLeaves() throws Exception {
        position(AdProductIdConst.INSTANCE.getEXIT_APP_FLOW_AD(), new KuaishouSourceAdapter(), "5201", AdSourceType.FEED);
        position(INTERSTITIAL_POSITION, new BaiduSourceAdapter(), "7202", AdSourceType.INTERACTION);
        ApplicationProvider.getApplicationContext().getSharedPreferences("user_manager", Context.MODE_PRIVATE)
                .edit().putBoolean("exit_ad_enabled", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !activity.getTabs().isEmpty());

        activity.getOnBackPressedDispatcher().onBackPressed();
        ExitAppDialog dialog = activity.getExitAppDialog();
        ViewGroup banner = dialog.getContentView().findViewById(R.id.fl_ad_container);
        idleUntil(() -> banner.getChildCount() > 0);

        dialog.getContentView().findViewById(R.id.tv_btn_exit).performClick();
        Dialog exitAd = ShadowDialog.getLatestDialog();
        assertTrue(exitAd.isShowing());
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePlayWaysPageShowsItsFeedAdAboveItsOptions() throws Exception {
        position(AdProductIdConst.INSTANCE.getPLAY_WAY_FLOW_AD(), new KuaishouSourceAdapter(), "5202", AdSourceType.FEED);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !activity.getTabs().isEmpty());

        activity.getBinding().llTabs.getChildAt(1).performClick();
        ViewGroup feed = activity.getSupportFragmentManager().findFragmentByTag("4").requireView()
                .findViewById(R.id.fl_ad_container);
        idleUntil(() -> feed.getChildCount() > 0);
        assertEquals(View.VISIBLE, feed.getVisibility());
    }
}

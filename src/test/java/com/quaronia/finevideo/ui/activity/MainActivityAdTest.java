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
import com.talratra.guang.adcore.global.AdSourceType;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BaiduSourceAdapter;
import unnamed.KuaishouSourceAdapter;
import unnamed.TestAdPositions;

/** The main screen's ads: the tab-switch interstitial and the exit dialog's banner and exit ad. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityAdTest {

    // The tab-switch and exit interstitials' position ids are hidden strings: "" under this build.
    private static final String INTERSTITIAL_POSITION = "";

    @Before
    public void startAds() {
        TestAdPositions.startAds(new KuaishouSourceAdapter(), new BaiduSourceAdapter());
    }

    @After
    public void tearDown() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        TestAdPositions.none(INTERSTITIAL_POSITION);
        TestAdPositions.none(AdProductIdConst.INSTANCE.getEXIT_APP_FLOW_AD());
        TestAdPositions.none(AdProductIdConst.INSTANCE.getPLAY_WAY_FLOW_AD());
        ApplicationProvider.getApplicationContext().getSharedPreferences("user_manager", Context.MODE_PRIVATE)
                .edit().clear().commit();
    }

    @Test
    public void switchingTabsShowsTheInterstitialAndTheTabShowsOnceItCloses() throws Exception {
        TestAdPositions.give(INTERSTITIAL_POSITION, new BaiduSourceAdapter(), "7201", AdSourceType.INTERACTION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !activity.getTabs().isEmpty());
        TestAdPositions.awaitFetches();

        activity.getBinding().llTabs.getChildAt(1).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();

        TestAdPositions.runFor(6000);
        assertFalse(ad.isShowing());
        assertEquals(4, activity.getViewModel().getSelectedTabType());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("4").isVisible());
    }

    @Test
    public void theExitDialogShowsItsBannerAndExitShowsTheExitAdThenLeaves() throws Exception {
        TestAdPositions.give(AdProductIdConst.INSTANCE.getEXIT_APP_FLOW_AD(), new KuaishouSourceAdapter(), "5201", AdSourceType.FEED);
        TestAdPositions.give(INTERSTITIAL_POSITION, new BaiduSourceAdapter(), "7202", AdSourceType.INTERACTION);
        ApplicationProvider.getApplicationContext().getSharedPreferences("user_manager", Context.MODE_PRIVATE)
                .edit().putBoolean("exit_ad_enabled", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !activity.getTabs().isEmpty());

        activity.getOnBackPressedDispatcher().onBackPressed();
        ExitAppDialog dialog = activity.getExitAppDialog();
        ViewGroup banner = dialog.getContentView().findViewById(R.id.fl_ad_container);
        idleUntil(() -> banner.getChildCount() > 0);
        TestAdPositions.awaitFetches();

        dialog.getContentView().findViewById(R.id.tv_btn_exit).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog exitAd = ShadowDialog.getLatestDialog();
        assertFalse(activity.isFinishing());

        TestAdPositions.runFor(6000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMainPagesAdShowsInItsIconContainerTwoSecondsOnAndMovesDownTheScreen() throws Exception {
        // The main page's position is MainVM.getAdProductId()'s first answer, a hidden string: "" here.
        TestAdPositions.give(INTERSTITIAL_POSITION, new KuaishouSourceAdapter(), "5203", AdSourceType.FEED);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup icon = activity.getBinding().flIconAdContainer;
        idleUntil(() -> activity.getInteractiveAd().isReady());

        TestAdPositions.runFor(1900);
        assertEquals(0, icon.getChildCount());
        TestAdPositions.runFor(200);
        assertTrue(icon.getChildCount() > 0);
        assertTrue(activity.getBinding().getRoot().getHeight() > 0);
        assertEquals(activity.getBinding().getRoot().getHeight() * 0.6f, icon.getChildAt(0).getTranslationY(), 0.01f);
    }

    @Test
    public void thePlayWaysPageShowsItsFeedAdAboveItsOptions() throws Exception {
        TestAdPositions.give(AdProductIdConst.INSTANCE.getPLAY_WAY_FLOW_AD(), new KuaishouSourceAdapter(), "5202", AdSourceType.FEED);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !activity.getTabs().isEmpty());

        activity.getBinding().llTabs.getChildAt(1).performClick();
        ViewGroup feed = activity.getSupportFragmentManager().findFragmentByTag("4").requireView()
                .findViewById(R.id.fl_ad_container);
        idleUntil(() -> feed.getChildCount() > 0);
        assertEquals(View.VISIBLE, feed.getVisibility());
    }
}

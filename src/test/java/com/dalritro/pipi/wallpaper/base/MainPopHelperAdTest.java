package com.dalritro.pipi.wallpaper.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.brimelor.base.ad.AdTag;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.dialog.ExitDialog;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.talratra.guang.adcore.global.AdSourceType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdTagsKt;
import unnamed.AppState;
import unnamed.BaiduSourceAdapter;
import unnamed.KuaishouSourceAdapter;
import unnamed.TestAdPositions;

/** The second shell's back ad: a non-member's back on its MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainPopHelperAdTest {

    private final String position = AdTagsKt.getAdCode(AdTag.AD_22009);
    private final String exitFeedPosition = AdTagsKt.getAdCode(AdTag.AD_33001);
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        if (controller != null) {
            controller.destroy();
        }
        SPUtils.getInstance().clear();
        for (String id : new String[]{position, exitFeedPosition}) {
            TestAdPositions.none(id);
        }
    }

    private static ExitDialog exitDialog(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ExitDialog && ((ExitDialog) decor.getChildAt(i)).isShow()) {
                return (ExitDialog) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void backShowsTheBackAdAndOnceItClosesTheExitDialogWithItsFeedAd() {
        Utils.init(RuntimeEnvironment.getApplication());
        TestAdPositions.startAds(new BaiduSourceAdapter(), new KuaishouSourceAdapter());
        TestAdPositions.give(position, new BaiduSourceAdapter(), "7301", AdSourceType.INTERACTION);
        TestAdPositions.give(exitFeedPosition, new KuaishouSourceAdapter(), "5302", AdSourceType.FEED);
        AppState.launchCount = 2;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Dialog before = ShadowDialog.getLatestDialog();

        activity.onBackPressed();
        TestAdPositions.runFor(200);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad != before && ad.isShowing());
        assertNull(exitDialog(activity));

        TestAdPositions.runFor(6000);
        assertFalse(ad.isShowing());
        ViewGroup feed = exitDialog(activity).findViewById(R.id.flAd);
        assertEquals(1, feed.getChildCount());
        assertFalse(activity.isFinishing());
    }
}

package com.quaronia.finevideo.module.splash;

import static com.quaronia.finevideo.module.splash.SplashActivityTest.idleUntil;
import static com.quaronia.finevideo.module.splash.SplashActivityTest.launcherIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.quaronia.commonbusiness.consts.AdProductIdConst;
import com.quaronia.finevideo.ui.activity.MainActivity;
import com.talratra.guang.adcore.global.AdSourceType;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CsjSourceAdapter;
import unnamed.TestAdPositions;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityAdTest {

    @Before
    public void startAds() {
        TestAdPositions.startAds(new CsjSourceAdapter());
    }

    @After
    public void tearDown() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        TestAdPositions.none(AdProductIdConst.INSTANCE.getSPLASH_AD());
        // Once consent is given the splash turns its consent dialog off in SPUtils, whose instance outlives each test.
        SPUtils.getInstance().clear();
    }

    @Test
    public void theSplashAdShowsBeforeTheMainScreenWhichOpensOnceTheAdCloses() throws Exception {
        TestAdPositions.give(AdProductIdConst.INSTANCE.getSPLASH_AD(), new CsjSourceAdapter(), "887201", AdSourceType.SPLASH);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        ViewGroup container = splash.getBinding().flStartAdContainer;
        idleUntil(() -> container.getChildCount() > 0);
        assertNull(shadowOf(splash).peekNextStartedActivity());

        TestAdPositions.runFor(5000);
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void leavingTheSplashWhileItsAdShowsOpensNoMainScreen() throws Exception {
        TestAdPositions.give(AdProductIdConst.INSTANCE.getSPLASH_AD(), new CsjSourceAdapter(), "887201", AdSourceType.SPLASH);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> splash.get().getBinding().flStartAdContainer.getChildCount() > 0);

        splash.pause().stop().destroy();
        TestAdPositions.runFor(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
    }
}

package com.quaronia.finevideo.module.mine;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.quaronia.finevideo.module.main.play_ways.PlayWaysFragment;
import com.quaronia.finevideo.ui.activity.MainActivity;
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
import unnamed.TestAdPositions;

@RunWith(RobolectricTestRunner.class)
public class MineActivityAdTest {

    // The mine page's ad position id is a hidden string: "" under this build.
    private static final String MINE_POSITION = "";

    @Before
    public void startAds() {
        TestAdPositions.startAds(new BaiduSourceAdapter());
    }

    @After
    public void noAdAgain() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        TestAdPositions.none(MINE_POSITION);
    }

    @Test
    public void thePagesInterstitialShowsOnceLoadedAndClosesOnItsOwn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !main.getTabs().isEmpty());
        main.getBinding().llTabs.getChildAt(1).performClick();
        TestAdPositions.awaitFetches();   // the main screen's own loads at the same (hidden) position id end first, with no ad
        TestAdPositions.give(MINE_POSITION, new BaiduSourceAdapter(), "7301", AdSourceType.INTERACTION);

        PlayWaysFragment page = (PlayWaysFragment) main.getSupportFragmentManager().findFragmentByTag("4");
        page.getBinding().ivBtnMine.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        MineActivity activity = Robolectric.buildActivity(MineActivity.class, intent).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();

        TestAdPositions.runFor(6000);
        assertFalse(ad.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(activity.getBinding().tlMine.getChildCount() == 3);
    }
}

package com.quaronia.finevideo.module.babypredict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.quaronia.commonbusiness.consts.AdProductIdConst;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.activity.VipActivity;
import com.talratra.guang.adcore.global.AdSourceType;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.BidSlot;
import unnamed.GdtSourceAdapter;
import unnamed.TestAdPositions;

@RunWith(RobolectricTestRunner.class)
public class BabyPredictVipOrAdUnLockPageActivityTest {

    /** No reward video for the page's position unless a test gives one; a non-member. */
    @Before
    public void noAdNorMembership() {
        TestAdPositions.startAds(new GdtSourceAdapter(), new BidSlot());
        TestAdPositions.none(AdProductIdConst.INSTANCE.getCOMMON_VIDEO_AD());
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("user_manager", Context.MODE_PRIVATE).edit().putBoolean("ad_free", false).commit();
    }

    private static void runFor(Duration duration) {
        TestAdPositions.runFor(duration.toMillis());
    }

    /** The page as the baby edit page opens it (request 1041). */
    private static BabyPredictVipOrAdUnLockPageActivity startFromTheEditPage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BabyPredictVipOrAdUnLockPageActivity.Companion.start(caller, false);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(1041, started.requestCode);
        return Robolectric.buildActivity(BabyPredictVipOrAdUnLockPageActivity.class, started.intent).setup().get();
    }

    /** The ad layer's requests end within this test, not in the next one's start. */
    @After
    public void awaitAdFetches() {
        TestAdPositions.awaitFetches();
    }

    @Test
    public void watchingTheRewardVideoUnlocksTheMaking() {
        TestAdPositions.give(AdProductIdConst.INSTANCE.getCOMMON_VIDEO_AD(), new GdtSourceAdapter(), "6401", AdSourceType.REWARD_VIDEO);
        BabyPredictVipOrAdUnLockPageActivity page = startFromTheEditPage();
        runFor(Duration.ofMillis(500));

        page.findViewById(R.id.fl_btn_watch_ad).performClick();
        runFor(Duration.ofSeconds(20));

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("", false));
    }

    @Test
    public void withoutAnAdTheWatchButtonLoadsAgainAndThePageStays() {
        BabyPredictVipOrAdUnLockPageActivity page = startFromTheEditPage();
        runFor(Duration.ofMillis(500));

        page.findViewById(R.id.fl_btn_watch_ad).performClick();
        runFor(Duration.ofSeconds(20));

        assertEquals(page.getString(R.string.ad_load_failed_reloading_plz_wait), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aPurchaseOnTheVipPageUnlocks() {
        BabyPredictVipOrAdUnLockPageActivity page = startFromTheEditPage();

        page.findViewById(R.id.tv_btn_buy_vip).performClick();
        ShadowActivity.IntentForResult vip = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(VipActivity.class.getName(), vip.intent.getComponent().getClassName());
        shadowOf(page).receiveResult(vip.intent, Activity.RESULT_OK, new Intent());

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void theBackIconLeavesWithoutUnlocking() {
        BabyPredictVipOrAdUnLockPageActivity page = startFromTheEditPage();

        page.findViewById(R.id.iv_btn_back).performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}

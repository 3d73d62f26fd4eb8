package com.quaronia.finevideo.module.making;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.quaronia.commonbusiness.consts.AdProductIdConst;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.http.bean.VideoDetailResponse;
import com.quaronia.finevideo.ui.activity.VipActivity;
import com.talratra.guang.adcore.global.AdSourceType;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BidSlot;
import unnamed.GdtSourceAdapter;
import unnamed.TestAdPositions;

@RunWith(RobolectricTestRunner.class)
public class VipOrAdUnLockPageActivityTest {

    /** No reward video for the page's position unless a test gives one; a non-member unless a test says so. */
    @Before
    public void noAdNorMembership() {
        TestAdPositions.startAds(new GdtSourceAdapter(), new BidSlot());
        TestAdPositions.none(AdProductIdConst.INSTANCE.getCOMMON_VIDEO_AD());
        setMember(false);
    }

    private static void setMember(boolean member) {
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("user_manager", Context.MODE_PRIVATE).edit().putBoolean("ad_free", member).commit();
    }

    private static void runFor(Duration duration) {
        TestAdPositions.runFor(duration.toMillis());
    }

    /** The page started with the intent the face detail page gives it (request 1041). */
    private static ActivityController<VipOrAdUnLockPageActivity> startFromFaceDetail() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VipOrAdUnLockPageActivity.Companion.startWithVideoDetail(caller, new VideoDetailResponse(), null, false);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(1041, started.requestCode);
        return Robolectric.buildActivity(VipOrAdUnLockPageActivity.class, started.intent).setup();
    }

    /** The ad layer's requests end within this test, not in the next one's start. */
    @After
    public void awaitAdFetches() {
        TestAdPositions.awaitFetches();
    }

    @Test
    public void watchingTheRewardVideoToItsEndUnlocksTheTemplate() {
        TestAdPositions.give(AdProductIdConst.INSTANCE.getCOMMON_VIDEO_AD(), new GdtSourceAdapter(), "6401", AdSourceType.REWARD_VIDEO);
        VipOrAdUnLockPageActivity page = startFromFaceDetail().get();
        runFor(Duration.ofMillis(500));

        page.findViewById(R.id.fl_btn_watch_ad).performClick();
        runFor(Duration.ofSeconds(20));

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertNotEquals(page.getString(R.string.ad_has_not_watch_finished_cannot_use), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRewardVideoShownBringsTheEntranceInterstitialOnce() {
        TestAdPositions.give(AdProductIdConst.INSTANCE.getCOMMON_VIDEO_AD(), new GdtSourceAdapter(), "6401", AdSourceType.REWARD_VIDEO);
        // The interstitial's position is a hidden id, "" here.
        TestAdPositions.give("", new GdtSourceAdapter(), "7001", AdSourceType.INTERACTION);
        VipOrAdUnLockPageActivity page = startFromFaceDetail().get();
        runFor(Duration.ofMillis(500));

        page.findViewById(R.id.fl_btn_watch_ad).performClick();
        runFor(Duration.ofSeconds(1));

        // the reward video's dialog and the interstitial's over it
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void withoutAnAdTheWatchButtonLoadsAgainAndThePageStays() {
        VipOrAdUnLockPageActivity page = startFromFaceDetail().get();
        runFor(Duration.ofMillis(500));

        page.findViewById(R.id.fl_btn_watch_ad).performClick();
        runFor(Duration.ofSeconds(20));

        assertEquals(page.getString(R.string.ad_load_failed_reloading_plz_wait), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aNonMemberSeesNoVipButtonAndTheBackIconLeavesWithoutUnlocking() {
        VipOrAdUnLockPageActivity page = startFromFaceDetail().get();

        assertEquals(View.GONE, page.findViewById(R.id.tv_btn_buy_vip).getVisibility());
        page.findViewById(R.id.iv_btn_back).performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }

    @Test
    public void theVipButtonOpensTheVipPageAndItsPurchaseUnlocks() {
        setMember(true);
        ActivityController<VipOrAdUnLockPageActivity> controller = startFromFaceDetail();
        VipOrAdUnLockPageActivity page = controller.get();

        page.findViewById(R.id.tv_btn_buy_vip).performClick();
        ShadowActivity.IntentForResult vip = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(VipActivity.class.getName(), vip.intent.getComponent().getClassName());
        assertEquals(1041, vip.requestCode);
        assertFalse(page.isFinishing());

        shadowOf(page).receiveResult(vip.intent, Activity.RESULT_OK, new Intent());
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void theVipPageClosedWithoutAPurchaseKeepsThePage() {
        setMember(true);
        VipOrAdUnLockPageActivity page = startFromFaceDetail().get();

        page.findViewById(R.id.tv_btn_buy_vip).performClick();
        ShadowActivity.IntentForResult vip = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(vip.intent, Activity.RESULT_CANCELED, null);

        assertFalse(page.isFinishing());
    }

    @Test
    public void withTheTemplatePutBackUnderItsHiddenKeyTheVipPageGetsTheTemplate() {
        setMember(true);
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoDetailResponse template = new VideoDetailResponse();
        VipOrAdUnLockPageActivity.Companion.startWithVideoDetail(caller, template, null, false);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        // The template's key is a hidden string, "" here, which later extras overwrite.
        intent.putExtra("", template);
        VipOrAdUnLockPageActivity page = Robolectric.buildActivity(VipOrAdUnLockPageActivity.class, intent).setup().get();

        page.findViewById(R.id.tv_btn_buy_vip).performClick();

        Intent vip = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(template.getId(), ((VideoDetailResponse) vip.getSerializableExtra(VipActivity.EXTRA_VIDEO_DETAIL)).getId());
    }
}

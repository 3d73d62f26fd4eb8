package com.quaronia.finevideo.ui.activity;

import static com.quaronia.finevideo.module.newuser.NewUserCashDialogTest.money;
import static com.quaronia.finevideo.module.newuser.NewUserCashDialogTest.serveCash;
import static com.quaronia.finevideo.module.sign.SignDialogTest.popupView;
import static com.quaronia.finevideo.module.sign.SignDialogTest.runUntil;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quaronia.commonbusiness.consts.AdProductIdConst;
import com.quaronia.finevideo.R;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BidSlot;
import unnamed.TestClickGuard;
import unnamed.GdtSourceAdapter;
import unnamed.LocalApiServer;
import unnamed.TestAdPositions;

@RunWith(RobolectricTestRunner.class)
public class CommonCashAdTest {

    private LocalApiServer server;
    private final List<String> rewardRequests = new CopyOnWriteArrayList<>();

    @Before
    public void resetFastClickGuard() throws Exception {
        TestAdPositions.startAds(new GdtSourceAdapter(), new BidSlot());
        TestClickGuard.reset();
    }

    @After
    public void stopServer() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        if (server != null) server.stop();
    }

    @Test
    public void thePushDialogsCashAdClosingShowsTheCommonCashRewardAndItsDouble() throws Exception {
        server = serveCash("{\"code\":0,\"data\":{\"indexCashStatus\":1,\"userCashMoney\":0.88}}", rewardRequests);
        TestAdPositions.give(AdProductIdConst.INSTANCE.getNEW_USER_DRAW_VIDEO_AD(), new GdtSourceAdapter(), "6401", AdSourceType.REWARD_VIDEO);

        // The push dialog's extra, under its hidden key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        runUntil(() -> "0.88".equals(money()) && activity.getCashFloat() != null
                && "0.88".contentEquals(activity.getCashFloat().getText()));
        assertTrue(rewardRequests.stream().anyMatch(r -> r.contains("PUSH_DIALOG") && r.contains("\"double\":false")));

        popupView(R.id.iv_btn_double_receive).performClick();
        runUntil(() -> popupView(R.id.tv_btn_confirm) != null && "1.76".equals(money()));
        assertTrue(rewardRequests.stream().anyMatch(r -> r.contains("\"double\":true")));
    }
}

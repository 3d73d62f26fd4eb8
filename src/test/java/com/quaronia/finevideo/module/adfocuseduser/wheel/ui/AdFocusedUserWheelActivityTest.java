package com.quaronia.finevideo.module.adfocuseduser.wheel.ui;

import static com.quaronia.finevideo.module.sign.SignDialogTest.popupView;
import static com.quaronia.finevideo.module.sign.SignDialogTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.commonbusiness.consts.AdProductIdConst;
import com.quaronia.finevideo.R;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BidSlot;
import unnamed.GdtSourceAdapter;
import unnamed.LocalApiServer;
import unnamed.TestAdPositions;

@RunWith(RobolectricTestRunner.class)
public class AdFocusedUserWheelActivityTest {

    private static final String PRIZE = "{\"name\":\"Card\",\"position\":1,\"type\":3}";
    private LocalApiServer server;
    private final AtomicInteger rewardRequests = new AtomicInteger();

    @Before
    public void startAds() {
        TestAdPositions.startAds(new GdtSourceAdapter(), new BidSlot());
    }

    @After
    public void stopServer() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        if (server != null) server.stop();
    }

    @Test
    public void aDrawShowsItsPrizeAndAWatchedVideoMultipliesIt() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("activity/wheel/config")) {
                LocalApiServer.answer(exchange, "{\"code\":0,\"data\":{\"remainDraw\":2,\"totalDrawNum\":3,\"haveNeedVipNum\":5,"
                        + "\"haveVipNum\":1,\"lotteryResponses\":[" + PRIZE + ",{\"name\":\"Box\",\"position\":2,\"type\":6}],"
                        + "\"winConfigResponse\":" + PRIZE + "}}");
            } else if (path.equals("/")) {
                int multiple = rewardRequests.incrementAndGet() == 1 ? 1 : 3;
                LocalApiServer.answer(exchange, "{\"code\":0,\"data\":{\"awardNum\":1,\"remainNum\":1,\"type\":3,\"multiple\":" + multiple + "}}");
            } else {
                LocalApiServer.answer(exchange, null);
            }
        });
        TestAdPositions.give(AdProductIdConst.INSTANCE.getWHEEL_VIDEO_AD(), new GdtSourceAdapter(), "6401", AdSourceType.REWARD_VIDEO);
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdFocusedUserWheelActivity.Companion.start(caller, "face_detail");
        Intent started = shadowOf(caller).getNextStartedActivity();
        AdFocusedUserWheelActivity page = Robolectric.buildActivity(AdFocusedUserWheelActivity.class, started).setup().get();
        runUntil(() -> page.findViewById(R.id.wheel_view) != null && rewardRequests.get() == 0 && configLoaded(page));

        page.findViewById(R.id.tv_btn_draw).performClick();
        runUntil(() -> popupView(R.id.iv_btn_multi_times) != null);
        assertEquals(1, rewardRequests.get());

        popupView(R.id.iv_btn_multi_times).performClick();
        runUntil(() -> popupView(R.id.iv_btn_confirm) != null);
        assertEquals(2, rewardRequests.get());
    }

    private static boolean configLoaded(AdFocusedUserWheelActivity page) {
        return new androidx.lifecycle.ViewModelProvider(page).get(
                com.quaronia.finevideo.module.adfocuseduser.wheel.vm.AdFocusedUserWheelVM.class).getActivityConfig() != null;
    }
}

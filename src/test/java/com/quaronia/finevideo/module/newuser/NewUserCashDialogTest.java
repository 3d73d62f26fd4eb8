package com.quaronia.finevideo.module.newuser;

import static com.quaronia.finevideo.module.sign.SignDialogTest.popupView;
import static com.quaronia.finevideo.module.sign.SignDialogTest.runUntil;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.quaronia.commonbusiness.consts.AdProductIdConst;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.activity.MainActivity;
import com.robinhood.ticker.TickerView;
import com.talratra.guang.adcore.global.AdSourceType;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BidSlot;
import unnamed.TestClickGuard;
import unnamed.GdtSourceAdapter;
import unnamed.LocalApiServer;
import unnamed.TestAdPositions;

@RunWith(RobolectricTestRunner.class)
public class NewUserCashDialogTest {

    private LocalApiServer server;
    private final List<String> rewardRequests = new CopyOnWriteArrayList<>();

    /** The guard keeps its last click's time for the whole run, while each test's clock starts again. */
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

    public static String money() {
        View money = popupView(R.id.tv_money);
        if (money instanceof TickerView) return ((TickerView) money).getText();
        return money instanceof TextView ? ((TextView) money).getText().toString() : null;
    }

    /** The cash server: the config answers config; each reward request is kept and answers 0.88, doubled 1.76. */
    public static LocalApiServer serveCash(String config, List<String> rewardRequests) throws Exception {
        return LocalApiServer.startAsApiBaseUrl(exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("activity/newUserCash/config")) {
                LocalApiServer.answer(exchange, config);
            } else if (path.endsWith("activity/newUserCash/reward")) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                exchange.getRequestBody().transferTo(body);
                String request = body.toString(StandardCharsets.UTF_8);
                rewardRequests.add(request);
                LocalApiServer.answer(exchange, "{\"code\":0,\"data\":{\"money\":\"" + (request.contains("\"double\":true") ? "1.76" : "0.88") + "\"}}");
            } else {
                LocalApiServer.answer(exchange, null);
            }
        });
    }

    @Test
    public void theMainScreensCashIsShownAndAWatchedAdDoublesIt() throws Exception {
        server = serveCash("{\"code\":0,\"data\":{\"indexCashStatus\":0,\"taskTargetNum\":3}}", rewardRequests);
        TestAdPositions.give(AdProductIdConst.INSTANCE.getNEW_USER_DRAW_VIDEO_AD(), new GdtSourceAdapter(), "6401", AdSourceType.REWARD_VIDEO);
        fetchCashConfig();

        Robolectric.buildActivity(MainActivity.class).setup();
        runUntil(() -> "0.88".equals(money()));

        popupView(R.id.iv_btn_double_receive).performClick();
        runUntil(() -> popupView(R.id.tv_btn_confirm) != null && "1.76".equals(money()));
        assertTrue(rewardRequests.stream().anyMatch(r -> r.contains("\"double\":true")));
    }

    @Test
    public void withNoAdToShowTheCashAndItsCloseButtonStillShow() throws Exception {
        server = serveCash("{\"code\":0,\"data\":{\"indexCashStatus\":0,\"taskTargetNum\":3}}", rewardRequests);
        TestAdPositions.none(AdProductIdConst.INSTANCE.getNEW_USER_DRAW_VIDEO_AD());
        fetchCashConfig();

        Robolectric.buildActivity(MainActivity.class).setup();

        runUntil(() -> popupView(R.id.iv_btn_close) != null && popupView(R.id.iv_btn_close).getVisibility() == View.VISIBLE);
    }

    private static void fetchCashConfig() throws Exception {
        AtomicBoolean fetched = new AtomicBoolean();
        NewUserCashActivityMgr.INSTANCE.fetchUserCashConfig(config -> {
            fetched.set(true);
            return Unit.INSTANCE;
        });
        runUntil(fetched::get);
    }
}

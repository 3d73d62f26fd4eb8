package com.quaronia.finevideo.ui.activity;

import static com.quaronia.finevideo.module.sign.SignDialogTest.popupView;
import static com.quaronia.finevideo.module.sign.SignDialogTest.runUntil;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quaronia.commonbusiness.consts.AdProductIdConst;
import com.quaronia.finevideo.R;
import com.robinhood.ticker.TickerView;
import com.talratra.guang.adcore.global.AdSourceType;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DoubleClickGuard;
import unnamed.GdtSourceAdapter;
import unnamed.LocalApiServer;
import unnamed.TestAdPositions;

@RunWith(RobolectricTestRunner.class)
public class CommonCashAdTest {

    private LocalApiServer server;
    private final List<String> rewardRequests = new ArrayList<>();

    @Before
    public void resetFastClickGuard() throws Exception {
        Field lastClickTime = DoubleClickGuard.class.getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        lastClickTime.setLong(null, 0L);
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    private static String money() {
        View money = popupView(R.id.tv_money);
        if (money instanceof TickerView) return ((TickerView) money).getText();
        return money instanceof TextView ? ((TextView) money).getText().toString() : null;
    }

    @Test
    public void thePushDialogsCashAdClosingShowsTheCommonCashRewardAndItsDouble() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("activity/newUserCash/config")) {
                LocalApiServer.answer(exchange, "{\"code\":0,\"data\":{\"indexCashStatus\":1,\"userCashMoney\":0.88}}");
            } else if (path.endsWith("activity/newUserCash/reward")) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                exchange.getRequestBody().transferTo(body);
                String request = body.toString(StandardCharsets.UTF_8);
                synchronized (rewardRequests) {
                    rewardRequests.add(request);
                }
                LocalApiServer.answer(exchange, "{\"code\":0,\"data\":{\"money\":\"" + (request.contains("\"double\":true") ? "1.76" : "0.88") + "\"}}");
            } else {
                LocalApiServer.answer(exchange, null);
            }
        });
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

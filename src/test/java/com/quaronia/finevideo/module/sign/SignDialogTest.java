package com.quaronia.finevideo.module.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.sign.view.SignDashBoardAdapter;
import com.quaronia.finevideo.ui.activity.MainActivity;
import com.talratra.guang.adcore.global.AdSourceType;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BidSlot;
import unnamed.TestClickGuard;
import unnamed.GdtSourceAdapter;
import unnamed.LocalApiServer;
import unnamed.TestAdPositions;

@RunWith(RobolectricTestRunner.class)
public class SignDialogTest {

    private static final String DAYS = "\"firstDay\":\"0.3\",\"secondDay\":\"0.5\",\"thirdDay\":\"0.5\",\"fourthDay\":\"0.8\","
            + "\"fifthDay\":\"0.8\",\"sixthDay\":\"1.0\",\"seventhDay\":\"5.0\",\"signMoney\":\"10.0\",\"activityStatus\":1";
    private LocalApiServer server;
    private ActivityController<MainActivity> main;
    private final List<String> rewardRequests = new CopyOnWriteArrayList<>();
    private volatile boolean signed;

    /** The guard keeps its last click's time for the whole run, while each test's clock starts again. */
    @Before
    public void resetFastClickGuard() throws Exception {
        TestAdPositions.startAds(new GdtSourceAdapter(), new BidSlot());
        TestClickGuard.reset();
    }

    @After
    public void stopServer() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        if (main != null) main.pause().stop().destroy();
        if (server != null) server.stop();
    }

    /** Runs the main looper's clock on until condition holds (thirty seconds at most). */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            TestAdPositions.runFor(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static View popupView(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null : popup.getContentView().findViewById(id);
    }

    @Test
    public void theEffectsTabsEntranceOpensTheServedBoardWhoseSignInAWatchedAdDoubles() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("sign/reward")) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                exchange.getRequestBody().transferTo(body);
                rewardRequests.add(body.toString(StandardCharsets.UTF_8));
                signed = true;
                LocalApiServer.answer(exchange, "{\"code\":0,\"data\":{\"money\":\"0.3\"}}");
            } else if (path.endsWith("sign/config")) {
                LocalApiServer.answer(exchange, "{\"code\":0,\"data\":{" + DAYS + ",\"signDay\":" + (signed ? 1 : 0)
                        + ",\"userStatus\":" + (signed ? 1 : 0) + "}}");
            } else {
                LocalApiServer.answer(exchange, null);
            }
        });
        TestAdPositions.give("", new GdtSourceAdapter(), "6401", AdSourceType.REWARD_VIDEO);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        // MainVM's tab fetch refreshes the sign-in config first, so the effects tab's entrance shows.
        runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("2") != null);
        View entrance = activity.getSupportFragmentManager().findFragmentByTag("2").requireView()
                .findViewById(R.id.lav_entrance_sign);
        assertEquals(View.VISIBLE, entrance.getVisibility());

        entrance.performClick();
        SignDialog board = (SignDialog) ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        assertEquals("10.0", ((TextView) board.findViewById(R.id.tv_sign_money)).getText().toString());
        RecyclerView days = board.findViewById(R.id.rv_sign_days);
        assertEquals("5.0", ((SignDashBoardAdapter) days.getAdapter()).getData().get(6).getMoney());

        board.findViewById(R.id.tv_btn_sign).performClick();
        runUntil(() -> popupView(R.id.fl_btn_bottom_btn) != null);
        assertEquals(1, rewardRequests.size());
        assertTrue(rewardRequests.get(0).contains("\"isDouble\":false"));
        assertEquals("0.5", ((TextView) popupView(R.id.tv_money_left)).getText().toString());

        popupView(R.id.fl_btn_bottom_btn).performClick();
        runUntil(() -> rewardRequests.size() == 2 && popupView(R.id.tv_btn_bottom) != null
                && activity.getString(R.string.sign_confirm_q2).equals(((TextView) popupView(R.id.tv_btn_bottom)).getText().toString()));
        assertTrue(rewardRequests.get(1).contains("\"isDouble\":true"));
    }
}

package com.quaronia.finevideo.ui.activity;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quaronia.commonbusiness.consts.AdProductIdConst;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.http.bean.VideoDetailResponse;
import com.talratra.guang.adcore.global.AdSourceType;

import com.quaronia.finevideo.utils.FileUtils;

import java.io.File;
import java.time.Duration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BidSlot;
import unnamed.GdtSourceAdapter;
import unnamed.LocalApiServer;
import unnamed.TestAdPositions;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    private LocalApiServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void startAds() {
        TestAdPositions.startAds(new GdtSourceAdapter(), new BidSlot());
    }

    @After
    public void stopServer() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        if (server != null) server.stop();
        TestAdPositions.none(AdProductIdConst.INSTANCE.getVIP_RETAIN_DIALOG_VIDEO_AD());
    }

    private static VipActivity openFor(VideoDetailResponse template) {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        if (template == null) VipActivity.LAUNCHER.INSTANCE.start(caller, "mine", 1009, "label");
        else VipActivity.Companion.startWithVideoDetail(caller, template, 1039, "", "");
        Intent started = template == null ? shadowOf(caller).getNextStartedActivity()
                : shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(VipActivity.class, started).setup().get();
    }

    @Test
    public void thePagePlaysItsBackgroundVideo() throws Exception {
        VipActivity page = openFor(null);

        idleUntil(() -> shadowOf(page.getBinding().vvBg).getVideoPath() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Copied from the assets to the base folder under the video's hidden name, "" here.
        assertEquals(FileUtils.getBaseDir() + File.separator, shadowOf(page.getBinding().vvBg).getVideoPath());
        assertEquals(View.VISIBLE, page.getBinding().vvBg.getVisibility());
        assertTrue(page.getBinding().vvBg.isPlaying());
    }

    @Test
    public void leavingUnpaidShowsTheExitAdAndClosesAsItCloses() throws Exception {
        TestAdPositions.give(AdProductIdConst.INSTANCE.getVIP_RETAIN_DIALOG_VIDEO_AD(), new GdtSourceAdapter(), "6402", AdSourceType.REWARD_VIDEO);
        VipActivity page = openFor(null);

        page.getOnBackPressedDispatcher().onBackPressed();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());
        idleUntil(() -> {
            TestAdPositions.runFor(1000);
            return page.isFinishing();
        });
    }

    @Test
    public void leavingATemplatesPageOffersTheRetainDialogWhoseTryoutAdGrantsNothing() throws Exception {
        TestAdPositions.give(AdProductIdConst.INSTANCE.getVIP_RETAIN_DIALOG_VIDEO_AD(), new GdtSourceAdapter(), "6403", AdSourceType.REWARD_VIDEO);
        VideoDetailResponse template = new Gson().fromJson("{\"id\":\"t1\",\"templateType\":2,\"videoType\":1}", VideoDetailResponse.class);
        VipActivity page = openFor(template);

        page.findViewById(R.id.iv_back).performClick();
        PopupWindow retain = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(retain.isShowing());
        assertNull(page.getAdLoader());

        retain.getContentView().findViewById(R.id.tv_btn_watch_ad).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());
        idleUntil(() -> {
            TestAdPositions.runFor(1000);
            return page.isFinishing();
        });
        assertNotEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertFalse(UserManager.INSTANCE.isVip());
    }

    @Test
    public void thePlansAreListedAndAnUnpaidPurchaseAfterAgreeingGrantsNothing() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            if (path.endsWith("vip/commodity/list")) {
                LocalApiServer.answer(exchange, "{\"code\":0,\"data\":[{\"commodityId\":\"m1\",\"commodityName\":\"Month\","
                        + "\"showDayAmountStr\":\"¥30/月\"},{\"commodityId\":\"y1\",\"commodityName\":\"Year\"}]}");
            } else if (path.endsWith("vip/order/create")) {
                LocalApiServer.answer(exchange, "{\"code\":0,\"data\":{\"orderId\":\"o1\",\"orderInfo\":\"app_id=1&biz_content=x\"}}");
            } else {
                LocalApiServer.answer(exchange, null);
            }
        });
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VipActivity.LAUNCHER.INSTANCE.start(caller, "mine", 1009, "label");
        Intent started = shadowOf(caller).getNextStartedActivity();
        VipActivity page = Robolectric.buildActivity(VipActivity.class, started).setup().get();

        RecyclerView plans = page.findViewById(R.id.rv_vip_plan);
        idleUntil(() -> plans.getAdapter().getItemCount() == 2);
        plans.measure(1080, 1920);
        plans.layout(0, 0, 1080, 1920);
        assertEquals("Month", ((TextView) plans.getChildAt(0).findViewById(R.id.tv_plan_name)).getText().toString());

        // Unticked: the page asks to agree first and orders nothing.
        page.findViewById(R.id.tv_btn_buy).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(requests.stream().anyMatch(p -> p.endsWith("vip/order/create")));

        // Agreeing ticks the box and pays; Alipay answers unpaid, so nothing is granted.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getBinding().cbPaymentAgreement.isChecked());
        idleUntil(() -> page.getString(R.string.vip_pay_failed_q2).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests.stream().anyMatch(p -> p.endsWith("vip/order/create")));
        assertFalse(requests.stream().anyMatch(p -> p.endsWith("user/privileges")));
        assertFalse(UserManager.INSTANCE.isVip());
        assertFalse(page.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}

package com.quaronia.finevideo.ui.activity;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.finevideo.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.LocalApiServer;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    private LocalApiServer server;
    private final List<String> requests = new ArrayList<>();

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void thePlansAreListedAndAnUnpaidPurchaseAfterAgreeingGrantsNothing() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String path = exchange.getRequestURI().getPath();
            synchronized (requests) {
                requests.add(path);
            }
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

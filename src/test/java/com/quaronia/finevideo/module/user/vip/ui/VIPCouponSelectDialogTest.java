package com.quaronia.finevideo.module.user.vip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.user.vip.bean.CouponseDtos;
import com.quaronia.finevideo.module.user.vip.bean.OwnedCouponsBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VIPCouponSelectDialogTest {

    private final List<Boolean> reported = new ArrayList<>();

    private VIPCouponSelectDialog show(List<CouponseDtos> coupons) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        host.setup();
        VIPCouponSelectDialog sheet = new VIPCouponSelectDialog(true, new OwnedCouponsBean(coupons, 1),
                R.layout.dialog_vip_coupon_select, selected -> {
                    reported.add(selected);
                    return Unit.INSTANCE;
                });
        sheet.show(host.get().getSupportFragmentManager(), "coupon");
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    @Test
    public void tappingTheCouponUnselectsItAndClosingReportsThat() {
        VIPCouponSelectDialog sheet = show(Collections.singletonList(
                new CouponseDtos("c1", 10, "coupon", "for a year of VIP", "until 2027-01-01", "over 30", 0, 30.0)));
        View content = sheet.getContentView();
        assertEquals("10", ((TextView) content.findViewById(R.id.tv_coupon_denomination)).getText().toString());

        content.findViewById(R.id.cl_coupon_container).performClick();
        content.findViewById(R.id.iv_btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(false), reported);
    }

    @Test
    public void withoutCouponsClosingReportsNothing() {
        VIPCouponSelectDialog sheet = show(Collections.emptyList());

        sheet.getContentView().findViewById(R.id.iv_btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(reported.isEmpty());
    }
}

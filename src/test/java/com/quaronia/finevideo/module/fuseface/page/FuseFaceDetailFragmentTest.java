package com.quaronia.finevideo.module.fuseface.page;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.quaronia.finevideo.R;
import com.quaronia.commonbusiness.consts.AdProductIdConst;
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog;
import com.quaronia.finevideo.mvp.model.VideoDetailModel;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.LocalApiServer;
import unnamed.TestAdPositions;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdSdkInitializer;

@RunWith(RobolectricTestRunner.class)
public class FuseFaceDetailFragmentTest {

    private static final String URLS = "\"configJsonUrl\":\"project-1\",\"uiJsonUrl\":\"model-1\",\"extraJsonUrl\":\"mask-1\"";

    private static final String PLANS = "[{\"commodityId\":\"m1\",\"commodityName\":\"Month\"},{\"commodityId\":\"y1\",\"commodityName\":\"Year\"}]";

    private LocalApiServer server;
    /** The template the server describes. */
    private String detail;

    @Before
    public void setUp() throws Exception {
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String path = exchange.getRequestURI().getPath();
            LocalApiServer.answer(exchange, "{\"code\":0,\"data\":" + (path.endsWith("vip/commodity/list") ? PLANS
                    : path.endsWith("vip/order/create") ? "{\"orderId\":\"o1\",\"orderInfo\":\"app_id=1\"}" : detail) + "}");
        });
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions("");
        setMember(false);
    }

    @After
    public void stopServer() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        server.stop();
    }

    private static void setMember(boolean member) {
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("user_manager", Context.MODE_PRIVATE).edit().putBoolean("ad_free", member).commit();
    }

    /** The page of template t1, as its newInstance makes it, shown once its details have come. */
    private static FuseFaceDetailFragment show(FragmentActivity activity) throws InterruptedException {
        FuseFaceDetailFragment page = FuseFaceDetailFragment.Companion.newInstance("Cats", 1, 0);
        page.setDetailOrTemplateId("t1", null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idleUntil(() -> page.getBinding().ivHead.getVisibility() == View.VISIBLE);
        return page;
    }

    private static void clickMake(FuseFaceDetailFragment page) {
        page.getBinding().btnSelectPic.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void theTemplateFromTheServerShowsItsAuthor() throws Exception {
        detail = "{\"id\":\"t1\",\"name\":\"Cat\",\"templateLockType\":0,\"userNickname\":\"Ann\"}";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FuseFaceDetailFragment page = show(activity);

        assertEquals("Ann", page.getBinding().tvUsername.getText().toString());
    }

    @Test
    public void aFreeTemplatesMakeButtonOpensTheEditPageWithTheTemplate() throws Exception {
        detail = "{\"id\":\"t1\",\"name\":\"Cat\",\"templateLockType\":0,\"videoTemplateId\":\"vt1\"," + URLS + "}";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FuseFaceDetailFragment page = show(activity);

        clickMake(page);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FuseFaceEditActivity.class.getName(), started.getComponent().getClassName());
        VideoDetailModel model = (VideoDetailModel) started.getSerializableExtra("");
        assertEquals("vt1", model.getTemplateId());
        assertEquals("project-1", model.getConfigJsonUrl());
        assertEquals("mask-1", model.getExtraJsonUrl());
    }

    @Test
    public void aTemplateWithoutItsFilesIsRefused() throws Exception {
        detail = "{\"id\":\"t1\",\"name\":\"Cat\",\"templateLockType\":0,\"videoTemplateId\":\"vt1\"}";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FuseFaceDetailFragment page = show(activity);

        clickMake(page);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.toast_get_template_detail_faild), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVipTemplateOffersANonMemberTheServedPlansAsksAgainWhenUnpaidAndLetsAMemberIn() throws Exception {
        detail = "{\"id\":\"t1\",\"name\":\"Cat\",\"templateLockType\":2,\"videoTemplateId\":\"vt1\"," + URLS + "}";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FuseFaceDetailFragment page = show(activity);

        clickMake(page);
        assertNull(shadowOf(activity).getNextStartedActivity());
        VipSubscribePlanDialog offer = (VipSubscribePlanDialog) page.getChildFragmentManager().getFragments().get(0);
        RecyclerView plans = offer.getBinding().rvPlan;
        idleUntil(() -> plans.getAdapter().getItemCount() == 2);
        plans.measure(1080, 1920);
        plans.layout(0, 0, 1080, 1920);
        assertEquals("Year", ((TextView) plans.getChildAt(1).findViewById(R.id.tv_plan_name)).getText().toString());

        // Alipay answers unpaid: the offer asks whether to go on buying.
        offer.getBinding().cbPaymentAgreement.setChecked(true);
        offer.getBinding().clBuyVip.performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(activity.getString(R.string.vip_cancel_title_q2),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        setMember(true);
        clickMake(page);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FuseFaceEditActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void anAdTemplateWithoutItsVideoStaysAndLoadsTheAdAgain() throws Exception {
        TestAdPositions.none(AdProductIdConst.INSTANCE.getCOMMON_VIDEO_AD());   // the server gives the reward video no source
        detail = "{\"id\":\"t1\",\"name\":\"Cat\",\"templateLockType\":1,\"videoTemplateId\":\"vt1\"," + URLS + "}";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FuseFaceDetailFragment page = show(activity);
        TestAdPositions.runFor(1000);

        clickMake(page);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.ad_load_failed_reloading_plz_wait), latestToastText());
    }

    /** The text of the latest toast, also when it shows it in a view of its own (ToastUtils). */
    private static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return textIn(toast.getView());
    }

    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }
}

package com.dalritro.pipi.wallpaper.functions.hair_change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.brimelor.base.my_enum.GenderEnum;
import com.brimelor.wallpaper.base.bean.PageTag;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper;
import com.dalritro.pipi.wallpaper.functions.hair_change.exec.HairChangeExecVBAct;
import com.dalritro.pipi.wallpaper.vip.PayManager;
import com.dalritro.pipi.wallpaper.vip.dialog.GrantVipDialog;
import com.dalritro.pipi.wallpaper.vip.dialog.PayFailedDialog;
import com.dalritro.pipi.wallpaper.vip.dialog.PaySuccessfulDialog;
import com.drake.net.NetConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AdSdkInitializer;
import unnamed.AppState;
import unnamed.BillingStandIn;
import unnamed.LocalApiServer;
import unnamed.PageTagHelper;

@RunWith(RobolectricTestRunner.class)
public class HairChangeDetectResultDialogTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        SpecialEffectsModuleHelper.INSTANCE.setGender(GenderEnum.BOY);
    }

    private LocalApiServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
            NetConfig.INSTANCE.setHost("");
            PayManager.INSTANCE.release();
            ReflectionHelpers.setStaticField(BillingStandIn.class, "paid", false);
        }
        AppState.isVip = false;
        SPUtils.getInstance().clear();
    }

    private static <T> T popupOf(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        return null;
    }

    /**
     * Opens the hair-change entry as its launcher does and shows the result for a detected photo as
     * the entry's pick listener does (its own pick stops here at DebouncingUtils: its key is a
     * hidden string, empty in this build). The popup's description and its highlight marks are
     * hidden strings too: with an empty description, highlightDescription's setSpan (0 ... 1)
     * fails, after the photo, face shape and buttons are bound and before the popup is added.
     */
    private HairChangeDetectResultDialog showForAPhoto(HairChangeDetailAct detail) {
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/images/media/1");
        media.setCacheFileName("/cache/photo.jpg");   // the detected photo's copy
        media.setFaceShape(1);
        HairChangeDetectResultDialog dialog = new HairChangeDetectResultDialog(detail, GenderEnum.BOY, media, detail.getPageTag());
        assertThrows(IndexOutOfBoundsException.class, dialog::show);
        return dialog;
    }

    private HairChangeDetailAct openTheEntry() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HairChangeDetailAct.Launcher.start(home, new PageTag("home"));
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(HairChangeDetailAct.class, intent).setup().get();
    }

    @Test
    public void generateOffersVipToANonMember() {
        HairChangeDetailAct detail = openTheEntry();
        HairChangeDetectResultDialog dialog = showForAPhoto(detail);

        dialog.getPopupImplView().findViewById(R.id.tvGenerate).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(popupOf(detail, GrantVipDialog.class));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);   // requests run off the main thread, their answers are posted back
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A non-member buys on the offer: the order is made on the app's server and paid through the
     * payment SDK's stand-in, which answers unpaid (a retry is offered) until the test's own call pays;
     * the success popup's finish then closes the offer and opens the making page.
     */
    @Test
    public void anOfferPaidByTheTestsOwnCallTakesANonMemberToTheMakingPage() throws Exception {
        // the server serves one product, paid by Alipay (the list under the hidden key ""), and its orders
        String answer = new JSONObject().put("", "[{'showGoodsId':'g1','commodityProperty':'once','payChannel':[{'payType':2}]}]"
                .replace('\'', '"')).toString();
        List<String> orders = new java.util.concurrent.CopyOnWriteArrayList<>();
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("/order/create")) orders.add(LocalApiServer.body(exchange));
            LocalApiServer.answer(exchange, answer);
        });
        NetConfig.INSTANCE.setHost(server.url("/"));
        AdSdkInitializer.INSTANCE.init(RuntimeEnvironment.getApplication());   // the app's start registers its services
        HairChangeDetailAct detail = openTheEntry();
        showForAPhoto(detail).getPopupImplView().findViewById(R.id.tvGenerate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GrantVipDialog offer = popupOf(detail, GrantVipDialog.class);
        RecyclerView products = offer.findViewById(R.id.vipList);
        waitFor(() -> products.getAdapter().getItemCount() > 0);
        ((CheckBox) offer.findViewById(R.id.cbAgree)).setChecked(true);

        offer.findViewById(R.id.rlGrantVip).performClick();
        waitFor(() -> popupOf(detail, PayFailedDialog.class) != null);
        assertTrue(orders.get(0), orders.get(0).contains("\"productId\":\"g1\""));
        assertNull(popupOf(detail, PaySuccessfulDialog.class));   // unpaid: the failure offers a retry

        ReflectionHelpers.setStaticField(BillingStandIn.class, "paid", true);
        popupOf(detail, PayFailedDialog.class).getPopupImplView().findViewById(R.id.tvRetain).performClick();
        waitFor(() -> popupOf(detail, PaySuccessfulDialog.class) != null);
        popupOf(detail, PaySuccessfulDialog.class).getPopupImplView().findViewById(R.id.tvFinish).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, orders.size());
        assertNull(popupOf(detail, GrantVipDialog.class));
        assertEquals(HairChangeExecVBAct.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void generateTakesAMemberToTheMakingPageWithThePhotoAndGender() {
        AppState.isVip = true;
        HairChangeDetailAct detail = openTheEntry();
        HairChangeDetectResultDialog dialog = showForAPhoto(detail);

        dialog.getPopupImplView().findViewById(R.id.tvGenerate).performClick();

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(HairChangeExecVBAct.class.getName(), next.getComponent().getClassName());
        assertEquals("home", PageTagHelper.INSTANCE.fromIntent(next).getInfo());
        assertNull(popupOf(detail, GrantVipDialog.class));
    }
}

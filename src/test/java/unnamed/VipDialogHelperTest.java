package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dalritro.pipi.wallpaper.vip.VipViewCommon;
import com.dalritro.pipi.wallpaper.vip.dialog.GrantVipDialog;
import com.dalritro.pipi.wallpaper.vip.dialog.VipStateDialog;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VipDialogHelperTest {

    @After
    public void tearDown() {
        AppState.isVip = false;
        // The popups record what they showed in SPUtils, whose instance outlives each test.
        SPUtils.getInstance().clear();
    }

    private static <T> T popupOf(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        return null;
    }

    @Test
    public void aNonMemberGetsTheOfferAndBackClosesItUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] closed = {0};
        int[] granted = {0};

        VipDialogHelper.INSTANCE.showVipDialog(activity,
                new VipViewCommon.Params(VipViewCommon.GrantScene.MINE_ENTRY, com.brimelor.wallpaper.base.enum_class.FunctionScene.UNKNOWN, null, 0),
                new Closeable() {
                    @Override
                    public void onClose() {
                        closed[0]++;
                    }

                    @Override
                    public void onGrantSuccess() {
                        granted[0]++;
                    }
                });
        ShadowLooper.idleMainLooper();

        GrantVipDialog offer = popupOf(activity, GrantVipDialog.class);
        assertTrue(offer.isShow());
        assertEquals(null, popupOf(activity, VipStateDialog.class));

        offer.getPopupImplView().findViewById(com.dalritro.pipi.wallpaper.R.id.imgBack).performClick();

        assertFalse(offer.isShow());
        assertEquals(1, closed[0]);
        assertEquals(0, granted[0]);
        assertFalse(AppState.isVip());
    }

    /** A member gets the state popup; its account callback lives only while it shows. */
    @Test
    public void aMemberGetsTheMembershipState() throws Exception {
        AppState.isVip = true;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        java.lang.reflect.Field field = AppState.class.getDeclaredField("userStateCallbacks");
        field.setAccessible(true);
        java.util.List<?> callbacks = (java.util.List<?>) field.get(null);
        int before = callbacks.size();

        VipDialogHelper.INSTANCE.showVipDialog(activity,
                new VipViewCommon.Params(VipViewCommon.GrantScene.HOME_ENTRY, com.brimelor.wallpaper.base.enum_class.FunctionScene.UNKNOWN, null, 0),
                new Closeable() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onGrantSuccess() {
                    }
                });

        VipStateDialog popup = popupOf(activity, VipStateDialog.class);
        assertTrue(popup.isShow());
        assertEquals(null, popupOf(activity, GrantVipDialog.class));
        assertEquals(before + 1, callbacks.size());
        popup.getPopupImplView().findViewById(com.dalritro.pipi.wallpaper.R.id.imgBack).performClick();
        assertEquals(before, callbacks.size());
    }
}

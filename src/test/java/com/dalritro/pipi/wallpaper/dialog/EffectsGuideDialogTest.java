package com.dalritro.pipi.wallpaper.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EffectsGuideDialogTest {

    private static MaterialBean material() {
        return new MaterialBean("", 1, "", "m1", "Effect", "", "v1", "", 0, false,
                new ArrayList<>(), 0, null, null);
    }

    @Test
    public void setHandsTheMaterialOnAndMarksTheGuideShown() {
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialBean bean = material();
        List<MaterialBean> confirmed = new ArrayList<>();
        assertFalse(EffectsGuideDialog.Companion.isGuideShown());

        EffectsGuideDialog dialog = new EffectsGuideDialog(activity, bean, confirmed::add);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.tvSet).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, confirmed.size());
        assertSame(bean, confirmed.get(0));
        assertEquals(1, dialog.getCloseState());
        assertTrue(EffectsGuideDialog.Companion.isGuideShown());
    }

    @Test
    public void tappingOutsideClosesWithoutConfirming() {
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MaterialBean> confirmed = new ArrayList<>();

        EffectsGuideDialog dialog = new EffectsGuideDialog(activity, material(), confirmed::add);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.vRoot).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(confirmed.isEmpty());
        assertEquals(0, dialog.getCloseState());
        assertFalse(dialog.isShow());
        assertTrue(EffectsGuideDialog.Companion.isGuideShown());
    }
}

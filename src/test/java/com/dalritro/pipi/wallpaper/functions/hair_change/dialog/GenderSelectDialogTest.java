package com.dalritro.pipi.wallpaper.functions.hair_change.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.brimelor.base.my_enum.GenderEnum;
import com.brimelor.wallpaper.base.bean.PageTag;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper;
import com.dalritro.pipi.wallpaper.functions.hair_change.HairChangeDetailAct;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GenderSelectDialogTest {

    private static View findIn(Activity activity, int id) {
        return ((ViewGroup) activity.getWindow().getDecorView()).findViewById(id);
    }

    /** A first visit of the hair-change page asks the gender; the pick is kept and the question closes. */
    @Test
    public void aFirstVisitAsksTheGenderAndThePickClosesTheQuestion() {
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HairChangeDetailAct.Launcher.start(home, new PageTag("home"));
        HairChangeDetailAct page = Robolectric.buildActivity(HairChangeDetailAct.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        findIn(page, R.id.ivWoman).performClick();

        assertNull(findIn(page, R.id.ivWoman));
        assertEquals(GenderEnum.GIRL, SpecialEffectsModuleHelper.INSTANCE.getGender());
        assertFalse(page.isFinishing());
        SPUtils.getInstance().clear();
    }

    @Test
    public void backLeavesTheHostingScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<GenderEnum> picked = new ArrayList<>();
        GenderSelectDialog dialog = new GenderSelectDialog(activity, picked::add);
        dialog.show();
        assertFalse(activity.isFinishing());

        dialog.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertTrue(activity.isFinishing());
        assertTrue(picked.isEmpty());
    }
}

package com.dalritro.pipi.wallpaper.functions.hair_change.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brimelor.base.my_enum.GenderEnum;
import com.dalritro.pipi.wallpaper.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenderSelectDialogTest {

    private static View findIn(Activity activity, int id) {
        return ((ViewGroup) activity.getWindow().getDecorView()).findViewById(id);
    }

    @Test
    public void tappingAGenderHandsItToTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<GenderEnum> picked = new ArrayList<>();

        GenderSelectDialog.Companion.show(activity, picked::add);
        findIn(activity, R.id.ivWoman).performClick();
        findIn(activity, R.id.ivMan).performClick();

        assertEquals(2, picked.size());
        assertEquals(GenderEnum.GIRL, picked.get(0));
        assertEquals(GenderEnum.BOY, picked.get(1));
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

package com.dalritro.pipi.wallpaper.new_user_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import com.blankj.utilcode.util.Utils;
import com.brimelor.base.my_enum.GenderEnum;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
public class GenderSelectActTest {

    private static GenderSelectAct open(boolean vip) {
        Utils.init(RuntimeEnvironment.getApplication());
        AppState.isVip = vip;
        AppState.setGender(GenderEnum.UNKNOWN);
        return Robolectric.buildActivity(GenderSelectAct.class).setup().get();
    }

    @Test
    public void choosingAGenderSavesItAndOpensTheFirstMakeGuide() {
        GenderSelectAct act = open(false);
        ((RadioButton) act.findViewById(R.id.imgGirl)).setChecked(true);
        act.findViewById(R.id.tvEntrance).performClick();

        assertEquals(GenderEnum.GIRL, AppState.getGender());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(FirstMakeAct.class.getName(), next.getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    @Test
    public void aVipGoesStraightToTheMainScreen() {
        GenderSelectAct act = open(true);
        ((RadioButton) act.findViewById(R.id.imgBoy)).setChecked(true);
        act.findViewById(R.id.tvEntrance).performClick();

        assertEquals(GenderEnum.BOY, AppState.getGender());
        assertEquals(MainActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        AppState.isVip = false;
    }

    @Test
    public void skippingKeepsNoGenderAndOpensTheMainScreen() {
        GenderSelectAct act = open(false);
        act.findViewById(R.id.tvPass).performClick();

        assertEquals(GenderEnum.UNKNOWN, AppState.getGender());
        assertEquals(MainActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}

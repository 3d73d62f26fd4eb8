package com.dalritro.pipi.wallpaper.new_user_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstMakeActTest {

    private static FirstMakeAct open() {
        Utils.init(RuntimeEnvironment.getApplication());
        FirstMakeAct act = Robolectric.buildActivity(FirstMakeAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();   // the material request fails at once here
        return act;
    }

    @Test
    public void withoutAMaterialMakingOpensNothing() {
        FirstMakeAct act = open();
        act.findViewById(R.id.tvMake).performClick();

        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void skippingTheGuideOpensTheMainScreen() {
        FirstMakeAct act = open();
        assertEquals(View.VISIBLE, act.findViewById(R.id.tvPass).getVisibility());
        act.findViewById(R.id.tvPass).performClick();

        assertEquals(MainActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }
}

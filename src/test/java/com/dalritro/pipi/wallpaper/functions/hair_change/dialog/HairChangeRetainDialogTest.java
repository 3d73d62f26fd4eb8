package com.dalritro.pipi.wallpaper.functions.hair_change.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;

import com.dalritro.pipi.wallpaper.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HairChangeRetainDialogTest {

    @Test
    public void retainAnswersOneAndExitAnswersZeroEachClosingTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> answers = new ArrayList<>();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();

        HairChangeRetainDialog.Companion.show(activity, answers::add);
        decor.findViewById(R.id.tvRetain).performClick();
        assertNull(decor.findViewById(R.id.tvRetain));
        HairChangeRetainDialog.Companion.show(activity, answers::add);
        decor.findViewById(R.id.tvExit).performClick();
        assertNull(decor.findViewById(R.id.tvExit));

        assertEquals(2, answers.size());
        assertEquals(Integer.valueOf(1), answers.get(0));
        assertEquals(Integer.valueOf(0), answers.get(1));
    }
}

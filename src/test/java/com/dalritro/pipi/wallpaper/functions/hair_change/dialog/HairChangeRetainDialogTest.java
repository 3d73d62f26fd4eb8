package com.dalritro.pipi.wallpaper.functions.hair_change.dialog;

import static org.junit.Assert.assertEquals;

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
    public void retainAnswersOneAndExitAnswersZero() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> answers = new ArrayList<>();

        HairChangeRetainDialog.Companion.show(activity, answers::add);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.findViewById(R.id.tvRetain).performClick();
        decor.findViewById(R.id.tvExit).performClick();

        assertEquals(2, answers.size());
        assertEquals(Integer.valueOf(1), answers.get(0));
        assertEquals(Integer.valueOf(0), answers.get(1));
    }
}

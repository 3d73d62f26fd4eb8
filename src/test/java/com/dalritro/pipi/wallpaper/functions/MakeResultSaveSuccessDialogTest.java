package com.dalritro.pipi.wallpaper.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.dalritro.pipi.wallpaper.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MakeResultSaveSuccessDialogTest {

    @Test
    public void gotItReportsOneThenTheDismissalReportsZero() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> answers = new ArrayList<>();
        MakeResultSaveSuccessDialog dialog = new MakeResultSaveSuccessDialog(activity, answers::add);

        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        // No ad fills here: the ad slot stays empty and the dialog goes on.
        assertEquals(0, ((ViewGroup) dialog.findViewById(R.id.flAd)).getChildCount());

        dialog.findViewById(R.id.tvKnow).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(1, 0), answers);
        assertFalse(dialog.isShow());
    }
}

package com.dalritro.pipi.wallpaper.functions.cartoon_change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.dalritro.pipi.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveSuccessDialogTest {

    @Test
    public void showsWithAnEmptyAdSlotAndGotItCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SaveSuccessDialog dialog = new SaveSuccessDialog(activity);

        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShow());
        assertEquals(0, ((ViewGroup) dialog.findViewById(R.id.flAd)).getChildCount());

        // WeChat is not installed here: the share tap starts nothing and the dialog stays.
        dialog.findViewById(R.id.ivWxShared).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(dialog.isShow());

        dialog.findViewById(R.id.tvKnow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShow());
    }
}

package com.quaronia.finevideo.module.pushdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NicePushActivityTest {

    private NicePushActivity start() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NicePushActivity.class);
        NicePushActivity activity = Robolectric.buildActivity(NicePushActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tappingTheNoticeOpensTheMainScreen() {
        NicePushActivity activity = start();
        View notice = activity.findViewById(R.id.iv_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());

        notice.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheNoticeLeavesWithoutOpeningAnything() {
        NicePushActivity activity = start();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.iv_btn_close).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}

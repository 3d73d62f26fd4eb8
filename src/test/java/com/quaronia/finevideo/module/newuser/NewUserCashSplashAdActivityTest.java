package com.quaronia.finevideo.module.newuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.quaronia.finevideo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewUserCashSplashAdActivityTest {

    @Test
    public void withNoAdForItsPositionThePageClosesAndHandsBackOk() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewUserCashSplashAdActivity.class);
        ActivityController<NewUserCashSplashAdActivity> controller =
                Robolectric.buildActivity(NewUserCashSplashAdActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        NewUserCashSplashAdActivity activity = controller.get();

        assertNotNull(activity.findViewById(R.id.fl_start_ad_container));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}

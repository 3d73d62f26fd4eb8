package com.quaronia.finevideo.module.newuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.quaronia.finevideo.R;
import com.talratra.guang.adcore.global.AdSourceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.CsjSourceAdapter;
import unnamed.StringDecoder;
import unnamed.TestAdPositions;

@RunWith(RobolectricTestRunner.class)
public class NewUserCashSplashAdActivityTest {

    @Before
    public void startAds() {
        TestAdPositions.startAds(new CsjSourceAdapter());
    }

    /** The ad layer's requests end within this test, not in the next one's start. */
    @After
    public void awaitAdFetches() {
        TestAdPositions.awaitFetches();
    }

    @Test
    public void withNoAdForItsPositionThePageClosesAndHandsBackOk() {
        TestAdPositions.none(StringDecoder.decode("", ""));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewUserCashSplashAdActivity.class);
        ActivityController<NewUserCashSplashAdActivity> controller =
                Robolectric.buildActivity(NewUserCashSplashAdActivity.class, intent).setup();
        TestAdPositions.runFor(0);
        NewUserCashSplashAdActivity activity = controller.get();

        assertNotNull(activity.findViewById(R.id.fl_start_ad_container));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aSplashAdShowsInThePageWhichClosesWhenTheAdCloses() {
        TestAdPositions.give(StringDecoder.decode("", ""), new CsjSourceAdapter(), "887101", AdSourceType.SPLASH);

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewUserCashSplashAdActivity.class);
        NewUserCashSplashAdActivity activity =
                Robolectric.buildActivity(NewUserCashSplashAdActivity.class, intent).setup().get();
        TestAdPositions.runFor(100);
        ViewGroup container = activity.findViewById(R.id.fl_start_ad_container);
        assertEquals(1, container.getChildCount());
        assertFalse(activity.isFinishing());

        TestAdPositions.runFor(4000);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}

package com.quaronia.finevideo.module.splashad;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {

    @Test
    public void aHotStartSplashAdThatFailsToLoadClosesTheAdScreen() throws Exception {
        SplashAdActivity activity = Robolectric.buildActivity(SplashAdActivity.class).setup().get();

        idleUntil(activity::isFinishing);
    }
}

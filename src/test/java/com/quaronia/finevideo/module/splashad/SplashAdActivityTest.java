package com.quaronia.finevideo.module.splashad;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdSdkInitializer;
import org.junit.Before;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {

    /** The ad layer is started, as the app's start does once its privacy policy is agreed. */
    @Before
    public void startTheAdLayer() {
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aHotStartSplashAdThatFailsToLoadClosesTheAdScreen() throws Exception {
        SplashAdActivity activity = Robolectric.buildActivity(SplashAdActivity.class).setup().get();

        idleUntil(activity::isFinishing);
    }
}

package com.quaronia.finevideo.module.splashad;

import static org.junit.Assert.assertTrue;

import com.quaronia.commonbusiness.consts.AdProductIdConst;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.TestAdPositions;
import org.junit.Before;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {

    /** The ad layer is started, as the app's start does once its privacy policy is agreed. */
    @Before
    public void startTheAdLayer() {
        TestAdPositions.startAds();
    }

    /** The ad layer's requests end within this test, not in the next one's start. */
    @After
    public void awaitAdFetches() {
        TestAdPositions.awaitFetches();
    }

    @Test
    public void aHotStartSplashAdThatFailsToLoadClosesTheAdScreen() throws Exception {
        TestAdPositions.none(AdProductIdConst.INSTANCE.getSPLASH_HOT_START());
        SplashAdActivity activity = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        TestAdPositions.runFor(0);

        assertTrue(activity.isFinishing());
    }
}

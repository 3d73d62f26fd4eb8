package com.quaronia.finevideo.module.detail.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quaronia.finevideo.module.making.BabyPredictEditActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.TestClickGuard;

@RunWith(RobolectricTestRunner.class)
public class BabyPredictDetailActivityTest {

    @Before
    public void resetFastClickGuard() throws Exception {
        TestClickGuard.reset();
    }

    /** The page as PlayWaysFragment and SpecialEffectContainerFragment open it (action type 11). */
    private static BabyPredictDetailActivity openFromCaller(String payload) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BabyPredictDetailActivity.Companion.start(caller, payload);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(BabyPredictDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BabyPredictDetailActivity.class, intent).setup().get();
    }

    private static void waitPastTheClickGuard() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theTemplatePageShowsWithItsStartButton() {
        BabyPredictDetailActivity page = openFromCaller("baby-1");

        assertTrue(page.getMBinding().ivStartPredict.isShown());
        assertTrue(page.getMBinding().ivBack.isShown());
    }

    @Test
    public void startPredictOpensTheEditPageWithThePagesPayload() {
        BabyPredictDetailActivity page = openFromCaller("baby-2");
        waitPastTheClickGuard();

        page.getMBinding().ivStartPredict.performClick();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(BabyPredictEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("baby-2", next.getStringExtra(""));
    }

    @Test
    public void backClosesThePage() {
        BabyPredictDetailActivity page = openFromCaller("baby-3");
        waitPastTheClickGuard();

        page.getMBinding().ivBack.performClick();

        assertTrue(page.isFinishing());
    }

    @Test
    public void aSecondClickWithin800MillisecondsIsIgnored() {
        BabyPredictDetailActivity page = openFromCaller("baby-4");
        waitPastTheClickGuard();
        page.getMBinding().ivStartPredict.performClick();
        shadowOf(page).getNextStartedActivity();

        page.getMBinding().ivStartPredict.performClick();

        assertNull(shadowOf(page).getNextStartedActivity());
    }
}

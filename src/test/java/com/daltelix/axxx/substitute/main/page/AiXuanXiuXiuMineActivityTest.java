package com.daltelix.axxx.substitute.main.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.quaronia.finevideo.ui.activity.CommonWebActivity;
import com.quaronia.finevideo.ui.activity.FeedbackTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PrivacyStore;

@RunWith(RobolectricTestRunner.class)
public class AiXuanXiuXiuMineActivityTest {

    @Test
    public void eachItemOpensItsPageAndTheRevokeItemTakesTheConsentBack() {
        AiXuanXiuXiuMineActivity mine = Robolectric.buildActivity(AiXuanXiuXiuMineActivity.class).setup().get();

        mine.getBinding().getItemFeedback().performClick();
        assertEquals(FeedbackTypeActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        mine.getBinding().getItemContact().performClick();
        assertEquals(CommonWebActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        mine.getBinding().getItemSecondEntry().performClick();
        assertEquals(CommonWebActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        PrivacyStore.getInstance().agree("1");
        mine.getBinding().getItemFirstEntry().performClick();
        assertFalse(PrivacyStore.getInstance().isAgreed());
        assertTrue(mine.isFinishing());
    }
}

package com.daltelix.axxx.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalritro.pipi.wallpaper.mine.AboutAct;
import com.quaronia.finevideo.ui.activity.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AiXuanXiuXiuMineActivityTest {

    @Test
    public void theItemsOpenTheAboutAndServicePagesAndBackCloses() {
        AiXuanXiuXiuMineActivity mine = Robolectric.buildActivity(AiXuanXiuXiuMineActivity.class).setup().get();

        mine.getBinding().feedbackLayout.performClick();
        assertEquals(AboutAct.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        mine.getBinding().thirdPartySdkInfoLayout.performClick();
        assertEquals(CommonWebActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        mine.getBinding().backButtonImage.performClick();
        assertTrue(mine.isFinishing());
    }
}

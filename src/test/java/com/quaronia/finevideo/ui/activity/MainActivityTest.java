package com.quaronia.finevideo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.exit.ExitAppDialog;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void withoutAServerTheDefaultTabsShowAndAnotherTabCanBeChosen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        idleUntil(() -> !activity.getTabs().isEmpty());
        assertEquals(3, activity.getTabs().size());
        assertEquals(2, activity.getViewModel().getSelectedTabType());

        activity.getBinding().llTabs.getChildAt(1).performClick();
        assertEquals(4, activity.getViewModel().getSelectedTabType());
        assertTrue(activity.getBinding().llTabs.getChildAt(1).isSelected());
    }

    @Test
    public void theBackKeyOpensTheExitDialogAndStayClosesIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !activity.getTabs().isEmpty());

        activity.getOnBackPressedDispatcher().onBackPressed();
        ExitAppDialog dialog = activity.getExitAppDialog();
        idleUntil(dialog::isShowing);

        dialog.getContentView().findViewById(R.id.tv_btn_stay).performClick();
        idleUntil(() -> !dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitInTheExitDialogLeavesTheApp() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !activity.getTabs().isEmpty());

        activity.getOnBackPressedDispatcher().onBackPressed();
        ExitAppDialog dialog = activity.getExitAppDialog();
        idleUntil(dialog::isShowing);

        dialog.getContentView().findViewById(R.id.tv_btn_exit).performClick();
        assertTrue(activity.isFinishing());
    }
}

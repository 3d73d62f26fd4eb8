package com.quaronia.finevideo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.exit.ExitAppDialog;
import com.quaronia.finevideo.module.main.play_ways.PlayWaysFragment;
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon;

import unnamed.SharedPrefs;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdSdkInitializer;
import org.junit.Before;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The ad layer is started, as the app's start does once its privacy policy is agreed. */
    @Before
    public void startTheAdLayer() {
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
    }

    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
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
        PlayWaysFragment page = (PlayWaysFragment) activity.getSupportFragmentManager().findFragmentByTag("4");
        assertTrue(page.isVisible());
    }

    @Test
    public void anEffectOptionOfThePlayWaysPageTakesTheMainScreenToTheEffectsTabWithTheOptionsTarget() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !activity.getTabs().isEmpty());
        activity.getBinding().llTabs.getChildAt(1).performClick();
        PlayWaysFragment page = (PlayWaysFragment) activity.getSupportFragmentManager().findFragmentByTag("4");

        // Action type 5: the id in the option's redirect (under a hidden key, "" here) wins over its own id.
        page.onOptionClick(new FaceIcon(5, "", "", "", "own-id", 0, "", "", "", 0, 0, "{\"\":\"redirect-id\"}"));

        idleUntil(() -> activity.getViewModel().getMessageEvent().getValue() != null);
        assertEquals(2, activity.getViewModel().getSelectedTabType());
        assertEquals("redirect-id", activity.getViewModel().getMessageEvent().getValue().getTargetId());
        assertFalse(page.isVisible());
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

    @Test
    public void withoutAServerTheTabsKeptFromTheLastAnswerShowInTheirOrderLessTheHiddenOnes() throws Exception {
        // MainVM keeps the server's tab list under a hidden key; StringDecoder hands back the empty name.
        SharedPrefs.putString("", "[{\"tabType\":14,\"sort\":2,\"isHidden\":0},"
                + "{\"tabType\":4,\"sort\":0,\"isHidden\":0},{\"tabType\":2,\"sort\":1,\"isHidden\":1}]");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        idleUntil(() -> !activity.getTabs().isEmpty());
        assertEquals(2, activity.getTabs().size());
        assertEquals(4, activity.getTabs().get(0).getTabType());
        assertEquals(14, activity.getTabs().get(1).getTabType());
        assertEquals(4, activity.getViewModel().getSelectedTabType());
    }
}

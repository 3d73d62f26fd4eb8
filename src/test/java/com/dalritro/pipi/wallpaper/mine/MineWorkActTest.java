package com.dalritro.pipi.wallpaper.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.launcher.LaunchDispatchAct;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppState;
import unnamed.IntentRouter;

@RunWith(RobolectricTestRunner.class)
public class MineWorkActTest {

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        Field finishing = AppState.class.getDeclaredField("finishing");
        finishing.setAccessible(true);
        finishing.setBoolean(null, false);
    }

    @After
    public void tearDown() {
        SPUtils.getInstance().clear();
    }

    /** The intent the built app opens the works page with: the launcher's route to it. */
    private static Intent routedIntent() {
        AppState.markFinishing();
        Intent toMineWork = new Intent().putExtra(IntentRouter.EXTRA_ROUTE_TYPE, IntentRouter.RouteCodes.INSTANCE.getMineWorkCode());
        LaunchDispatchAct dispatch = Robolectric.buildActivity(LaunchDispatchAct.class, toMineWork).setup().get();
        return shadowOf(dispatch).getNextStartedActivity();
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);   // requests answer on other threads, their answers are posted back
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theRoutedPageStartsWithItsThreeTabs() throws InterruptedException {
        MineWorkAct activity = Robolectric.buildActivity(MineWorkAct.class, routedIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
    }
}

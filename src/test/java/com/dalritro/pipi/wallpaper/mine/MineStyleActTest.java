package com.dalritro.pipi.wallpaper.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MineStyleActTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        SPUtils.getInstance().clear();
    }

    @Test
    public void aFailedListRequestShowsTheEmptyStateAndEditTogglesDelete() throws InterruptedException {
        MineStyleAct activity = Robolectric.buildActivity(MineStyleAct.class).setup().get();
        View empty = activity.findViewById(R.id.clEmpty);
        for (long end = System.currentTimeMillis() + 10_000; empty.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);   // the request fails on OkHttp's thread, its answer is posted back
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, empty.getVisibility());

        View delete = activity.findViewById(R.id.tvDelete);
        activity.findViewById(R.id.tvEdit).performClick();
        assertEquals(View.VISIBLE, delete.getVisibility());
        activity.findViewById(R.id.tvEdit).performClick();
        assertEquals(View.GONE, delete.getVisibility());
    }

    /** From the main screen's mine tab, the empty page's button closes it and shows the home page. */
    @Test
    public void theEmptyStateButtonGoesBackToTheHomePage() throws InterruptedException {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            ((TabLayout) main.get().findViewById(R.id.tabLayout)).getTabAt(1).select();
            main.get().getFragments().get(1).requireView().findViewById(R.id.clMineStyle).performClick();
            MineStyleAct styles = Robolectric.buildActivity(MineStyleAct.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
            View empty = styles.findViewById(R.id.clEmpty);
            for (long end = System.currentTimeMillis() + 10_000; empty.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.VISIBLE, empty.getVisibility());

            styles.findViewById(R.id.tvEmpty).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(styles.isFinishing());
            assertEquals(0, ((ViewPager2) main.get().findViewById(R.id.viewPager)).getCurrentItem());
        } finally {
            main.destroy();
        }
    }
}

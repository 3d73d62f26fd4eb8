package com.dalritro.pipi.wallpaper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.dialog.ExitDialog;
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment;
import com.dalritro.pipi.wallpaper.mine.MineFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppState;

/**
 * The main screen as a member sees it (a non-member's back: MainPopHelperAdTest); the pages are not
 * laid out, so the home page's tabs are not built.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // The popups record what they showed in SPUtils, whose instance outlives each test.
        SPUtils.getInstance().clear();
        AppState.isVip = false;
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String tabName(TabLayout tabs, int position) {
        return ((TextView) tabs.getTabAt(position).getCustomView().findViewById(R.id.main_tv_item_name)).getText().toString();
    }

    @Test
    public void showsTheHomeAndMineTabsAndChoosingMineShowsMineFragment() {
        MainActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);

        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.main_tab_home), tabName(tabs, 0));
        assertEquals(activity.getString(R.string.main_tab_mine), tabName(tabs, 1));
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(activity.getFragments().get(0) instanceof MainFragment);

        tabs.getTabAt(1).select();

        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(1, MainActivity.Companion.getCurrentTabIndex());
        Fragment mine = activity.getFragments().get(1);
        assertTrue(mine instanceof MineFragment);
    }

    @Test
    public void backOpensTheExitDialogAndLeavesTheScreenOpen() {
        // a member's back goes straight to the exit dialog (a non-member's waits for the back ad: MainPopHelperAdTest)
        AppState.isVip = true;
        MainActivity activity = start();

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ExitDialog exit = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ExitDialog) {
                exit = (ExitDialog) decor.getChildAt(i);
            }
        }
        assertTrue(exit.isShow());
        assertTrue(!activity.isFinishing());
    }
}

package com.dalritro.pipi.wallpaper.functions.portrait_driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean;
import com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout;
import com.dalritro.pipi.wallpaper.vip.dialog.GrantVipDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppState;

/**
 * The portrait-driver screen as the home list's redirect opens it: its category request fails here
 * (no server address) and shows the no-network view; categories handed to it as the loader hands
 * them become tabs, chosen from the tabs or the category popup.
 */
@RunWith(RobolectricTestRunner.class)
public class PortraitDriverActTest {

    private PortraitDriverAct screen;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        PortraitDriverFragment.Companion.setSelectedPosition(0);
    }

    @After
    public void tearDown() {
        AppState.isVip = false;
        SPUtils.getInstance().clear();
    }

    private PortraitDriverFragment start() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        PortraitDriverAct.Launcher.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        screen = Robolectric.buildActivity(PortraitDriverAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (PortraitDriverFragment) screen.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    private static ArrayList<CategoryBean> categories(String... names) {
        ArrayList<CategoryBean> list = new ArrayList<>();
        for (String name : names) {
            list.add(GsonUtils.fromJson("{\"categoryName\":\"" + name + "\"}", CategoryBean.class));
        }
        return list;
    }

    @Test
    public void theFailedCategoryRequestShowsTheNoNetworkView() {
        PortraitDriverFragment page = start();

        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.clNoNetRoot).getVisibility());
        assertEquals(0, ((TabLayout) page.requireView().findViewById(R.id.tbHome)).getTabCount());
    }

    @Test
    public void loadedCategoriesBecomeTabsAndTheFirstIsChosen() {
        PortraitDriverFragment page = start();
        ArrayList<CategoryBean> list = categories("hot", "funny", "song");

        page.onCategoriesLoaded(list);
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = page.requireView().findViewById(R.id.tbHome);
        assertEquals(View.GONE, page.requireView().findViewById(R.id.clNoNetRoot).getVisibility());
        assertEquals(3, tabs.getTabCount());
        assertEquals(3, ((ViewPager2) page.requireView().findViewById(R.id.vpHome)).getAdapter().getItemCount());
        assertSame(list.get(0), page.getSelectedCategory());
        assertEquals(View.VISIBLE, tabs.getTabAt(0).getCustomView().findViewById(R.id.ivPrefix).getVisibility());
        assertEquals(View.GONE, tabs.getTabAt(1).getCustomView().findViewById(R.id.ivPrefix).getVisibility());

        tabs.selectTab(tabs.getTabAt(2));

        assertSame(list.get(2), page.getSelectedCategory());
        assertEquals(2, PortraitDriverFragment.Companion.getSelectedPosition());
    }

    @Test
    public void categoriesLoadedASecondTimeReplaceTheTabsAndPages() {
        PortraitDriverFragment page = start();
        page.onCategoriesLoaded(categories("hot", "funny"));
        page.onCategoriesLoaded(categories("hot", "funny"));   // the answer of a second retry
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, ((TabLayout) page.requireView().findViewById(R.id.tbHome)).getTabCount());
        assertEquals(2, ((ViewPager2) page.requireView().findViewById(R.id.vpHome)).getAdapter().getItemCount());
    }

    @Test
    public void aCategoryChosenInThePopupSelectsItsTab() {
        PortraitDriverFragment page = start();
        ArrayList<CategoryBean> list = categories("hot", "funny");
        page.onCategoriesLoaded(list);
        shadowOf(Looper.getMainLooper()).idle();

        page.requireView().findViewById(R.id.imgHomeMore).performClick();
        CategoryPopLayout popup = page.requireView().findViewById(R.id.categoryPopLayout);
        assertEquals(View.VISIBLE, popup.getVisibility());
        ViewGroup items = popup.findViewById(R.id.listHomeCategoryPop);
        items.getChildAt(1).performClick();

        assertEquals(View.GONE, popup.getVisibility());
        assertEquals(1, ((TabLayout) page.requireView().findViewById(R.id.tbHome)).getSelectedTabPosition());
        assertSame(list.get(1), page.getSelectedCategory());
    }

    /** Tabs handed to the popup right after it is made, before its list is inflated, are listed once it is. */
    @Test
    public void thePopupListsTabsHandedToItBeforeItsListIsInflated() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CategoryPopLayout popup = new CategoryPopLayout(activity);
        popup.setTabs(categories("hot", "funny"));
        popup.selectTab(1);
        activity.setContentView(popup);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup items = popup.findViewById(R.id.listHomeCategoryPop);
        assertEquals(2, items.getChildCount());
        assertTrue(items.getChildAt(1).isSelected());
        assertEquals(1, popup.getPosition());
    }

    @Test
    public void aNonMemberSeesTheVipEntryWhichOpensTheOffer() {
        PortraitDriverFragment page = start();
        View vipEntry = page.requireView().findViewById(R.id.imgGrantVip);
        assertEquals(View.VISIBLE, vipEntry.getVisibility());

        vipEntry.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        GrantVipDialog offer = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GrantVipDialog) offer = (GrantVipDialog) decor.getChildAt(i);
        }
        assertNotNull(offer);
        assertTrue(offer.isShow());
    }

    @Test
    public void aMemberSeesNoVipEntry() {
        AppState.isVip = true;
        PortraitDriverFragment page = start();

        assertEquals(View.GONE, page.requireView().findViewById(R.id.imgGrantVip).getVisibility());
    }
}

package com.quaronia.finevideo.module.main.specialeffects;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig;
import com.quaronia.finevideo.module.main.template.bean.PhotoStudioTabItem;
import com.quaronia.finevideo.ui.activity.MainActivity;
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Event;
import unnamed.MessageBus;
import unnamed.SharedPrefs;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdSdkInitializer;
import org.junit.Before;

@RunWith(RobolectricTestRunner.class)
public class SpecialEffectContainerFragmentTest {

    /** The ad layer is started, as the app's start does once its privacy policy is agreed. */
    @Before
    public void startTheAdLayer() {
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
    }

    private static SpecialEffectContainerFragment startEffectsTab() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("2") != null);
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("2");
        assertTrue(page instanceof SpecialEffectContainerFragment);
        idleUntil(page::isResumed);
        return (SpecialEffectContainerFragment) page;
    }

    @Test
    public void tabType2ShowsTheEffectsPageWithItsThreePages() throws Exception {
        SpecialEffectContainerFragment page = startEffectsTab();

        FragmentPagerAdapter pages = (FragmentPagerAdapter) page.getBinding().vpContainer.getAdapter();
        assertEquals(3, pages.getCount());
        assertTrue(pages.getItem(0) instanceof VideoShowFragment);
        assertTrue(pages.getItem(1) instanceof PhotoShowFragment);
        assertTrue(pages.getItem(2) instanceof PlayWayShowFragment);
        assertEquals(3, page.getBinding().tabLayoutParent.getTabCount());
        idleUntil(() -> pages.getItem(0).isResumed());
    }

    @Test
    public void inReviewModeOnlyTheEffectsListShows() throws Exception {
        SharedPrefs.putBoolean("feature_hidden", true);

        SpecialEffectContainerFragment page = startEffectsTab();

        assertEquals(1, page.getBinding().vpContainer.getAdapter().getCount());
    }

    @Test
    public void aBannerNamingAPhotoStudioCategoryOpensThePhotoStudioPage() throws Exception {
        SpecialEffectContainerFragment page = startEffectsTab();
        page.getViewModel().setPhotoStudioTabs(Collections.singletonList(
                new PhotoStudioTabItem(0, "", "studio-7", 0, "Studio", 0, 0, null)));
        SpecialEffectTopBannerConfig banner = new Gson().fromJson(
                "{\"redirectType\":1,\"redirectUrl\":\"{\\\"classifyId\\\":\\\"studio-7\\\"}\"}",
                SpecialEffectTopBannerConfig.class);

        page.onTopicClick(banner);

        idleUntil(() -> page.getBinding().vpContainer.getCurrentItem() == 1);
        assertEquals(1, page.getBinding().tabLayoutParent.getSelectedTabPosition());
    }

    @Test
    public void aListPageTellingItsAnswerOnTheAppsBusEndsThePullToRefresh() throws Exception {
        SpecialEffectContainerFragment page = startEffectsTab();
        page.getBinding().refreshLayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.Refreshing, page.getBinding().refreshLayout.getState());

        MessageBus.getInstance().post(new Event(20019, null));

        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return page.getBinding().refreshLayout.getState() == RefreshState.None;
        });
    }
}

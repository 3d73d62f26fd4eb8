package com.quaronia.finevideo.module.main.specialeffects;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.Gson;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig;
import com.quaronia.finevideo.module.main.template.bean.PhotoStudioTabItem;
import com.quaronia.finevideo.ui.activity.MainActivity;
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter;
import com.quaronia.finevideo.ui.adapter.VideoListAdapter;
import com.quaronia.finevideo.ui.fragment.VideoListFragment;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.talratra.guang.adcore.global.AdSourceType;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.Job;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.Event;
import unnamed.KuaishouSourceAdapter;
import unnamed.LocalApiServer;
import unnamed.MessageBus;
import unnamed.SharedPrefs;
import unnamed.SpecialEffectEvent;
import unnamed.TestAdPositions;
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

    private LocalApiServer server;

    @After
    public void tearDown() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        if (server != null) server.stop();
        TestAdPositions.none("20032");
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
        // Wait for the page's own loads (which set photoStudioTabs) to end, so they can't overwrite the tabs set here.
        Job loads = ViewModelKt.getViewModelScope(page.getViewModel()).getCoroutineContext().get(Job.Key);
        idleUntil(() -> !loads.getChildren().iterator().hasNext());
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

    /**
     * The server lists tab 2 with one classify: its list (VideoShowFragment's VideoListFragment) shows the
     * first page, whose slot of item type 2 shows the feed ad of the position it names, and asks for the next.
     */
    @Test
    public void aClassifysListLoadsItsSecondPageAndFillsItsAdSlotFromTheServedPosition() throws Exception {
        TestAdPositions.startAds(new KuaishouSourceAdapter());
        TestAdPositions.give("20032", new KuaishouSourceAdapter(), "5302", AdSourceType.FEED);
        // The other requests' paths are hidden strings (all "" here): one answer holds the tab list, the classifies and the (no) face icons.
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String body = LocalApiServer.body(exchange);
            LocalApiServer.answer(exchange, !exchange.getRequestURI().getPath().equals("/video/list")
                    ? "{\"code\":0,\"data\":{\"list\":[{\"tabType\":2,\"tabName\":\"Effects\"}],"
                            + "\"classifyList\":[{\"id\":\"c1\",\"name\":\"Hot\",\"type\":1}],\"faceIconList\":[]}}"
                    : body.contains("\"page\":1,")
                    ? "{\"code\":0,\"data\":{\"hasNext\":true,\"videos\":[{\"videoTemplates\":["
                            + "{\"id\":\"t1\",\"itemType\":1,\"templateType\":2},{\"id\":\"a2\",\"itemType\":2,\"redirectUrl\":\"20032\"}]}]}}"
                    : "{\"code\":0,\"data\":{\"hasNext\":false,\"videos\":[{\"videoTemplates\":[{\"id\":\"t3\",\"itemType\":1,\"templateType\":2}]}]}}");
        });
        SpecialEffectContainerFragment page = startEffectsTab();
        VideoShowFragment videos = (VideoShowFragment) ((FragmentPagerAdapter) page.getBinding().vpContainer.getAdapter()).getItem(0);
        idleUntil(() -> videos.getBinding().vpVideoList.getAdapter() != null);

        RecyclerView list = ((FragmentPagerAdapter) videos.getBinding().vpVideoList.getAdapter())
                .getItem(0).requireView().findViewById(R.id.video_list);
        VideoListAdapter adapter = (VideoListAdapter) list.getAdapter();
        idleUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder slot = list.findViewHolderForAdapterPosition(1);
            return adapter.getData().size() == 3 && slot != null
                    && ((android.view.ViewGroup) slot.itemView.findViewById(com.daltelix.axxx.R.id.fl_ad)).getChildCount() > 0;
        });
        assertEquals(Arrays.asList("t1", "a2", "t3"), Arrays.asList(adapter.getItem(0).getId(), adapter.getItem(1).getId(), adapter.getItem(2).getId()));
    }

    /** A classify's next page whose request failed is asked for again on retry, not skipped. */
    @Test
    public void aClassifysFailedNextPageIsAskedForAgainOnRetry() throws Exception {
        AtomicInteger secondPageRequests = new AtomicInteger();
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String body = LocalApiServer.body(exchange);
            LocalApiServer.answer(exchange, !exchange.getRequestURI().getPath().equals("/video/list")
                    ? "{\"code\":0,\"data\":{\"list\":[{\"tabType\":2,\"tabName\":\"Effects\"}],"
                            + "\"classifyList\":[{\"id\":\"c1\",\"name\":\"Hot\",\"type\":1}],\"faceIconList\":[]}}"
                    : body.contains("\"page\":1,") ? "{\"code\":0,\"data\":{\"hasNext\":true,\"videos\":[{\"videoTemplates\":[{\"id\":\"t1\"}]}]}}"
                    : body.contains("\"page\":2,") && secondPageRequests.incrementAndGet() > 1
                    ? "{\"code\":0,\"data\":{\"hasNext\":false,\"videos\":[{\"videoTemplates\":[{\"id\":\"t3\"}]}]}}" : null);
        });
        SpecialEffectContainerFragment page = startEffectsTab();
        VideoShowFragment videos = (VideoShowFragment) ((FragmentPagerAdapter) page.getBinding().vpContainer.getAdapter()).getItem(0);
        idleUntil(() -> videos.getBinding().vpVideoList.getAdapter() != null);
        VideoListFragment classify = (VideoListFragment) ((FragmentPagerAdapter) videos.getBinding().vpVideoList.getAdapter()).getItem(0);
        RecyclerView list = classify.requireView().findViewById(R.id.video_list);
        VideoListAdapter adapter = (VideoListAdapter) list.getAdapter();
        idleUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail;
        });

        classify.onLoadMoreRequested();

        idleUntil(() -> adapter.getData().size() == 2 && "t3".equals(adapter.getItem(1).getId()));
    }

    /**
     * Tab 2 with two classifies and two face icons served, after the activity is made again (as on a
     * rotation): the pages the system restored are the ones shown.
     */
    private SpecialEffectContainerFragment recreatedEffectsTab() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            LocalApiServer.body(exchange);
            LocalApiServer.answer(exchange, exchange.getRequestURI().getPath().equals("/video/list")
                    ? "{\"code\":0,\"data\":{\"hasNext\":false,\"videos\":[]}}"
                    : "{\"code\":0,\"data\":{\"list\":[{\"tabType\":2,\"tabName\":\"Effects\"}],"
                            + "\"classifyList\":[{\"id\":\"c1\",\"name\":\"Hot\",\"type\":1},{\"id\":\"c2\",\"name\":\"New\",\"type\":1}],"
                            + "\"faceIconList\":[{\"id\":\"f1\",\"name\":\"One\",\"actionType\":14},{\"id\":\"f2\",\"name\":\"Two\",\"actionType\":14}]}}");
        });
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("2") != null);
        controller.recreate();
        idleUntil(() -> {
            Fragment page = controller.get().getSupportFragmentManager().findFragmentByTag("2");
            return page != null && page.isResumed();
        });
        return (SpecialEffectContainerFragment) controller.get().getSupportFragmentManager().findFragmentByTag("2");
    }

    private static <T extends Fragment> T shownPage(SpecialEffectContainerFragment page, Class<T> type) {
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) return type.cast(child);
        }
        return null;
    }

    @Test
    public void afterARecreateTheEffectsPageStillSelectsTheChosenClassify() throws Exception {
        SpecialEffectContainerFragment page = recreatedEffectsTab();
        VideoShowFragment videos = shownPage(page, VideoShowFragment.class);
        idleUntil(() -> videos.getBinding().videoTabLayout.getTabCount() == 2);

        page.getViewModel().selectEffect(new SpecialEffectEvent(2, 1, "c2"));

        idleUntil(() -> videos.getBinding().videoTabLayout.getSelectedTabPosition() == 1);
    }

    @Test
    public void afterARecreateThePlayWaysPageStillSelectsTheChosenFaceIcon() throws Exception {
        SpecialEffectContainerFragment page = recreatedEffectsTab();
        PlayWayShowFragment playWays = shownPage(page, PlayWayShowFragment.class);
        idleUntil(() -> playWays.getBinding().playWayTabLayout.getTabCount() == 2);

        page.getViewModel().selectEffect(new SpecialEffectEvent(2, 3, "f2"));

        idleUntil(() -> playWays.getBinding().playWayTabLayout.getSelectedTabPosition() == 1);
    }

    @Test
    public void aTabsTopicsShowAfterATabWithoutTopics() throws Exception {
        SpecialEffectContainerFragment page = startEffectsTab();
        Job loads = ViewModelKt.getViewModelScope(page.getViewModel()).getCoroutineContext().get(Job.Key);
        idleUntil(() -> !loads.getChildren().iterator().hasNext());
        assertEquals(View.GONE, page.getBinding().rvSpecialEffectsTopic.getVisibility());

        page.getViewModel().getTopBannerConfigCache().put(2, Collections.singletonList(
                new Gson().fromJson("{\"adName\":\"T\"}", SpecialEffectTopBannerConfig.class)));
        page.getViewModel().switchTopBannerConfigList(2);

        idleUntil(() -> page.getBinding().rvSpecialEffectsTopic.getVisibility() == View.VISIBLE);
    }
}

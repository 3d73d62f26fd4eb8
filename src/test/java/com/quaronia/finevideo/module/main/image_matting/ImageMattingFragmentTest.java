package com.quaronia.finevideo.module.main.image_matting;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.quaronia.finevideo.module.detail.image_matting.ImageMattingDetailActivity;
import com.quaronia.finevideo.module.main.image_matting.adapter.ImageMattingListAdapter;
import com.quaronia.finevideo.module.main.image_matting.gudie.ImageMattingGuideActivity;
import com.quaronia.finevideo.ui.activity.MainActivity;

import kotlinx.coroutines.Job;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.Event;
import unnamed.EventBus;
import unnamed.LocalApiServer;
import unnamed.SpecialEffectEvent;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdSdkInitializer;

@RunWith(RobolectricTestRunner.class)
public class ImageMattingFragmentTest {

    private static final String VIDEOS = "{\"code\":0,\"data\":{\"videos\":[{\"videoTemplates\":["
            + "{\"id\":\"t1\",\"name\":\"Beach\",\"coverUrl\":\"cover1\"},"
            + "{\"id\":\"t2\",\"name\":\"Guide\",\"videoType\":2}]}]}}";

    private LocalApiServer server;
    private ActivityController<MainActivity> main;

    /** The image-matting categories and the main tabs (with the font list, asked with the same body) the server answers, when a test sets them. */
    private volatile String categories;
    private volatile String mainTabs;

    /** The app's server on this machine: it answers template list requests, and what a test sets. */
    @Before
    public void startServer() throws Exception {
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String body = LocalApiServer.body(exchange);
            String answer = body.contains("\"pageSize\":20") ? VIDEOS
                    : body.contains("\"type\":24") ? categories
                    : body.matches("\\{\"deviceId\":\"[^\"]*\",\"channel\":\"[^\"]*\"}") ? mainTabs : null;
            LocalApiServer.answer(exchange, answer);
        });
    }

    @After
    public void stopServer() {
        // The main screen goes, so that no layout that its late answers schedule runs while the next test sets up.
        if (main != null) main.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void tabType14ShowsTheImageMattingPageWithItsCategoriesAndNoVipEntryForAGuest() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        idleUntil(() -> !activity.getTabs().isEmpty());

        activity.getBinding().llTabs.findViewWithTag(14).performClick();

        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("14");
        assertTrue(page instanceof ImageMattingFragment);
        ImageMattingFragment fragment = (ImageMattingFragment) page;
        assertTrue(fragment.isVisible());
        // The category request finds no server for it: the page sets up an empty category list.
        idleUntil(() -> fragment.getPagerAdapter() != null);
        assertEquals(0, fragment.getPagerAdapter().getCount());
        assertEquals(0, fragment.getBinding().tabLayout.getTabCount());
        assertEquals(View.GONE, fragment.getBinding().lavUpdateVip.getVisibility());
    }

    @Test
    public void aRequestFromThePlayWaysTabForACategoryOpensTheImageMattingTabOnThatCategory() throws Exception {
        categories = "{\"code\":0,\"data\":[{\"id\":\"A\",\"name\":\"A\"},{\"id\":\"B\",\"name\":\"B\"}]}";
        mainTabs = "{\"code\":0,\"data\":{\"fontInfoList\":[],\"list\":[{\"tabType\":4,\"sort\":0},"
                + "{\"tabType\":2,\"sort\":1},{\"tabType\":14,\"sort\":2}]}}";
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        idleUntil(() -> activity.getViewModel().getSelectedTabType() == 4);

        // As a play-ways banner with a redirect to tab 14 and category B posts it.
        EventBus.getDefault().post(new Event(10034, new SpecialEffectEvent(14, -1, "B")));

        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("14") != null);
        ImageMattingFragment page = (ImageMattingFragment) activity.getSupportFragmentManager().findFragmentByTag("14");
        idleUntil(() -> page.getBinding().tabLayout.getTabCount() == 2);
        idleUntil(() -> page.getBinding().tabLayout.getSelectedTabPosition() == 1);
    }

    @Test
    public void aCategoryListShowsItsTemplatesEndsAfterAShortPageAndAGuideTemplateOpensTheGuideAnotherItsDetail() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageMattingListFragment list = ImageMattingListFragment.Companion.newInstance("7", "Portrait", 0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();

        idleUntil(() -> ((ImageMattingListAdapter) list.getBinding().rvList.getAdapter()).getData().size() == 2);
        ImageMattingListAdapter adapter = (ImageMattingListAdapter) list.getBinding().rvList.getAdapter();
        // Fewer templates than a page: no page follows.
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());

        list.onItemClick(adapter, list.getBinding().rvList, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageMattingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("cover1", detail.getStringExtra(ImageMattingDetailActivity.EXTRA_COVER_URL));

        list.onItemClick(adapter, list.getBinding().rvList, 1);
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageMattingGuideActivity.class.getName(), guide.getComponent().getClassName());
        ImageMattingGuideActivity guidePage = Robolectric.buildActivity(ImageMattingGuideActivity.class, guide).setup().get();
        assertTrue(guidePage.findViewById(android.R.id.content) != null);
        // The guide loads its videos as it starts: the test ends once they have come, so they can't land in the next test.
        Job videos = ViewModelKt.getViewModelScope(guidePage.getViewModel()).getCoroutineContext().get(Job.Key);
        idleUntil(() -> !videos.getChildren().iterator().hasNext());
    }

    @Test
    public void makeOnTheGuideWithoutItsVideosOpensNothing() throws Exception {
        server.stop();
        server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange, null));
        ImageMattingGuideActivity guide = Robolectric.buildActivity(ImageMattingGuideActivity.class).setup().get();
        guide.getBinding().tvMake.performClick();
        assertNull(shadowOf(guide).getNextStartedActivity());
        Job videos = ViewModelKt.getViewModelScope(guide.getViewModel()).getCoroutineContext().get(Job.Key);
        idleUntil(() -> !videos.getChildren().iterator().hasNext());
    }
}

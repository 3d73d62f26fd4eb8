package com.quaronia.finevideo.module.main.specialeffects;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity;
import com.quaronia.finevideo.ui.activity.MainActivity;
import com.quaronia.finevideo.ui.activity.VideoCategoryActivity;
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter;
import com.quaronia.finevideo.ui.widget.tablayout.TabLayout;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LocalApiServer;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdSdkInitializer;
import org.junit.Before;

@RunWith(RobolectricTestRunner.class)
public class SpecialEffectsFragmentTest {

    /** The ad layer is started, as the app's start does once its privacy policy is agreed. */
    @Before
    public void startTheAdLayer() {
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
    }

    private LocalApiServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /**
     * The server lists a tab of type 1: the main screen shows it as the effects page, whose tabs are the
     * server's classifies; a tab is chosen and styled, a topic that names a category opens it, and a
     * face template of a classify's list opens the face detail on the list's templates.
     */
    @Test
    public void theServersClassifiesAreTabsAndATopicOpensItsCategoryAndATemplateItsDetail() throws Exception {
        // The requests' paths are hidden strings (all "" here): one answer holds the tab list and the page's data.
        server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange,
                exchange.getRequestURI().getPath().equals("/video/list")
                ? "{\"code\":0,\"data\":{\"videos\":[{\"videoTemplates\":[{\"id\":\"t1\",\"itemType\":1,\"templateType\":2},"
                        + "{\"id\":\"t2\",\"itemType\":1,\"templateType\":2}]}]}}"
                : "{\"code\":0,\"data\":{\"list\":[{\"tabType\":1,\"tabName\":\"Specials\"}],"
                        + "\"activityList\":[{\"redirectType\":4,\"redirectUrl\":\"cat-9\",\"picUrl\":\"\"}],"
                        + "\"classifyList\":[{\"id\":\"c1\",\"name\":\"Hot\",\"type\":1},"
                        + "{\"id\":\"c2\",\"name\":\"New\",\"type\":1}]}}"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.getTabs().size() == 1);

        activity.getBinding().llTabs.getChildAt(0).performClick();
        SpecialEffectsFragment page = (SpecialEffectsFragment) activity.getSupportFragmentManager().findFragmentByTag("1");
        TabLayout tabs = page.getBinding().tabLayout;
        idleUntil(() -> tabs.getTabCount() == 2);
        TextView second = tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_tab_title);
        assertEquals("New", second.getText().toString());

        tabs.getTabAt(1).select();
        assertEquals(1, page.getBinding().vpVideoList.getCurrentItem());
        assertEquals(18f, second.getTextSize() / second.getResources().getDisplayMetrics().scaledDensity, 0.01f);

        RecyclerView topics = page.getBinding().rvSpecialEffectsTopic;
        idleUntil(() -> {
            topics.measure(0, 0);
            topics.layout(0, 0, 1080, 300);
            return topics.getChildCount() == 1;
        });
        topics.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoCategoryActivity.class.getName(), opened.getComponent().getClassName());

        RecyclerView templates = ((FragmentPagerAdapter) page.getBinding().vpVideoList.getAdapter())
                .getItem(1).requireView().findViewById(R.id.video_list);
        idleUntil(() -> {
            templates.measure(0, 0);
            templates.layout(0, 0, 1080, 1920);
            return templates.getChildCount() == 3; // the two templates and the load-more row's end
        });
        templates.getChildAt(1).performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaceDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail's extras are under hidden keys (all ""), so the last one put, the list's ids, stands.
        assertEquals(Arrays.asList("t1", "t2"), opened.getStringArrayListExtra(""));
    }

    /**
     * A pull to refresh sets the classifies' pages again: the pager puts back the page it had, whose list is
     * drawn anew, and that list shows the server's templates again.
     */
    @Test
    public void afterAPullToRefreshTheShownClassifyListsItsTemplatesAgain() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange,
                exchange.getRequestURI().getPath().equals("/video/list")
                ? "{\"code\":0,\"data\":{\"videos\":[{\"videoTemplates\":[{\"id\":\"t1\",\"itemType\":1},"
                        + "{\"id\":\"t2\",\"itemType\":1}]}]}}"
                : "{\"code\":0,\"data\":{\"list\":[{\"tabType\":1,\"tabName\":\"Specials\"}],"
                        + "\"classifyList\":[{\"id\":\"c1\",\"name\":\"Hot\",\"type\":1}]}}"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.getTabs().size() == 1);
        activity.getBinding().llTabs.getChildAt(0).performClick();
        SpecialEffectsFragment page = (SpecialEffectsFragment) activity.getSupportFragmentManager().findFragmentByTag("1");
        String shownTag = "android:switcher:" + page.getBinding().vpVideoList.getId() + ":0";
        idleUntil(() -> shownTemplates(page, shownTag) == 3); // the two templates and the load-more row's end

        Object before = page.getBinding().vpVideoList.getAdapter();
        page.getBinding().refreshLayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The refreshed answer comes by HTTP and sets a new adapter on the pager.
        idleUntil(() -> page.getBinding().vpVideoList.getAdapter() != before);
        idleUntil(() -> shownTemplates(page, shownTag) == 3);
    }

    private static int shownTemplates(SpecialEffectsFragment page, String tag) {
        Fragment shown = page.getChildFragmentManager().findFragmentByTag(tag);
        if (shown == null || shown.getView() == null) return -1;
        RecyclerView templates = shown.requireView().findViewById(R.id.video_list);
        templates.measure(0, 0);
        templates.layout(0, 0, 1080, 1920);
        return templates.getChildCount();
    }
}

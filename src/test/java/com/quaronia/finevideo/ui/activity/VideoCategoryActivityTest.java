package com.quaronia.finevideo.ui.activity;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity;
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity;
import com.quaronia.finevideo.module.main.play_ways.PlayWaysFragment;
import com.quaronia.finevideo.module.main.play_ways.bean.Banner;
import com.quaronia.finevideo.module.photosing.detail.page.PhotoSingDetailActivity;
import com.quaronia.finevideo.mvp.model.bean.VideoItem;
import com.quaronia.finevideo.ui.adapter.VideoListAdapter;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.KuaishouSourceAdapter;
import unnamed.LocalApiServer;
import unnamed.TestAdPositions;

@RunWith(RobolectricTestRunner.class)
public class VideoCategoryActivityTest {

    // Category 12's first page: a face template, a singing photo, a video template, a link to
    // another list (item type 45, not shown) and a picture template.
    private static final String FIRST_PAGE = "{\"code\":0,\"data\":{\"hasNext\":true,\"videos\":[{"
            + "\"name\":\"Summer\",\"classifyName\":\"Holidays\",\"describe\":\"Sunny days\","
            + "\"count\":\"12345\",\"topicColor\":\"#FF0000\",\"videoTemplates\":["
            + "{\"id\":\"t1\",\"name\":\"Face\",\"itemType\":1,\"templateType\":2},"
            + "{\"id\":\"t2\",\"name\":\"Sing\",\"itemType\":1,\"templateType\":2,\"videoType\":2},"
            + "{\"id\":\"t3\",\"name\":\"Video\",\"itemType\":1,\"templateType\":1},"
            + "{\"id\":\"l4\",\"name\":\"More\",\"itemType\":45},"
            + "{\"id\":\"t5\",\"name\":\"Picture\",\"itemType\":3,\"templateType\":2}]}]}}";
    private static final String SECOND_PAGE = "{\"code\":0,\"data\":{\"hasNext\":false,\"videos\":[{"
            + "\"name\":\"Summer\",\"videoTemplates\":[{\"id\":\"t7\",\"name\":\"Last\",\"itemType\":1,\"templateType\":1}]}]}}";
    // Category 13: a template and an ad slot of position 20032.
    private static final String AD_PAGE = "{\"code\":0,\"data\":{\"hasNext\":false,\"videos\":[{"
            + "\"name\":\"Ads\",\"videoTemplates\":[{\"id\":\"t1\",\"name\":\"Face\",\"itemType\":1,\"templateType\":2},"
            + "{\"id\":\"a2\",\"itemType\":2,\"redirectUrl\":\"20032\"}]}]}}";
    private static final String AD_POSITION = "20032";

    private LocalApiServer server;
    private final AtomicInteger firstPageRequests = new AtomicInteger();

    /** The app's server on this machine: it answers the pages of categories 12 and 13. */
    private void startServer() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String body = LocalApiServer.body(exchange);
            if (body.contains("\"classify\":\"12\"") && body.contains("\"page\":1,")) {
                firstPageRequests.incrementAndGet();
            }
            String answer = body.contains("\"classify\":\"13\"") ? AD_PAGE
                    : !body.contains("\"classify\":\"12\"") ? null
                    : body.contains("\"page\":1,") ? FIRST_PAGE : body.contains("\"page\":2,") ? SECOND_PAGE : null;
            LocalApiServer.answer(exchange, answer);
        });
    }

    @Before
    public void startAds() {
        TestAdPositions.startAds(new KuaishouSourceAdapter());
    }

    @After
    public void tearDown() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        if (server != null) {
            server.stop();
        }
        TestAdPositions.none(AD_POSITION);
    }

    /** The intent of the play-ways page's category banner (redirect type 4, redirect "12"). */
    private static Intent bannerIntent() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !main.getTabs().isEmpty());
        main.getBinding().llTabs.getChildAt(1).performClick();
        PlayWaysFragment page = (PlayWaysFragment) main.getSupportFragmentManager().findFragmentByTag("4");
        page.onBannerClick(new Banner(0, "Holidays", 0, 0, 0L, "b1", "", 0, 0, 0, 0, false, 0, "",
                new ArrayList<>(), "", 0, 0, 4, "12", 0, 0L, 0, 0L, 0, null));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoCategoryActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The banner's intent with its category id: the id and the topic flag both go under hidden
     * keys, "" here, so the flag overwrites the id; the test puts the id back under that key.
     */
    private static VideoCategoryActivity startCategory(String id) throws Exception {
        Intent intent = bannerIntent().putExtra("", id);
        return Robolectric.buildActivity(VideoCategoryActivity.class, intent).setup().get();
    }

    private static VideoListAdapter adapterOf(VideoCategoryActivity activity) {
        return (VideoListAdapter) ((RecyclerView) activity.findViewById(R.id.video_list)).getAdapter();
    }

    @Test
    public void theBannersIntentAloneNamesNoCategoryHereSoTheScreenCloses() throws Exception {
        VideoCategoryActivity activity = Robolectric.buildActivity(VideoCategoryActivity.class, bannerIntent()).setup().get();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCategoryShowsItsTemplatesHeaderAndCountAndLoadsItsNextPage() throws Exception {
        startServer();
        VideoCategoryActivity activity = startCategory("12");
        VideoListAdapter adapter = adapterOf(activity);

        idleUntil(() -> adapter.getData().size() >= 4);
        assertEquals(Arrays.asList("t1", "t2", "t3", "t5"), ids(adapter).subList(0, 4));
        assertEquals("Summer", ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals("Summer", ((TextView) activity.findViewById(R.id.tv_category_title)).getText().toString());
        assertEquals(Color.RED, ((TextView) activity.findViewById(R.id.tv_category_title)).getCurrentTextColor());
        assertEquals("Sunny days", ((TextView) activity.findViewById(R.id.tv_category_desc_1)).getText().toString());
        assertEquals("1.2万", ((TextView) activity.findViewById(R.id.tv_make_count)).getText().toString());

        // The page is shorter than the list's preload count: the list asks for the next (last) page by itself.
        idleUntil(() -> adapter.getData().size() == 5);
        assertEquals("t7", adapter.getData().get(4).getId());
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void pullingToRefreshAsksForTheFirstPageAgainAndShowsItAfresh() throws Exception {
        startServer();
        VideoCategoryActivity activity = startCategory("12");
        VideoListAdapter adapter = adapterOf(activity);
        idleUntil(() -> adapter.getData().size() == 5);
        List<?> before = adapter.getData();

        activity.onRefresh(activity.findViewById(R.id.refresh_layout));

        idleUntil(() -> firstPageRequests.get() == 2);
        // The list before the refresh held these too: the first page's answer puts a new list in its place.
        idleUntil(() -> adapter.getData() != before && ids(adapter).equals(Arrays.asList("t1", "t2", "t3", "t5", "t7")));
    }

    /** A next page whose request failed is asked for again on retry, not skipped. */
    @Test
    public void aFailedNextPageIsAskedForAgainOnRetry() throws Exception {
        AtomicInteger secondPageRequests = new AtomicInteger();
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String body = LocalApiServer.body(exchange);
            LocalApiServer.answer(exchange, !body.contains("\"classify\":\"12\"") ? null
                    : body.contains("\"page\":1,") ? FIRST_PAGE
                    : body.contains("\"page\":2,") && secondPageRequests.incrementAndGet() > 1 ? SECOND_PAGE : null);
        });
        VideoCategoryActivity activity = startCategory("12");
        VideoListAdapter adapter = adapterOf(activity);
        idleUntil(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);

        activity.onLoadMoreRequested();

        idleUntil(() -> ids(adapter).equals(Arrays.asList("t1", "t2", "t3", "t5", "t7")));
    }

    @Test
    public void theToolbarsBackArrowClosesTheScreen() throws Exception {
        VideoCategoryActivity activity = startCategory("12");

        shadowOf(activity).clickMenuItem(android.R.id.home);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAServerTheListStaysEmptyAndShowsItsEmptyState() throws Exception {
        VideoCategoryActivity activity = startCategory("12");
        VideoListAdapter adapter = adapterOf(activity);

        idleUntil(() -> adapter.getEmptyLayout() != null && adapter.getEmptyLayout().getChildCount() == 1);
        assertTrue(adapter.getData().isEmpty());
        assertEquals("分类列表暂无模板", ((TextView) adapter.getEmptyLayout().getChildAt(0)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aTemplateOpensTheDetailPageOfItsKind() throws Exception {
        startServer();
        VideoCategoryActivity activity = startCategory("12");
        VideoListAdapter adapter = adapterOf(activity);
        idleUntil(() -> adapter.getData().size() == 5);

        // A face template: the face detail page, with the ids of the category's templates.
        activity.onItemClick(null, 0);
        Intent face = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaceDetailActivity.class.getName(), face.getComponent().getClassName());
        assertEquals(new ArrayList<>(Arrays.asList("t1", "t2", "t3", "t5", "t7")), face.getSerializableExtra(""));
        // A face template made as a video: the singing-photo page.
        activity.onItemClick(null, 1);
        assertEquals(PhotoSingDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Another template: the video detail page, at its place among the templates.
        activity.onItemClick(null, 2);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(2, video.getIntExtra("", -1));
        // A picture item: the face detail page.
        activity.onItemClick(null, 3);
        assertEquals(FaceDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theListsAdSlotShowsTheFeedAdOfItsPosition() throws Exception {
        TestAdPositions.give(AD_POSITION, new KuaishouSourceAdapter(), "5302", AdSourceType.FEED);
        startServer();
        VideoCategoryActivity activity = startCategory("13");
        RecyclerView list = activity.findViewById(R.id.video_list);
        idleUntil(() -> adapterOf(activity).getData().size() == 2);

        idleUntil(() -> adSlot(list) != null && adSlot(list).getChildCount() > 0);
        assertEquals(2, adapterOf(activity).getData().size());
    }

    @Test
    public void anAdSlotWithoutAnAdLeavesTheList() throws Exception {
        startServer();
        VideoCategoryActivity activity = startCategory("13");
        VideoListAdapter adapter = adapterOf(activity);

        // Position 20032 has no ad source here: its load fails and the slot goes.
        idleUntil(() -> ids(adapter).equals(Collections.singletonList("t1")));
    }

    private static ViewGroup adSlot(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View slot = list.getChildAt(i).findViewById(com.daltelix.axxx.R.id.fl_ad);
            if (slot != null) {
                return (ViewGroup) slot;
            }
        }
        return null;
    }

    private static java.util.List<String> ids(VideoListAdapter adapter) {
        java.util.List<String> ids = new ArrayList<>();
        for (VideoItem item : adapter.getData()) {
            ids.add(item.getId());
        }
        return ids;
    }
}

package com.quaronia.finevideo.module.detail.video;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.detail.video.vm.VideoDetailVM;
import com.quaronia.finevideo.module.main.play_ways.PlayWaysFragment;
import com.quaronia.finevideo.module.main.play_ways.bean.Banner;
import com.quaronia.finevideo.mvp.model.VideoTemplateItem;
import com.quaronia.finevideo.ui.activity.MainActivity;
import com.quaronia.finevideo.ui.fragment.VideoDetailFragment;
import com.quaronia.finevideo.ui.widget.CommonVideoView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.Event;
import unnamed.EventBus;
import unnamed.LocalApiServer;

import static org.robolectric.Shadows.shadowOf;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdSdkInitializer;
import org.junit.Before;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    /** The ad layer is started, as the app's start does once its privacy policy is agreed. */
    @Before
    public void startTheAdLayer() {
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
    }

    /** The intent the play-ways page gives for a banner of a video template (redirect type 2). */
    private static Intent bannerIntent() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !main.getTabs().isEmpty());
        main.getBinding().llTabs.getChildAt(1).performClick();
        PlayWaysFragment page = (PlayWaysFragment) main.getSupportFragmentManager().findFragmentByTag("4");
        page.onBannerClick(new Banner(0, "Summer", 0, 0, 0L, "b1", "", 0, 0, 0, 0, false, 0, "",
                Collections.emptyList(), "", 0, 0, 2, "{\"templateId\":\"t1\",\"templateType\":1}",
                0, 0L, 0, 0L, 0, null));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aVideoTemplateBannerOpensTheScreenWhichFindsNoTemplateListUnderItsHiddenExtras() throws Exception {
        Intent intent = bannerIntent();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());

        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();

        // The four extras share the hidden key ("" here), so the last one, the int 0, stands for the list.
        assertEquals(activity.getString(R.string.toast_template_error), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getBinding().vpVideoDetail.getAdapter());
        assertEquals(0, activity.getViewModel().getPageMode());
    }

    @Test
    public void aDetailThatFailsToLoadShowsTheDetailError() throws Exception {
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, bannerIntent()).setup().get();

        // No server here: the request fails and the screen gets no detail to show.
        activity.getViewModel().loadVideoDetail("t1");

        String failed = activity.getString(R.string.toast_get_template_detail_faild);
        idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", activity.getBinding().tvToolbarTitle.getText().toString());
    }

    @Test
    public void theScreenAsksForPlayWhenShownAndForAPauseWhenLeftByTheBackKey() throws Exception {
        Intent intent = bannerIntent();
        List<Event> events = new ArrayList<>();
        Disposable subscription = EventBus.getDefault().toObservable(Event.class).subscribe(events::add);
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();

        assertEquals(20002, events.get(events.size() - 1).getCode());
        activity.onBackPressed();

        assertEquals(20001, events.get(events.size() - 1).getCode());
        assertTrue(activity.isFinishing());
        subscription.dispose();
    }

    @Test
    public void aServedDetailIsKeptAsTheSelectedOneAndOneThatCannotShowToastsTheDetailError() throws Exception {
        // The app's server on this machine: a video template (type 2) t1, and t2 of type 1 without its cover and material.
        LocalApiServer server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String body = LocalApiServer.body(exchange);
            String id = body.contains("\"videoId\":\"t1\"") ? "t1" : body.contains("\"videoId\":\"t2\"") ? "t2" : null;
            String answer = id == null ? null : "{\"code\":0,\"data\":{\"videoTemplateId\":\"" + id
                    + "\",\"videoId\":\"v\",\"name\":\"Summer\",\"videoType\":" + (id.equals("t1") ? 2 : 1) + "}}";
            LocalApiServer.answer(exchange, answer);
        });
        try {
            VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, bannerIntent()).setup().get();
            VideoDetailVM viewModel = activity.getViewModel();

            viewModel.loadVideoDetail("t1");
            idleUntil(() -> viewModel.getSelectedDetail() != null);
            assertEquals("t1", viewModel.getLastTemplateId());
            assertEquals(activity.getString(R.string.toast_template_error), ShadowToast.getTextOfLatestToast());

            viewModel.loadVideoDetail("t2");
            idleUntil(() -> activity.getString(R.string.toast_get_template_detail_faild).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("t1", viewModel.getSelectedDetail().getVideoTemplateId());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aServedVideoTemplatesPagePlaysWhenTheScreenComesToTheFrontAndPausesOnThePauseEvent() throws Exception {
        Intent intent = bannerIntent();
        LocalApiServer server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange,
                exchange.getRequestURI().getPath().endsWith("play_auth/get") ? "{\"code\":0,\"data\":{\"playAuth\":\"a\"}}"
                        : "{\"code\":0,\"data\":{\"videoTemplateId\":\"t1\",\"videoId\":\"v\",\"name\":\"Summer\",\"videoType\":2}}"));
        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        try {
            VideoDetailActivity activity = controller.get();
            VideoDetailVM viewModel = activity.getViewModel();
            // The list the hidden extras cannot carry: template t1, its page added as the pager would.
            VideoTemplateItem item = new VideoTemplateItem();
            item.setTemplateId("t1");
            viewModel.setTemplateItems(new ArrayList<>(Collections.singletonList(item)));
            viewModel.loadVideoDetail("t1");
            idleUntil(() -> viewModel.getCachedDetail(0) != null);
            VideoDetailFragment page = VideoDetailFragment.Companion.newInstance(null, -1, 0, "t1");
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            CommonVideoView player = page.requireView().findViewById(R.id.cvv_video);
            idleUntil(() -> !player.isPaused());

            controller.pause();
            assertTrue(player.isPaused());
            controller.resume(); // the screen's event 20002 for t1
            assertFalse(player.isPaused());
            activity.onBackPressed(); // event 20001
            assertTrue(player.isPaused());
        } finally {
            controller.pause().stop().destroy();
            server.stop();
        }
    }

    @Test
    public void aLateDetailOfAnotherTemplateIsNotTakenForTheShownPages() throws Exception {
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, bannerIntent()).setup().get();
        VideoDetailVM viewModel = activity.getViewModel();
        viewModel.setLastTemplateId("t1");
        LocalApiServer server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange,
                "{\"code\":0,\"data\":{\"videoTemplateId\":\"t2\",\"videoId\":\"v\",\"name\":\"Old\",\"videoType\":2}}"));
        try {
            viewModel.loadVideoDetail("t2");
            idleUntil(() -> viewModel.getDetailLiveData().getValue() != null);

            assertNull(viewModel.getSelectedDetail());
            assertEquals("", activity.getBinding().tvToolbarTitle.getText().toString());
        } finally {
            server.stop();
        }
    }
}

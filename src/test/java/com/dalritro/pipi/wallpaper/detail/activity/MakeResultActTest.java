package com.dalritro.pipi.wallpaper.detail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.brimelor.wallpaper.base.enum_class.BusinessScene;
import com.brimelor.wallpaper.base.enum_class.FunctionScene;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.elment.SaveSuccessCustomerFeedbackDialog;
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean;
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBean;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import unnamed.LocalApiServer;
import unnamed.TestGallery;
import unnamed.PayOrder;
import unnamed.RefreshEvent;

/**
 * The make result as the works list (MineWorkAdapter) opens it: the video plays, Save downloads it
 * into the gallery and shows the save-success popup, a failed download says so, the share icons
 * open their app, close leaves; a material's result offers "change one", which tells the list to
 * refresh. An image result shows the picture; the save-feedback popup reports the choice.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeResultActTest {

    private LocalApiServer server;
    private ByteArrayOutputStream galleryVideo;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        server = TestGallery.serveVideo();
        galleryVideo = TestGallery.install();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MakeResultAct start(PayOrder item, String videoUrl) {
        Activity caller = Robolectric.setupActivity(Activity.class);
        MakeResultAct.ResultHolder holder = new MakeResultAct.ResultHolder();
        holder.setItem(item);
        MakeResultAct.Companion.start(caller, holder, videoUrl, FunctionScene.VIDEO_FACE_CHANGE, BusinessScene.COMMON);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // The three extras' names are hidden strings, empty here: the later ones overwrite the
        // video, so it is put back under that key.
        intent.putExtra("", videoUrl);
        return Robolectric.buildActivity(MakeResultAct.class, intent).setup().get();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);   // the download runs off the main thread, its answer is posted back
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aWorkPlaysItsVideoWithoutChangeOrHome() {
        MakeResultAct result = start(new MineWorkBean("1", server.url("/v.mp4"), "m1"), server.url("/v.mp4"));

        StyledPlayerView player = result.findViewById(R.id.surfaceView);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertNotNull(player.getPlayer());
        assertEquals(View.GONE, result.findViewById(R.id.imgPreView).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.llChange).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.llMain).getVisibility());
    }

    @Test
    public void saveDownloadsTheVideoIntoTheGalleryAndShowsTheSuccessPopup() throws InterruptedException {
        MakeResultAct result = start(new MineWorkBean("1", server.url("/v.mp4"), "m1"), server.url("/v.mp4"));

        result.findViewById(R.id.llSave).performClick();
        assertFalse(result.findViewById(R.id.llSave).isEnabled());
        waitFor(() -> result.getWindow().getDecorView().findViewById(R.id.tvKnow) != null);
        assertNotNull(result.getWindow().getDecorView().findViewById(R.id.tvKnow));
        assertEquals(1, TestGallery.saved);
        assertEquals(8, galleryVideo.size());
        assertTrue(result.findViewById(R.id.llSave).isEnabled());
    }

    @Test
    public void aFailedDownloadSaysSoAndShowsNoPopup() throws InterruptedException {
        MakeResultAct result = start(new MineWorkBean("1", server.url("/missing.mp4"), "m1"), server.url("/missing.mp4"));

        ShadowToast.reset();
        result.findViewById(R.id.llSave).performClick();
        waitFor(() -> result.findViewById(R.id.llSave).isEnabled());
        assertTrue(result.findViewById(R.id.llSave).isEnabled());
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertNull(result.getWindow().getDecorView().findViewById(R.id.tvKnow));
        assertEquals(0, TestGallery.saved);
    }

    @Test
    public void aShareIconOpensItsAppWhenInstalledAndCloseLeaves() {
        ComponentName douyin = new ComponentName("com.ss.android.ugc.aweme", "com.ss.android.ugc.aweme.main.MainActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(douyin);
        packageManager.addIntentFilterForActivity(douyin, launcher);
        MakeResultAct result = start(new MineWorkBean("1", "", "m1"), "");

        result.findViewById(R.id.ivWxShared).performClick();   // WeChat is not installed here
        assertNull(shadowOf(result).getNextStartedActivity());
        result.findViewById(R.id.ivDyShared).performClick();
        assertEquals(douyin, shadowOf(result).getNextStartedActivity().getComponent());

        result.findViewById(R.id.ivClose).performClick();
        assertTrue(result.isFinishing());
    }

    public static class RefreshListener {
        int refreshed;

        @Subscribe
        public void onRefresh(RefreshEvent event) {
            refreshed++;
        }
    }

    @Test
    public void aMaterialsResultOffersChangeWhichRefreshesTheListAndLeaves() {
        MakeResultAct result = start(new MaterialBean(), "");
        assertEquals(View.VISIBLE, result.findViewById(R.id.llChange).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.llMain).getVisibility());

        RefreshListener listener = new RefreshListener();
        EventBus.getDefault().register(listener);
        try {
            result.findViewById(R.id.llChange).performClick();
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        assertEquals(1, listener.refreshed);
        assertTrue(result.isFinishing());
    }

    @Test
    public void anImageSceneShowsThePictureInsteadOfThePlayer() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        MakeResultAct.ResultHolder holder = new MakeResultAct.ResultHolder();
        holder.setItem(new MineWorkBean("1", "", "m1"));
        MakeResultAct.Companion.start(caller, holder, "", FunctionScene.IMG_FACE_CHANGE, BusinessScene.COMMON);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // The extras share one (hidden, empty) name: the scene is put back under it.
        intent.putExtra("", FunctionScene.IMG_FACE_CHANGE);
        MakeResultAct result = Robolectric.buildActivity(MakeResultAct.class, intent).setup().get();

        assertEquals(View.VISIBLE, result.findViewById(R.id.imgPreView).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.surfaceView).getVisibility());
    }

    @Test
    public void theSaveFeedbackPopupReportsSatisfiedAndCloses() {
        MakeResultAct result = start(new MineWorkBean("1", "", "m1"), "");
        java.util.List<Boolean> satisfied = new java.util.ArrayList<>();
        java.util.List<Boolean> submitted = new java.util.ArrayList<>();
        SaveSuccessCustomerFeedbackDialog.Companion.show(result, true, FunctionScene.VIDEO_FACE_CHANGE,
                satisfied::add, submitted::add);
        shadowOf(Looper.getMainLooper()).idle();

        View popup = result.getWindow().getDecorView();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.ivSuccess).getVisibility());
        popup.findViewById(R.id.clSatisfy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.List.of(true), satisfied);
        assertTrue(submitted.isEmpty());
        assertNull(result.getWindow().getDecorView().findViewById(R.id.clSatisfy));
    }
}

package com.dalritro.pipi.wallpaper.functions.img2video.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResultVideo;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.google.android.exoplayer2.ui.StyledPlayerView;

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

/**
 * The image-to-video result as the works list opens it: the video plays, the share row lists the
 * three apps, Save downloads the video and puts it in the gallery (then the save-success popup; a
 * second Save finds it saved), a failed download says so, Home opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class I2VResultActivityTest {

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

    private I2VResultActivity startResult(String videoUrl) {
        Activity caller = Robolectric.setupActivity(Activity.class);
        I2VResultActivity.Companion.start(caller, new I2VTaskResultVideo("", videoUrl), "material");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // The three extras' names are hidden strings, empty here: the later ones overwrite the
        // video, so it is put back under that key.
        intent.putExtra("", new I2VTaskResultVideo("", videoUrl));
        return Robolectric.buildActivity(I2VResultActivity.class, intent).setup().get();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);   // the download runs off the main thread, its answer is posted back
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theResultPlaysItsVideoAndListsTheShareApps() {
        I2VResultActivity result = startResult(server.url("/v.mp4"));

        StyledPlayerView player = result.findViewById(R.id.playerView);
        assertNotNull(player.getPlayer());
        RecyclerView share = result.findViewById(R.id.shareList);
        assertEquals(3, share.getAdapter().getItemCount());
    }

    @Test
    public void saveDownloadsTheVideoShowsTheSuccessPopupAndASecondSaveFindsItSaved() throws InterruptedException {
        I2VResultActivity result = startResult(server.url("/v.mp4"));

        result.findViewById(R.id.saveView).performClick();
        waitFor(() -> result.getWindow().getDecorView().findViewById(R.id.tvKnow) != null);
        assertNotNull(result.getWindow().getDecorView().findViewById(R.id.tvKnow));
        assertEquals(1, TestGallery.saved);
        assertEquals(8, galleryVideo.size());

        ShadowToast.reset();
        result.findViewById(R.id.saveView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertEquals(1, TestGallery.saved);
    }

    @Test
    public void aFailedDownloadShowsNoSuccessPopup() throws InterruptedException {
        I2VResultActivity result = startResult(server.url("/missing.mp4"));

        ShadowToast.reset();
        result.findViewById(R.id.saveView).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertNull(result.getWindow().getDecorView().findViewById(R.id.tvKnow));
    }

    @Test
    public void aShareLogoOpensItsAppWhenInstalledAndBackLeaves() {
        ComponentName douyin = new ComponentName("com.ss.android.ugc.aweme", "com.ss.android.ugc.aweme.main.MainActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(douyin);
        packageManager.addIntentFilterForActivity(douyin, launcher);
        I2VResultActivity result = startResult("");
        RecyclerView share = result.findViewById(R.id.shareList);
        share.measure(0, 0);
        share.layout(0, 0, 720, 200);

        // The apps in AppInfo's order: WeChat (not installed here: nothing opens), Douyin.
        share.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_media_logo).performClick();
        assertNull(shadowOf(result).getNextStartedActivity());
        share.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_media_logo).performClick();
        assertEquals(douyin, shadowOf(result).getNextStartedActivity().getComponent());

        result.findViewById(R.id.backView).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void homeOpensTheMainScreen() {
        I2VResultActivity result = startResult("");

        result.findViewById(R.id.homeView).performClick();
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}

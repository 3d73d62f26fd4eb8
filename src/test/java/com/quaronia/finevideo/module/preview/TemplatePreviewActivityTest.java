package com.quaronia.finevideo.module.preview;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.completed.CompletedActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RemoteConfigManager;

@RunWith(RobolectricTestRunner.class)
public class TemplatePreviewActivityTest {

    private static final byte[] MADE_VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p'};

    private Activity caller;
    private org.robolectric.android.controller.ActivityController<TemplatePreviewActivity> controller;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps each authority's roots in a static cache: an earlier test's storage
        // directories would stand there instead of this test's.
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void adsOff() throws Exception {
        setAdsOn(false);
        // The page is destroyed and its frames run while this test's application stands: a frame or
        // window left to the teardown would reach the display after the application is gone.
        if (controller != null) controller.close();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /**
     * The ads are on once the ad layer has started and its config sync has answered: RemoteConfigManager
     * then marks its store (AppInitializer.isAdEnabled reads it; its name and key are hidden strings).
     * The manager is made afresh for this test's app, as an earlier test's stays bound to that test's store.
     */
    public static void setAdsOn(boolean on) throws Exception {
        if (on) {
            unnamed.AdSdkInitializer.init(RuntimeEnvironment.getApplication());
        }
        Field instance = RemoteConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        android.content.SharedPreferences.Editor store = unnamed.AppInitializer.getApp()
                .getSharedPreferences(unnamed.StringDecoder.decode(""), android.content.Context.MODE_PRIVATE).edit();
        if (on) {
            RemoteConfigManager.getInstance();
            store.putBoolean(unnamed.StringDecoder.decode(""), true).commit();
        } else {
            store.remove(unnamed.StringDecoder.decode("")).commit();
        }
    }

    /** The intent the page's own start builds, and the request code it is started for. */
    private Intent startIntent() {
        TemplatePreviewActivity.Companion.start(caller, "made.mp4", true, false, 7);
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(TemplatePreviewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);
        return started.intent;
    }

    /** A made video's info, as a FaceMakingInfo's JSON, with the video in the app's private files. */
    private static String makingInfo() throws Exception {
        File made = new File(RuntimeEnvironment.getApplication().getFilesDir(), "made.mp4");
        Files.write(made.toPath(), MADE_VIDEO);
        return "{\"templateName\":\"Face\",\"templateId\":\"t1\",\"templateType\":1,\"lockType\":0,\"videoType\":1,"
                + "\"modelId\":\"m1\",\"projectId\":\"p1\",\"coverImg\":\"\",\"coverGifImg\":\"\",\"videoId\":\"v1\","
                + "\"id\":\"t1\",\"templateFaceId\":\"\",\"templateInfoList\":[],\"localFaceList\":[],"
                + "\"templateWidthHeightPair\":{\"first\":1080,\"second\":1920},"
                + "\"isVideo\":true,\"privateOutputFilePath\":\"" + made.getPath() + "\"}";
    }

    /** The page from its start intent, with the made video's info put back under its hidden key. */
    private TemplatePreviewActivity startPreview() throws Exception {
        Intent intent = startIntent().putExtra("", makingInfo());
        controller = Robolectric.buildActivity(TemplatePreviewActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void itsOwnStartIntentOpensItButItsExtrasShareOneKey() {
        // The three extras share one hidden key: the last, a flag, holds it, so no info is read.
        TemplatePreviewActivity preview = Robolectric.buildActivity(TemplatePreviewActivity.class, startIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(preview.getViewModel().getMakingInfo());
        assertFalse(preview.isFinishing());
    }

    @Test
    public void withItsInfoThePageShowsTheMadeWork() throws Exception {
        TemplatePreviewActivity preview = startPreview();

        // The editor flag shares the key too, so it reads false and the work shows as a picture.
        assertEquals(View.VISIBLE, preview.getBinding().ivCover.getVisibility());
        assertEquals(View.GONE, preview.getBinding().cvvVideo.getVisibility());
        assertTrue(preview.getViewModel().getPrivateOutputPath().endsWith("made.mp4"));
        assertEquals(View.GONE, preview.getBinding().tvSaveLimitedTip.getVisibility());
    }

    @Test
    public void saveCopiesTheVideoToTheAlbumAndOpensTheCompletedPage() throws Exception {
        TemplatePreviewActivity preview = startPreview();

        preview.getBinding().tvSave.performClick();
        idleUntil(preview::isFinishing);
        assertArrayEquals(MADE_VIDEO, Files.readAllBytes(new File(preview.getViewModel().getPublicOutputPath()).toPath()));
        Intent completed = shadowOf(preview).getNextStartedActivity();
        assertEquals(CompletedActivity.class.getName(), completed.getComponent().getClassName());
    }

    @Test
    public void shareSavesThenOffersTheChannelsAndSharesThroughTheSystem() throws Exception {
        TemplatePreviewActivity preview = startPreview();

        preview.getBinding().tvShare.performClick();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_share_more).performClick();

        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(new File(preview.getViewModel().getPublicOutputPath()).exists());
        assertFalse(preview.isFinishing());
    }

    @Test
    public void afterSharingToAnAppTheReturnToThePageOpensTheCompletedPage() throws Exception {
        TemplatePreviewActivity preview = startPreview();

        preview.getBinding().tvShare.performClick();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_share_wechat).performClick();
        assertFalse(preview.isFinishing());

        controller.pause().resume();
        assertTrue(preview.isFinishing());
        Intent completed = shadowOf(preview).getNextStartedActivity();
        assertEquals(CompletedActivity.class.getName(), completed.getComponent().getClassName());
    }

    @Test
    public void withTheAdsOffBackClosesThePage() throws Exception {
        TemplatePreviewActivity preview = startPreview();

        preview.getBinding().ivBack.performClick();
        assertTrue(preview.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void withTheAdsOnBackShowsTheRetainDialogAndGivingUpClosesThePage() throws Exception {
        setAdsOn(true);
        TemplatePreviewActivity preview = startPreview();
        assertEquals(View.VISIBLE, preview.getBinding().tvSaveLimitedTip.getVisibility());

        preview.getBinding().ivBack.performClick();
        assertFalse(preview.isFinishing());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_btn_give_up).performClick();

        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(preview).getResultCode());
        assertTrue(shadowOf(preview).getResultIntent().getBooleanExtra("", false));
    }

    @Test
    public void withTheAdsOnSavingWithoutAWatchedAdSavesNothing() throws Exception {
        setAdsOn(true);
        TemplatePreviewActivity preview = startPreview();

        // No ad position has a config here, so no reward ad shows and nothing is saved.
        preview.getBinding().tvSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", preview.getViewModel().getPublicOutputPath());
        assertNull(preview.getViewModel().getSaveResultData().getValue());
        assertFalse(preview.isFinishing());
    }
}

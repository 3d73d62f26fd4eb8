package com.quaronia.finevideo.module.photosing.preview.page;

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

import com.quaronia.finevideo.module.photosing.making.page.PhotoSingMakingActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoSingPreviewActivityTest {

    private static final byte[] MADE_VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p'};

    private LocalApiServer server;
    private ActivityController<PhotoSingMakingActivity> making;

    /** The app's server on this machine: the making's job (done at once) and the made video. */
    @Before
    public void startServer() throws Exception {
        // FileProvider keeps each authority's roots in a static cache: an earlier test's storage
        // directories would stand there instead of this test's.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            if (exchange.getRequestURI().getPath().equals("/made.mp4")) {
                exchange.sendResponseHeaders(200, MADE_VIDEO.length);
                exchange.getResponseBody().write(MADE_VIDEO);
                exchange.close();
                return;
            }
            String body = LocalApiServer.body(exchange);
            String answer = body.contains("facePaths") ? "{\"code\":0,\"data\":{\"jobId\":\"j1\"}}"
                    : body.contains("jobId") ? "{\"code\":0,\"data\":{\"jobId\":\"j1\",\"status\":2,\"videoUrl\":\""
                            + server.url("/made.mp4") + "\"}}"
                    : null;
            LocalApiServer.answer(exchange, answer);
        });
        // The app's start (once the privacy policy is agreed) starts the ad layer, which the making
        // page's banner loads through.
        unnamed.AdSdkInitializer.init(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        if (making != null) {
            making.pause().stop().destroy();
        }
        server.stop();
    }

    /** The making's info as the detail page gives it: a face template and the user's photo. */
    private static String makingInfo() throws Exception {
        File photo = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        Files.write(photo.toPath(), new byte[] {1});
        return "{\"templateName\":\"Sing\",\"templateId\":\"t2\",\"templateType\":2,\"lockType\":0,\"videoType\":2,"
                + "\"modelId\":\"m1\",\"projectId\":\"p1\",\"coverImg\":\"\",\"coverGifImg\":\"\",\"videoId\":\"v2\","
                + "\"id\":\"t2\",\"templateFaceId\":\"\",\"templateInfoList\":[],"
                + "\"localFaceList\":[{\"id\":0,\"path\":\"" + photo.getPath() + "\",\"createTime\":0}],\"isVideo\":true}";
    }

    /** The making page once its video is made, and the preview it opens (intent and request code). */
    private ShadowActivity.IntentForResult callersIntent() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PhotoSingMakingActivity.class)
                .putExtra("", makingInfo());
        making = Robolectric.buildActivity(PhotoSingMakingActivity.class, intent).setup();
        idleUntil(() -> shadowOf(making.get()).peekNextStartedActivityForResult() != null);
        return shadowOf(making.get()).getNextStartedActivityForResult();
    }

    @Test
    public void theMakingPageOpensThePreviewWhichStartsFromItsIntent() throws Exception {
        ShadowActivity.IntentForResult started = callersIntent();
        assertEquals(PhotoSingPreviewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(PhotoSingMakingActivity.previewRequestCode, started.requestCode);

        // Its three extras share one hidden key: the last, a flag, holds it, so no info is read.
        PhotoSingPreviewActivity preview = Robolectric.buildActivity(PhotoSingPreviewActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(preview.getViewModel().getFaceMakingInfo());
        assertFalse(preview.isFinishing());
    }

    /** The preview from the caller's intent with the made video's info put back under its key. */
    private PhotoSingPreviewActivity startPreview() throws Exception {
        ShadowActivity.IntentForResult started = callersIntent();
        Intent intent = started.intent.putExtra("", making.get().getViewModel().faceInfoToJson());
        PhotoSingPreviewActivity preview = Robolectric.buildActivity(PhotoSingPreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return preview;
    }

    @Test
    public void withItsInfoThePreviewShowsTheMadeWork() throws Exception {
        PhotoSingPreviewActivity preview = startPreview();

        // The edit flag shares the key too, so it reads false and the work shows as a picture.
        assertEquals(View.VISIBLE, preview.getBinding().ivCover.getVisibility());
        assertEquals(View.GONE, preview.getBinding().cvvVideo.getVisibility());
        assertEquals(making.get().getViewModel().getFaceInfo().getPrivateOutputFilePath(),
                preview.getViewModel().getPrivateOutputPath());
    }

    @Test
    public void saveCopiesTheMadeVideoToTheAlbum() throws Exception {
        PhotoSingPreviewActivity preview = startPreview();

        preview.getBinding().tvSave.performClick();
        idleUntil(() -> Boolean.TRUE.equals(preview.getViewModel().getSaveResultLiveData().getValue()));
        assertArrayEquals(MADE_VIDEO, Files.readAllBytes(new File(preview.getViewModel().getPublicPath()).toPath()));
        assertEquals(Boolean.TRUE, preview.getViewModel().getSaveResultLiveData().getValue());
    }

    @Test
    public void shareSavesThenOffersTheChannelsAndSharesThroughTheSystem() throws Exception {
        PhotoSingPreviewActivity preview = startPreview();

        preview.getBinding().tvShare.performClick();
        idleUntil(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(com.quaronia.finevideo.R.id.tv_share_more).performClick();

        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(preview.getViewModel().isPublicFileExists());
    }

    @Test
    public void backClosesThePreviewAndTheMakingPageAnswersItsCaller() throws Exception {
        PhotoSingPreviewActivity preview = startPreview();

        preview.getBinding().ivBack.performClick();
        assertTrue(preview.isFinishing());
        shadowOf(making.get()).receiveResult(new Intent(making.get(), PhotoSingPreviewActivity.class),
                shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertTrue(making.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(making.get()).getResultCode());
    }

    /** With the ads on for a user who has not saved, back asks first; giving up answers the making page. */
    @Test
    public void withAdsOnBackAsksToSaveAndGivingUpAnswersTheMakingPage() throws Exception {
        com.quaronia.finevideo.module.preview.TemplatePreviewActivityTest.setAdsOn(true);
        try {
            PhotoSingPreviewActivity preview = startPreview();
            assertEquals(View.VISIBLE, preview.getBinding().tvSaveLimitedTip.getVisibility());

            preview.getBinding().ivBack.performClick();
            assertFalse(preview.isFinishing());
            android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(com.quaronia.finevideo.R.id.tv_btn_give_up).performClick();

            assertTrue(preview.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(preview).getResultCode());
            shadowOf(making.get()).receiveResult(new Intent(making.get(), PhotoSingPreviewActivity.class),
                    shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
            assertTrue(shadowOf(making.get()).getResultIntent().getBooleanExtra("", false));
        } finally {
            com.quaronia.finevideo.module.preview.TemplatePreviewActivityTest.setAdsOn(false);
        }
    }
}

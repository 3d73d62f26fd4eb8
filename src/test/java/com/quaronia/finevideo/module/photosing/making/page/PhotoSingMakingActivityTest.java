package com.quaronia.finevideo.module.photosing.making.page;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.quaronia.commonbusiness.consts.AdProductIdConst;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.photosing.detail.page.PhotoSingDetailFragment;
import com.quaronia.finevideo.module.photosing.making.vm.PhotoSingMakingVM;
import com.quaronia.finevideo.module.photosing.preview.page.PhotoSingPreviewActivity;
import com.quaronia.finevideo.mvp.model.bean.LocalFile;
import com.quaronia.finevideo.ui.widget.dialog.ExitTemplateMakingDialog;

import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.talratra.guang.adcore.global.AdSourceType;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.KuaishouSourceAdapter;
import unnamed.LocalApiServer;
import unnamed.LocalFace;
import unnamed.TestAdPositions;

@RunWith(RobolectricTestRunner.class)
public class PhotoSingMakingActivityTest {

    private static final byte[] MADE_VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p'};

    private LocalApiServer server;
    /** The answer to the making's submission and to its job's query; null: no answer (404). */
    private String submitted = "{\"code\":0,\"data\":{\"jobId\":\"j1\"}}";
    private String queried;
    private final AtomicInteger jobRequests = new AtomicInteger();
    private ActivityController<PhotoSingMakingActivity> making;

    /**
     * The app's server on this machine: the template's details and video, the making's job and
     * the made video.
     */
    @Before
    public void startServer() throws Exception {
        TestAdPositions.startAds(new KuaishouSourceAdapter());
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            if (exchange.getRequestURI().getPath().equals("/made.mp4")) {
                exchange.sendResponseHeaders(200, MADE_VIDEO.length);
                exchange.getResponseBody().write(MADE_VIDEO);
                exchange.close();
                return;
            }
            String body = LocalApiServer.body(exchange);
            String answer = body.contains("facePaths") ? submitted
                    : body.contains("jobId") && jobRequests.incrementAndGet() > 0 ? queried
                    : body.contains("\"videoId\"") && body.contains("\"userFaceTemplateId\"") ? "{\"code\":0,\"data\":{\"playAuth\":\"auth\"}}"
                    : body.contains("\"videoId\"") ? "{\"code\":0,\"data\":{\"id\":\"t2\",\"name\":\"Sing\",\"lockType\":0,"
                            + "\"templateType\":2,\"videoType\":2,\"videoId\":\"v2\",\"uiJsonUrl\":\"m1\"}}"
                    : null;
            LocalApiServer.answer(exchange, answer);
        });
        queried = "{\"code\":0,\"data\":{\"jobId\":\"j1\",\"status\":2,\"videoUrl\":\"" + server.url("/made.mp4") + "\"}}";
    }

    /** Ends the page, so that its making stops polling (the next test's server). */
    @After
    public void stopServer() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        if (making != null) {
            making.pause().stop().destroy();
        }
        server.stop();
    }

    /** The detail page's intent once the user picked a photo, and the making's info it sends. */
    private static Intent callersIntent(String[] info) throws Exception {
        File photo = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "face.jpg");
        Files.write(photo.toPath(), new byte[] {1});
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhotoSingDetailFragment page = PhotoSingDetailFragment.Companion.newInstance("Holidays", "t2");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idleUntil(() -> page.getViewModel().getDetail() != null);
        page.getViewModel().setMaterial(new LocalFace(0L, photo.getPath(), 0L));
        info[0] = page.getViewModel().buildInfoJson();

        page.onActivityResult(1028, Activity.RESULT_OK, new Intent().putExtra("", new LocalFile(photo.getPath(), 0L, 0L, 0)));
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoSingMakingActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1040, started.requestCode);
        return started.intent;
    }

    /**
     * The caller's intent with the making's info: its four extras go under hidden keys ("" here),
     * so the last, a flag, stands for them; the test puts the info back under that key.
     */
    private PhotoSingMakingActivity startMaking() throws Exception {
        String[] info = new String[1];
        Intent intent = callersIntent(info).putExtra("", info[0]);
        making = Robolectric.buildActivity(PhotoSingMakingActivity.class, intent).setup();
        return making.get();
    }

    @Test
    public void theCallersIntentAloneCarriesNoMakingInfoHereSoThePageCloses() throws Exception {
        PhotoSingMakingActivity activity =
                Robolectric.buildActivity(PhotoSingMakingActivity.class, callersIntent(new String[1])).setup().get();

        idleUntil(activity::isFinishing);
    }

    @Test
    public void theMadeVideoIsKeptAndShownInThePreview() throws Exception {
        PhotoSingMakingActivity activity = startMaking();

        // The template's video plays while the server makes.
        idleUntil(() -> activity.getBinding().videoView.getVisibility() == View.VISIBLE);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoSingPreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertEquals(PhotoSingMakingActivity.previewRequestCode, preview.requestCode);
        File made = new File(activity.getViewModel().getFaceInfo().getPrivateOutputFilePath());
        assertEquals("j1.mp4", made.getName());
        assertArrayEquals(MADE_VIDEO, Files.readAllBytes(made.toPath()));
        assertEquals(activity.getBinding().pbMaking.getMax(), activity.getBinding().pbMaking.getProgress());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The preview's answer closes the page.
        shadowOf(activity).receiveResult(preview.intent, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSubmissionTheServerRefusesClosesThePage() throws Exception {
        submitted = null;
        PhotoSingMakingActivity activity = startMaking();

        idleUntil(activity::isFinishing);
        assertEquals("", activity.getViewModel().getJobId());
    }

    @Test
    public void aFailedJobClosesThePageWithoutAPreview() throws Exception {
        queried = "{\"code\":0,\"data\":{\"jobId\":\"j1\",\"status\":3,\"message\":\"no face\"}}";
        PhotoSingMakingActivity activity = startMaking();

        idleUntil(activity::isFinishing);
        assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult());
    }

    @Test
    public void leavingWhileTheJobRunsAsksFirstThenCancelsIt() throws Exception {
        queried = "{\"code\":0,\"data\":{\"jobId\":\"j1\",\"status\":1}}";
        PhotoSingMakingActivity activity = startMaking();
        idleUntil(() -> activity.getViewModel().getJobId().equals("j1"));

        activity.getBinding().ivBack.performClick();
        assertFalse(activity.isFinishing());
        Field field = PhotoSingMakingActivity.class.getDeclaredField("exitDialog");
        field.setAccessible(true);
        ExitTemplateMakingDialog dialog = (ExitTemplateMakingDialog) field.get(activity);
        assertTrue(dialog.isShowing());

        // Stay keeps the making; Leave cancels its job and closes the page.
        dialog.getContentView().findViewById(R.id.tv_dismiss).performClick();
        assertFalse(activity.isFinishing());
        dialog.getContentView().findViewById(R.id.tv_exit).performClick();
        assertTrue(activity.isFinishing());
        int requests = jobRequests.get();
        Thread.sleep(3 * PhotoSingMakingVM.POLL_INTERVAL + 500);
        // Polling stopped: since then at most a query under way and the cancel reached the server.
        assertTrue(jobRequests.get() <= requests + 2);
    }

    @After
    public void clearAds() {
        TestAdPositions.none(AdProductIdConst.INSTANCE.getTEMPLATE_MAKING_FLOW_AD());
    }

    @Test
    public void theMakingBannerShowsWhileTheJobRuns() throws Exception {
        queried = "{\"code\":0,\"data\":{\"jobId\":\"j1\",\"status\":1}}";
        TestAdPositions.give(AdProductIdConst.INSTANCE.getTEMPLATE_MAKING_FLOW_AD(), new KuaishouSourceAdapter(), "5301", AdSourceType.FEED);
        PhotoSingMakingActivity activity = startMaking();

        idleUntil(() -> activity.getBinding().flAdContainer.getChildCount() > 0);
        assertEquals(View.VISIBLE, activity.getBinding().flAdContainer.getVisibility());
    }

    @Test
    public void withoutItsAdsThePageHidesTheBannerAndSpeedingUpWaitsForTheVideoToReload() throws Exception {
        queried = "{\"code\":0,\"data\":{\"jobId\":\"j1\",\"status\":1}}";
        TestAdPositions.none(AdProductIdConst.INSTANCE.getTEMPLATE_MAKING_FLOW_AD());
        TestAdPositions.none(AdProductIdConst.INSTANCE.getTEMPLATE_MAKING_SPEED_UP_VIDEO_AD());
        PhotoSingMakingActivity activity = startMaking();
        idleUntil(() -> activity.getViewModel().getJobId().equals("j1"));
        TestAdPositions.awaitFetches();   // both positions' loads have failed
        assertEquals(View.GONE, activity.getBinding().flAdContainer.getVisibility());

        activity.getBinding().tvBtnSpeedUp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.ad_load_failed_reloading_plz_wait), latestToastText());
    }

    /** The text of the latest toast, also when it shows it in a view of its own (ToastUtils). */
    private static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return textIn(toast.getView());
    }

    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}

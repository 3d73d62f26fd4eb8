package com.quaronia.finevideo.module.making;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.completed.CompletedActivity;
import com.quaronia.finevideo.module.detail.face.FaceDetailFragment;
import com.quaronia.finevideo.module.preview.TemplatePreviewActivity;
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity;
import com.quaronia.finevideo.ui.activity.SelectMaterialActivityTest;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import razerdp.basepopup.BasePopupWindow;
import unnamed.TestClickGuard;
import unnamed.LocalApiServer;

/**
 * A face template made from a photo picked on its detail page: the making page submits the
 * detail page's token, polls the job and keeps the made work; the preview shows it, save opens
 * the completed page, which shares it.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateMakingActivityTest {

    private static final byte[] MADE = {7, 7, 7, 7};

    private LocalApiServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** The making job's state as the server answers it (2 done, 3 failed). */
    private int jobStatus = 2;

    @Before
    public void setUp() throws Exception {
        SelectMaterialActivityTest.forgetFaces();
        TestClickGuard.reset();
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions("");
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + " " + new String(exchange.getRequestBody().readAllBytes()));
            if (path.equals("/made.jpg")) {
                exchange.sendResponseHeaders(200, MADE.length);
                exchange.getResponseBody().write(MADE);
                exchange.close();
                return;
            }
            String data = "{}";
            if (path.endsWith("template/detail")) data = "{\"id\":\"t1\",\"name\":\"Beach\",\"lockType\":0}";
            else if (path.endsWith("template/making/token")) data = "\"token-1\"";
            else if (path.endsWith("template/making/submit")) data = "{\"jobId\":\"job-1\",\"status\":1}";
            else if (path.endsWith("template/making/query")) {
                data = "{\"jobId\":\"job-1\",\"status\":" + jobStatus + ",\"message\":\"refused\",\"videoUrl\":\""
                        + server.url("/made.jpg") + "\"}";
            }
            LocalApiServer.answer(exchange, "{\"code\":0,\"data\":" + data + "}");
        });
    }

    @After
    public void tearDown() {
        server.stop();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BasePopupWindow popup(FaceDetailFragment page, String name) throws Exception {
        Field field = FaceDetailFragment.class.getDeclaredField(name);
        field.setAccessible(true);
        return (BasePopupWindow) field.get(page);
    }

    /**
     * The free template's detail page as FaceDetailActivity's pager shows it: make, add a portrait
     * from the album through the picker page; the making page it opens (request 1040).
     */
    private ShadowActivity.IntentForResult makeFromAPickedPhoto() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FaceDetailFragment page = FaceDetailFragment.Companion.newInstance("Portrait", "t1");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idleUntil(() -> page.getViewModel().getVideoDetail() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.getBinding().flBtnMake.performClick();
        popup(page, "addPortraitDialog").getContentView().findViewById(R.id.ll_add).performClick();
        popup(page, "uploadPhotoDialog").getContentView().findViewById(R.id.ll_btn_select_from_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SelectMaterialActivity picker = SelectMaterialActivityTest.pickThrough(activity, new byte[] {1, 2}, SelectMaterialActivityTest.A_MANS_FACE);
        // FaceDetailActivity hands its results to the page shown.
        page.onActivityResult(1028, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult making = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TemplateMakingActivity.class.getName(), making.intent.getComponent().getClassName());
        assertEquals(1040, making.requestCode);
        return making;
    }

    @Test
    public void aTemplateMadeFromAPickedPhotoIsShownSavedAndShared() throws Exception {
        ShadowActivity.IntentForResult making = makeFromAPickedPhoto();
        TemplateMakingActivity maker = Robolectric.buildActivity(TemplateMakingActivity.class, making.intent).setup().get();
        idleUntil(() -> shadowOf(maker).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult preview = shadowOf(maker).getNextStartedActivityForResult();
        assertTrue(requests.stream().anyMatch(r -> r.contains("template/making/submit") && r.contains("token-1")));
        assertEquals(TemplatePreviewActivity.class.getName(), preview.intent.getComponent().getClassName());

        TemplatePreviewActivity shown = Robolectric.buildActivity(TemplatePreviewActivity.class, preview.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, shown.getBinding().ivCover.getVisibility());
        shown.getBinding().tvSave.performClick();
        idleUntil(shown::isFinishing);
        assertArrayEquals(MADE, Files.readAllBytes(new File(shown.getViewModel().getPublicOutputPath()).toPath()));

        Intent completedIntent = shadowOf(shown).getNextStartedActivity();
        CompletedActivity completed = Robolectric.buildActivity(CompletedActivity.class, completedIntent).setup().get();
        assertEquals(shown.getViewModel().getPublicOutputPath(), completed.workPath());
        assertEquals(View.VISIBLE, completed.getRemoveWatermarkButton().getVisibility()); // a non-member's work
        completed.getShareButton().performClick();
        Intent chooser = shadowOf(completed).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void leavingThroughBackCancelsTheJob() throws Exception {
        jobStatus = 1;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TemplateMakingActivity.class)
                .putExtra(TemplateMakingActivity.EXTRA_VIEW_TOKEN, "token-1");
        TemplateMakingActivity maker = Robolectric.buildActivity(TemplateMakingActivity.class, intent).setup().get();
        idleUntil(() -> requests.stream().anyMatch(r -> r.contains("template/making/query")));

        maker.onBackPressed();
        assertTrue(!maker.isFinishing());
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        dialog.getContentView().findViewById(R.id.tv_exit).performClick();

        assertTrue(maker.isFinishing());
        idleUntil(() -> requests.stream().anyMatch(r -> r.contains("template/making/cancel") && r.contains("job-1")));
    }

    @Test
    public void aFailedJobIsToldAndClosesTheMakingPage() throws Exception {
        jobStatus = 3;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TemplateMakingActivity.class)
                .putExtra(TemplateMakingActivity.EXTRA_VIEW_TOKEN, "token-1");
        TemplateMakingActivity maker = Robolectric.buildActivity(TemplateMakingActivity.class, intent).setup().get();

        idleUntil(maker::isFinishing);
        assertEquals("refused", ShadowToast.getTextOfLatestToast());
    }
}

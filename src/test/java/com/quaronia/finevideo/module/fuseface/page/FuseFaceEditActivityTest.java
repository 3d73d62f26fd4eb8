package com.quaronia.finevideo.module.fuseface.page;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.mine.MineActivity;
import com.quaronia.finevideo.ui.fragment.CreationFragment;

import com.quaronia.finevideo.mvp.model.VideoDetailModel;
import com.quaronia.finevideo.mvp.model.db.UploadVideo;
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity;
import com.quaronia.finevideo.ui.activity.SelectMaterialActivityTest;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.litepal.LitePal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.drake.net.NetConfig;

import okhttp3.OkHttpClient;

import unnamed.LocalApiServer;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdSdkInitializer;
import org.junit.Before;

@RunWith(RobolectricTestRunner.class)
public class FuseFaceEditActivityTest {

    /** The ad layer is started, as the app's start does once its privacy policy is agreed. */
    @Before
    public void startTheAdLayer() {
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
    }

    private LocalApiServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private OkHttpClient originalClient;

    @After
    public void stopServer() {
        if (server != null) {
            NetConfig.INSTANCE.setOkHttpClient(originalClient);
            server.stop();
        }
        // The database outlives a test: the saved work goes with it.
        LitePal.getDatabase().execSQL("DROP TABLE IF EXISTS uploadvideo");
    }

    /** The app's server, answering each fusion request with answer. */
    private void serve(String answer) throws IOException {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            requests.add(new String(exchange.getRequestBody().readAllBytes()));
            LocalApiServer.answer(exchange, answer);
        });
        originalClient = server.routeNetHere();
    }

    /** The edit page as the detail page's make button opens it, with its template's files. */
    private static FuseFaceEditActivity open() {
        VideoDetailModel model = new VideoDetailModel();
        model.setTemplateId("vt1");
        model.setTemplateName("Cat");
        model.setConfigJsonUrl("project-1");
        model.setUiJsonUrl("model-1");
        model.setExtraJsonUrl("mask-1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FuseFaceEditActivity.Launcher.start(caller, model);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(FuseFaceEditActivity.class, intent).setup().get();
    }

    /** Picks a photo through the picker page the edit page opened (its face check finds a face). */
    private static void pickPhoto(FuseFaceEditActivity page) throws Exception {
        SelectMaterialActivityTest.pickThrough(page, new byte[] {9, 8, 7}, SelectMaterialActivityTest.A_MANS_FACE);
    }

    @Test
    public void thePageOpensThePickerAtOnce() {
        FuseFaceEditActivity page = open();

        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(SelectMaterialActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(View.VISIBLE, page.getBinding().tvBtnSelectPictureToMake.getVisibility());
    }

    @Test
    public void aPickedPhotoIsFusedAndMakeOpensTheResult() throws Exception {
        serve("{\"Response\":{\"FusedImage\":\"" + Base64.encodeToString(new byte[] {4, 4}, Base64.NO_WRAP) + "\"}}");
        FuseFaceEditActivity page = open();

        pickPhoto(page);
        idleUntil(() -> page.getBinding().llBtnHandle.getVisibility() == View.VISIBLE);
        // Loading ends by a post of its own; make only toasts while it lasts.
        idleUntil(() -> !page.getViewModel().isLoadingValue());
        shadowOf(page).clearNextStartedActivities();
        // The photo went to the server with the template's model and project.
        assertTrue(requests.get(0).contains("model-1"));
        assertTrue(requests.get(0).contains("project-1"));
        assertEquals(1, page.getBinding().rvConvertList.getAdapter().getItemCount());

        page.getBinding().tvBtnMake.performClick();
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(FuseFaceResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(page.isFinishing());
        assertEquals(1, LitePal.count(UploadVideo.class));

        // The result page shows the saved picture (its extras' hidden key holds the template's id).
        FuseFaceResultActivity shown = Robolectric.buildActivity(FuseFaceResultActivity.class, result).setup().get();
        assertEquals("vt1", shown.getViewModel().getFaceId());
        assertTrue(new java.io.File(shown.getWork().getFilePath()).exists());

        // The mine page's works tab lists the work; it opens the page of the user's works.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout works = mine.findViewById(R.id.ll_mine_list);
        assertEquals("Cat", ((TextView) works.getChildAt(0)).getText().toString());
        works.getChildAt(0).performClick();
        assertEquals(CreationFragment.HISTORY_CREATION_PAGE, shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSavedWorkKeepsTheTemplatesCover() throws Exception {
        serve("{\"Response\":{\"FusedImage\":\"" + Base64.encodeToString(new byte[] {4, 4}, Base64.NO_WRAP) + "\"}}");
        FuseFaceEditActivity page = open();
        page.getViewModel().getVideoDetailModel().setCoverUrl("cover-1");

        pickPhoto(page);
        idleUntil(() -> page.getBinding().llBtnHandle.getVisibility() == View.VISIBLE);
        idleUntil(() -> !page.getViewModel().isLoadingValue());
        page.getBinding().tvBtnMake.performClick();
        idleUntil(() -> LitePal.count(UploadVideo.class) == 1);
        assertEquals("cover-1", LitePal.where().find(UploadVideo.class).get(0).getCoverUrl());
    }

    @Test
    public void aPhotoWithoutAFaceIsDroppedWithTheServersReason() throws Exception {
        serve("{\"Response\":{\"Error\":{\"Code\":\"FailedOperation.DetectNoFace\",\"Message\":\"no face\"}}}");
        FuseFaceEditActivity page = open();

        pickPhoto(page);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("无法检测到人脸，试试其他照片吧~", ShadowToast.getTextOfLatestToast());
        assertEquals(0, page.getBinding().rvConvertList.getAdapter().getItemCount());
        assertEquals(View.GONE, page.getBinding().clLoading.getVisibility());
        assertEquals(View.VISIBLE, page.getBinding().tvBtnSelectPictureToMake.getVisibility());
    }
}

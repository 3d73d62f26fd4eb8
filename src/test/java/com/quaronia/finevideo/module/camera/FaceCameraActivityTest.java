package com.quaronia.finevideo.module.camera;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.drake.net.NetConfig;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.common.db.NiceDatabase;
import com.quaronia.finevideo.mvp.model.bean.LocalFile;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.LocalApiServer;
import unnamed.LocalFace;

@RunWith(RobolectricTestRunner.class)
public class FaceCameraActivityTest {

    private LocalApiServer server;
    /** What the face detection answers; null: it answers 404. */
    private String detectAnswer;
    private OkHttpClient originalClient;

    /** The face detection's requests go to a server on this machine. */
    @Before
    public void startServer() throws Exception {
        server = LocalApiServer.start(exchange -> LocalApiServer.answer(exchange, detectAnswer));
        originalClient = NetConfig.INSTANCE.getOkHttpClient();
        NetConfig.INSTANCE.setOkHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().url(server.url("/")).build())).build());
    }

    /** Each test has its own application, so its own face store. */
    @After
    public void stopServer() throws Exception {
        NetConfig.INSTANCE.setOkHttpClient(originalClient);
        server.stop();
        Field database = NiceDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
    }

    /** The page as PhotoSingDetailFragment's take-photo starts it (its one extra false: the face is not kept). */
    private static FaceCameraActivity startFromPhotoSing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceCameraActivity.class);
        intent.putExtra("", false);
        return Robolectric.buildActivity(FaceCameraActivity.class, intent).setup().get();
    }

    /** The camera hands the page a JPEG picture, as its engine does once the shutter has fired. */
    public static void takePicture(FaceCameraActivity page) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Constructor<PictureResult.Stub> constructor = PictureResult.Stub.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        PictureResult.Stub stub = constructor.newInstance();
        stub.data = jpeg.toByteArray();
        stub.format = PictureFormat.JPEG;
        CameraView camera = page.getViewBinding().pvPreview;
        Field callbacks = CameraView.class.getDeclaredField("mCameraCallbacks");
        callbacks.setAccessible(true);
        Object cameraCallbacks = callbacks.get(camera);
        Method dispatch = cameraCallbacks.getClass().getMethod("dispatchOnPictureTaken", PictureResult.Stub.class);
        dispatch.setAccessible(true);
        dispatch.invoke(cameraCallbacks, stub);
        idleUntil(() -> page.getViewBinding().clConfirm.getVisibility() == View.VISIBLE);
    }

    @Test
    public void fromThePhotoSingPageTheCameraPreviewShows() {
        FaceCameraActivity page = startFromPhotoSing();

        assertEquals(View.VISIBLE, page.getViewBinding().clPreview.getVisibility());
        assertEquals(View.GONE, page.getViewBinding().clConfirm.getVisibility());
        assertFalse(page.getViewModel().isSaveToDatabase());
    }
    @Test
    public void theTurnButtonSwitchesToTheBackCameraAndThenToTheFront() {
        FaceCameraActivity page = startFromPhotoSing();
        CameraView camera = page.getViewBinding().pvPreview;

        page.getViewBinding().ivOverturn.performClick();
        assertEquals(Facing.BACK, camera.getFacing());
        page.getViewBinding().ivOverturn.performClick();
        assertEquals(Facing.FRONT, camera.getFacing());
    }

    @Test
    public void aPictureTakenIsShownForConfirming() throws Exception {
        FaceCameraActivity page = startFromPhotoSing();

        // The shutter asks the camera (none opens here); the camera's picture then comes back.
        page.getViewBinding().ivShoot.performClick();
        takePicture(page);

        assertEquals(View.GONE, page.getViewBinding().clPreview.getVisibility());
        assertNotNull(page.getViewBinding().ivImagePreview.getDrawable());
    }

    @Test
    public void aConfirmedFaceGoesBackToTheCaller() throws Exception {
        detectAnswer = "{\"Response\":{\"FaceInfos\":[{\"FaceAttributesInfo\":{\"Age\":30,\"Gender\":80}}]}}";
        FaceCameraActivity page = startFromPhotoSing();
        takePicture(page);

        page.getViewBinding().ivConfirm.performClick();
        assertEquals(View.VISIBLE, page.getViewBinding().clLoading.getVisibility());
        // The done mark shows for a second before the page answers.
        idleUntil(() -> page.getViewBinding().tvLoading.getText().length() == 0);
        assertFalse(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.isFinishing());

        ShadowActivity shadow = shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        LocalFile face = (LocalFile) shadow.getResultIntent().getSerializableExtra("");
        assertEquals(page.getViewModel().getImagePath(), face.getPath());
        assertTrue(face.getSize() > 0);
    }

    @Test
    public void noFaceInThePictureShowsTheDialogWhoseButtonGoesBackToThePreview() throws Exception {
        detectAnswer = "{\"Response\":{\"Error\":{\"Code\":\"FailedOperation.DetectNoFace\",\"Message\":\"no face\"}}}";
        FaceCameraActivity page = startFromPhotoSing();
        takePicture(page);

        page.getViewBinding().ivConfirm.performClick();
        idleUntil(() -> page.getViewBinding().clLoading.getVisibility() == View.GONE);
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(dialog.isShowing());

        dialog.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(View.VISIBLE, page.getViewBinding().clPreview.getVisibility());
        assertEquals(View.GONE, page.getViewBinding().clConfirm.getVisibility());
        assertFalse(page.isFinishing());
    }

    @Test
    public void backFromAPictureReturnsToThePreviewAndFromThePreviewClosesThePage() throws Exception {
        FaceCameraActivity page = startFromPhotoSing();
        takePicture(page);

        page.getViewBinding().ivBack.performClick();
        assertEquals(View.VISIBLE, page.getViewBinding().clPreview.getVisibility());
        assertFalse(page.isFinishing());

        page.getViewBinding().ivBack.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void startedToKeepFacesThePageKeepsOnlyTheLastFive() throws Exception {
        detectAnswer = "{\"Response\":{\"FaceInfos\":[{}]}}";
        for (int i = 0; i < 5; i++) {
            NiceDatabase.getInstance().localFaceDao().insert(new LocalFace(0L, "old" + i, i));
        }
        FaceCameraActivity page = Robolectric.buildActivity(FaceCameraActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FaceCameraActivity.class)).setup().get();
        takePicture(page);

        page.getViewBinding().ivConfirm.performClick();
        idleUntil(() -> page.getViewBinding().tvLoading.getText().length() == 0);

        List<LocalFace> faces = NiceDatabase.getInstance().localFaceDao().getAll();
        assertEquals(5, faces.size());
        assertEquals("old1", faces.get(0).getPath());
        assertEquals(page.getViewModel().getImagePath(), faces.get(4).getPath());
    }

    @Test
    public void aDetectionTheCloudDoesNotAnswerEndsTheLoadingWithTheDialog() throws Exception {
        FaceCameraActivity page = startFromPhotoSing();   // detectAnswer null: the detection answers 404
        takePicture(page);

        page.getViewBinding().ivConfirm.performClick();
        idleUntil(() -> page.getViewBinding().clLoading.getVisibility() == View.GONE);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}

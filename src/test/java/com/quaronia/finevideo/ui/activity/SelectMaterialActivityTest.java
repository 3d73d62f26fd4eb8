package com.quaronia.finevideo.ui.activity;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.test.core.app.ApplicationProvider;

import com.drake.net.NetConfig;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.common.db.LocalFaceDao;
import com.quaronia.finevideo.common.db.NiceDatabase;
import com.quaronia.finevideo.mvp.model.bean.LocalFile;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.LocalApiServer;

/**
 * The picker page as its callers open it: the album's photo is copied into the app, a face photo
 * is checked by the cloud's face detection (the test's server), and the caller gets the photo.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectMaterialActivityTest {

    /** The cloud's answer for a photo with a man's face. */
    public static final String A_MANS_FACE = "{\"Response\":{\"FaceInfos\":[{\"FaceAttributesInfo\":{\"Gender\":90}}]}}";
    public static final String A_WOMANS_FACE = "{\"Response\":{\"FaceInfos\":[{\"FaceAttributesInfo\":{\"Gender\":10}}]}}";
    public static final String NO_FACE = "{\"Response\":{\"Error\":{\"Code\":\"FailedOperation.DetectNoFace\",\"Message\":\"no face\"}}}";

    private static int photos;

    /** The album answers the picker's request with photo (a gallery entry of those bytes). */
    private static void answerAlbum(SelectMaterialActivity picker, byte[] photo) {
        ShadowActivity.IntentForResult album = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/" + (++photos));
        shadowOf(ApplicationProvider.getApplicationContext().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(photo));
        shadowOf(picker).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * Runs the picker page that caller opened (its next request for a result): the album answers
     * with photo, the cloud's face detection with detection; the page's answer goes back to caller.
     */
    public static SelectMaterialActivity pickThrough(Activity caller, byte[] photo, String detection) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(SelectMaterialActivity.class.getName(), request.intent.getComponent().getClassName());
        // as the cloud does, a face's attributes come back only when the request asks for them
        LocalApiServer cloud = LocalApiServer.start(exchange -> LocalApiServer.answer(exchange,
                LocalApiServer.body(exchange).contains("\"NeedFaceAttributes\":1")
                        ? detection : detection.replaceAll("\\{\"FaceAttributesInfo\":\\{[^}]*}}", "{}")));
        OkHttpClient former = cloud.routeNetHere();
        SelectMaterialActivity picker;
        try {
            picker = Robolectric.buildActivity(SelectMaterialActivity.class, request.intent).setup().get();
            answerAlbum(picker, photo);
            idleUntil(picker::isFinishing);
        } finally {
            NetConfig.INSTANCE.setOkHttpClient(former);
            cloud.stop();
        }
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /**
     * Opens the picker for a face photo from a new caller and hands it a photo, the cloud answering
     * detection, until shown holds; the cloud then stops.
     */
    private static SelectMaterialActivity pickRefused(String detection, BooleanSupplier shown) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelectMaterialActivity.Companion.start(caller, 10, 1028, false);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        LocalApiServer cloud = LocalApiServer.start(exchange -> LocalApiServer.answer(exchange, detection));
        OkHttpClient former = cloud.routeNetHere();
        try {
            SelectMaterialActivity picker = Robolectric.buildActivity(SelectMaterialActivity.class, request.intent).setup().get();
            answerAlbum(picker, new byte[] {1});
            idleUntil(shown);
            return picker;
        } finally {
            NetConfig.INSTANCE.setOkHttpClient(former);
            cloud.stop();
        }
    }

    /** Forgets the faces the user kept (the database outlives a test). */
    public static void forgetFaces() {
        LocalFaceDao faces = NiceDatabase.getInstance().localFaceDao();
        faces.delete(faces.getAll());
    }

    @After
    public void tearDown() {
        forgetFaces();
    }

    @Test
    public void aFacePhotoIsCheckedCopiedIntoTheAppAndKeptWhenTheCallerAsks() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelectMaterialActivity.Companion.start(caller, 10, 1028, true);

        SelectMaterialActivity picker = pickThrough(caller, new byte[] {5, 6, 7}, A_WOMANS_FACE);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        LocalFile file = (LocalFile) shadowOf(picker).getResultIntent().getSerializableExtra("");
        assertEquals(2, file.getGender());
        assertEquals(3, Files.readAllBytes(new File(file.getPath()).toPath()).length);
        assertEquals(file.getPath(), NiceDatabase.getInstance().localFaceDao().getAll().get(0).getPath());
    }

    @Test
    public void aPhotoWithoutAFaceIsRefusedAndTheAlbumOpensAgain() throws Exception {
        SelectMaterialActivity picker = pickRefused(NO_FACE,
                () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(picker.isFinishing());
        dialog.getContentView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(picker).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aFailedDetectionSaysSoAndOpensTheAlbumAgain() throws Exception {
        SelectMaterialActivity picker = pickRefused(null, () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(picker.getString(R.string.toast_network_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(picker).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void leavingTheAlbumWithoutAPhotoAnswersCancelled() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelectMaterialActivity.Companion.start(caller, 14, 1028, false);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        SelectMaterialActivity picker = Robolectric.buildActivity(SelectMaterialActivity.class, request.intent).setup().get();

        ShadowActivity.IntentForResult album = shadowOf(picker).getNextStartedActivityForResult();
        shadowOf(picker).receiveResult(album.intent, Activity.RESULT_CANCELED, null);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }
}

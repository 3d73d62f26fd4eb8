package com.luck.picture.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.blankj.utilcode.util.Utils;
import com.brimelor.wallpaper.base.enum_class.FunctionScene;
import com.drake.net.NetConfig;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem;
import com.dalritro.pipi.wallpaper.functions.img2video.page.I2VDetailActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.LocalApiServer;
import unnamed.MediaSelector;

/**
 * A pick that asks for the face check goes through the selector's media helpers: the photo is
 * copied into the cache, then the detection key is asked for; its address is hidden here, so the
 * check fails and the pick ends without a photo handed on.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaExecuteHelperTest {

    private ActivityController<? extends Activity> controller;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        if (controller != null) controller.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);   // the copy and the key request run off the main thread
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void pick(Activity screen, String image) {
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(image)));
    }

    @Test
    public void aFaceScenePickIsCopiedIntoTheCacheAndEndsAtTheDetectionKey() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        ComponentActivity screen = (ComponentActivity) controller.get();
        byte[] photo = new byte[2000];
        for (int i = 0; i < photo.length; i++) photo[i] = (byte) (i * 7);
        Uri picked = Uri.parse("content://media/external/images/media/41");
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(photo));
        List<String> answers = new ArrayList<>();

        MediaSelector.INSTANCE.create(screen).setScene(FunctionScene.VIDEO_FACE_CHANGE).setCheckFace(true)
                .forResult(new MediaSelector.ResultListener<LocalMedia>() {
                    @Override public void onResult(ArrayList<LocalMedia> imgs) { answers.add("result"); }
                    @Override public void onCancel() { answers.add("cancel"); }
                });
        pick(screen, picked.toString());
        waitFor(() -> !answers.isEmpty());

        assertEquals(List.of("cancel"), answers);
        File cached = new File(screen.getExternalCacheDir(), "41");
        assertArrayEquals(photo, Files.readAllBytes(cached.toPath()));
    }

    @Test
    public void anImageToVideoTemplateAskingForTheFaceCheckHandsNoPhotoOnWithoutTheKey() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        I2VListItem item = new I2VListItem();
        item.setCheckFace(1);
        Activity caller = Robolectric.setupActivity(Activity.class);
        I2VDetailActivity.Companion.start(caller, item);
        controller = Robolectric.buildActivity(I2VDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        I2VDetailActivity detail = (I2VDetailActivity) controller.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Uri picked = Uri.parse("content://media/external/images/media/42");
        shadowOf(detail.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(new byte[10]));

        detail.findViewById(R.id.tv_make).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(detail, picked.toString());
        Thread.sleep(200);
        waitFor(() -> false);

        for (Intent next; (next = shadowOf(detail).getNextStartedActivity()) != null; ) {
            assertEquals(Intent.ACTION_GET_CONTENT, next.getAction());   // only the picker: no making page
        }
        assertEquals(false, new File(detail.getExternalCacheDir(), "42").exists());
    }

    /** A face-checked pick of an empty photo, the detection key served: what the pick ends with. */
    private List<String> pickAnEmptyPhoto(FunctionScene scene, String id) throws Exception {
        LocalApiServer keys = LocalApiServer.start(exchange -> LocalApiServer.answer(exchange,
                "{\"\":\"{\\\"tmpSecretId\\\":\\\"i\\\",\\\"tmpSecretKey\\\":\\\"k\\\",\\\"token\\\":\\\"t\\\"}\"}"));
        NetConfig.INSTANCE.setHost(keys.url("/"));
        try {
            Utils.init(RuntimeEnvironment.getApplication());
            controller = Robolectric.buildActivity(ComponentActivity.class).setup();
            ComponentActivity screen = (ComponentActivity) controller.get();
            Uri picked = Uri.parse("content://media/external/images/media/" + id);
            shadowOf(screen.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(new byte[0]));
            List<String> answers = new ArrayList<>();
            MediaSelector.INSTANCE.create(screen).setScene(scene).setCheckFace(true)
                    .forResult(new MediaSelector.ResultListener<LocalMedia>() {
                        @Override public void onResult(ArrayList<LocalMedia> imgs) { answers.add("result"); }
                        @Override public void onCancel() { answers.add("cancel"); }
                    });
            pick(screen, picked.toString());
            waitFor(() -> !answers.isEmpty());
            return answers;
        } finally {
            NetConfig.INSTANCE.setHost("");
            keys.stop();
        }
    }

    @Test
    public void anEmptyPhotoEndsAFaceScenePick() throws Exception {
        assertEquals(List.of("cancel"), pickAnEmptyPhoto(FunctionScene.VIDEO_FACE_CHANGE, "43"));
    }

    @Test
    public void anEmptyPhotoEndsAnImageToVideoPick() throws Exception {
        assertEquals(List.of("cancel"), pickAnEmptyPhoto(FunctionScene.IMG_TO_VIDEO, "44"));
    }
}

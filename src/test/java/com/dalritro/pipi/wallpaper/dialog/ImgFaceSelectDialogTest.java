package com.dalritro.pipi.wallpaper.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.blankj.utilcode.util.Utils;
import com.brimelor.base.tc.DetectResponse;
import com.brimelor.base.tc.FaceInfo;
import com.brimelor.wallpaper.base.enum_class.FunctionScene;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.elements.FaceSelectImageView;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The dialog FaceMediaPicker shows for a photo with several faces: the user confirms, changes the
 * photo or closes; for two-person face change a face must be tapped before confirming.
 */
@RunWith(RobolectricTestRunner.class)
public class ImgFaceSelectDialogTest {
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    private ImgFaceSelectDialog show(Activity activity, FunctionScene scene) {
        DetectResponse faces = new DetectResponse();
        faces.setFaceInfos(Arrays.asList(new FaceInfo(10, 10, 20, 20, new ArrayList<>()), new FaceInfo(50, 10, 20, 20, new ArrayList<>())));
        LocalMedia media = new LocalMedia();
        media.setDetectResponse(faces);
        ImgFaceSelectDialog dialog = new ImgFaceSelectDialog(activity, new ImgFaceSelectDialog.Params(media, scene), new ImgFaceSelectDialog.Callback() {
            @Override public void onSure() { answers.add("sure"); }
            @Override public void onChange() { answers.add("change"); }
            @Override public void onClose() { answers.add("close"); }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void tap(FaceSelectImageView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void twoPersonFaceChangeConfirmsOnlyWithATappedFace() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ImgFaceSelectDialog dialog = show(activity, FunctionScene.DUAL_FACE_IMG);

        dialog.findViewById(R.id.clSure).performClick();
        assertEquals("3JqP3LKx17md0I240I6Y1YiO3LGA", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShow());
        assertEquals(0, answers.size());

        FaceSelectImageView preview = dialog.findViewById(R.id.imgPreView);
        tap(preview, 55, 15);
        dialog.findViewById(R.id.clSure).performClick();

        assertEquals(Arrays.asList("sure"), answers);
        assertFalse(dialog.isShow());
        assertEquals(50, ((DetectResponse) dialog.getParams().getMedia().getDetectResponse()).getSelectFaceInfo().getX());
    }

    @Test
    public void anotherSceneConfirmsWithoutATappedFace() {
        ImgFaceSelectDialog dialog = show(Robolectric.setupActivity(Activity.class), FunctionScene.VIDEO_FACE_CHANGE);

        dialog.findViewById(R.id.clSure).performClick();

        assertEquals(Arrays.asList("sure"), answers);
    }

    @Test
    public void changeAndCloseHandBackAndDismiss() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ImgFaceSelectDialog dialog = show(activity, FunctionScene.VIDEO_FACE_CHANGE);
        dialog.findViewById(R.id.clChange).performClick();
        assertFalse(dialog.isShow());

        show(activity, FunctionScene.VIDEO_FACE_CHANGE).findViewById(R.id.imgClose).performClick();

        assertEquals(Arrays.asList("change", "close"), answers);
    }
}

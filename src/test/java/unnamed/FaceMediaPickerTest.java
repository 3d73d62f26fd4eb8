package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.brimelor.base.dialog.PermissionHintDialog;
import com.brimelor.base.dialog.PermissionPreTipsDialog;
import com.brimelor.base.dialog.RequestPermissionDialog;
import com.brimelor.wallpaper.base.bean.PageTag;
import com.brimelor.wallpaper.base.enum_class.FunctionScene;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.functions.age_change.AgeChangeDetailAct;
import com.dalritro.pipi.wallpaper.functions.age_change.AgeChangeExecAct;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picking a photo through FaceMediaPicker as the age-change detail screen does: the album
 * permission is asked first (a hint over the system prompt), a granted one opens the system picker
 * and the picked image comes back to the screen's callback; a denied one offers the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceMediaPickerTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    static AgeChangeDetailAct startAgeChange() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        AgeChangeDetailAct.Companion.start(caller, AgeChangeExecAct.Type.CHANGE_TO_OLD);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        AgeChangeDetailAct screen = Robolectric.buildActivity(AgeChangeDetailAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The popup of that class over the screen, or null. */
    public static <T extends View> T popup(Activity screen, Class<T> type) {
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        return null;
    }

    /** The user answers the system's permission prompt. */
    static void answerPermission(Activity screen, boolean grant) {
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
        shadowOf(screen).getNextStartedActivityForResult();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void pickImage(Activity screen, Uri image) {
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(image));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aGrantedPermissionOpensThePickerAndThePickedImageReachesTheScreen() throws Exception {
        AgeChangeDetailAct screen = startAgeChange();
        screen.findViewById(R.id.ivSet).performClick();

        PermissionHintDialog hint = popup(screen, PermissionHintDialog.class);
        assertEquals(screen.getString(R.string.permission_album_hint),
                ((TextView) hint.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        answerPermission(screen, true);
        assertNull(popup(screen, PermissionHintDialog.class));
        Uri image = Uri.parse("content://media/external/images/7");
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(image, () -> new java.io.ByteArrayInputStream(new byte[] {4, 5, 6}));
        pickImage(screen, image);

        Intent making = shadowOf(screen).getNextStartedActivity();
        assertEquals(AgeChangeExecAct.class.getName(), making.getComponent().getClassName());
        LocalMedia media = making.getParcelableExtra(AgeChangeExecAct.Companion.getEXTRA_MEDIA());
        assertEquals("content://media/external/images/7", media.getPath());
        assertEquals(media.getCacheFileName(), media.getRealPath());
        assertArrayEquals(new byte[] {4, 5, 6},   // the copy that the making uploads
                java.nio.file.Files.readAllBytes(new java.io.File(media.getCacheFileName()).toPath()));
    }

    @Test
    public void aDeniedPermissionOpensNoPickerAndOffersTheSettings() {
        AgeChangeDetailAct screen = startAgeChange();
        screen.findViewById(R.id.ivSet).performClick();

        answerPermission(screen, false);

        RequestPermissionDialog denied = popup(screen, RequestPermissionDialog.class);
        assertEquals(screen.getString(R.string.permission_album_denied_title),
                ((TextView) denied.findViewById(R.id.tvTitle)).getText().toString());
        for (ShadowActivity.IntentForResult next; (next = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(Intent.ACTION_GET_CONTENT, next.intent.getAction());
        }

        denied.findViewById(R.id.tvSet).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + screen.getPackageName(), settings.getData().toString());
        assertNull(popup(screen, RequestPermissionDialog.class));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void cancellingTheSettingsOfferLeavesTheScreenAsItWas() {
        AgeChangeDetailAct screen = startAgeChange();
        screen.findViewById(R.id.ivSet).performClick();
        answerPermission(screen, false);

        popup(screen, RequestPermissionDialog.class).findViewById(R.id.tvCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(popup(screen, RequestPermissionDialog.class));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(false, screen.isFinishing());
    }

    @Test
    public void theDialogOpenTypeExplainsThePermissionBeforeAskingForIt() {
        AgeChangeDetailAct screen = startAgeChange();
        FaceMediaPicker.SelectParams params = new FaceMediaPicker.SelectParams(FunctionScene.AGE_CHANGE_OLD, new PageTag(""), "e0VdW3FZXFdGVQ==");
        List<LocalMedia> picked = new ArrayList<>();
        FaceMediaPicker.INSTANCE.selectWithPermission(screen, params, new MediaPickCallback() {
            @Override public void onPicked(LocalMedia media) { picked.add(media); }
            @Override public void onMediaSelected(LocalMedia media) { }
            @Override public void cancel() { }
        });

        PermissionPreTipsDialog tips = popup(screen, PermissionPreTipsDialog.class);
        assertNull(shadowOf(screen).getLastRequestedPermission());

        tips.findViewById(com.dalritro.pipi.wallpaper.base.R.id.tv_btn_known).performClick();
        answerPermission(screen, true);
        pickImage(screen, Uri.parse("content://media/external/images/8"));

        assertEquals("content://media/external/images/8", picked.get(0).getPath());
    }

    @Test
    public void aFaceChangePickWithNoFacesListedPassesAsOneFace() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AgeChangeDetailAct screen = startAgeChange();
        List<LocalMedia> picked = new ArrayList<>();
        FaceMediaPicker.INSTANCE.selectWithPermission(screen,
                new FaceMediaPicker.SelectParams(FunctionScene.VIDEO_FACE_CHANGE, new PageTag(""), "e0VdW3VZXV5RRkw="),
                new MediaPickCallback() {
                    @Override public void onPicked(LocalMedia media) { picked.add(media); }
                    @Override public void onMediaSelected(LocalMedia media) { }
                    @Override public void cancel() { }
                });

        pickImage(screen, Uri.parse("content://media/external/images/9"));

        assertEquals(1, picked.size());
        assertNull(picked.get(0).getDetectResponse().getFaceInfos());
    }
}

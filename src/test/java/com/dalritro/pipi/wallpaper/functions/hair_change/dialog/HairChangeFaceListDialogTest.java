package com.dalritro.pipi.wallpaper.functions.hair_change.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.brimelor.wallpaper.base.enum_class.FunctionScene;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.functions.hair_change.HairChangePictureListView;
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.SharedPrefs;

/**
 * The hair-change face list: the user's face library as a grid; a tapped face is handed on and the
 * list closes, and edit mode removes a tapped face from the library instead.
 */
@RunWith(RobolectricTestRunner.class)
public class HairChangeFaceListDialogTest {

    private final List<String> answers = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        // The library (unnamed.LocalMediaStore) stands under a hidden key ("" here).
        SharedPrefs.putString("", "[{\"path\":\"/sdcard/a.jpg\"},{\"path\":\"/sdcard/b.jpg\"}]");
        activity = Robolectric.setupActivity(Activity.class);
        HairChangeFaceListDialog.Companion.show(activity,
                new HairChangeFaceListDialog.FaceListParams(new MaterialBean(), FunctionScene.HAIR_CHANGE),
                new HairChangeFaceListDialog.DialogCallback() {
                    @Override public void onCancel() { answers.add("cancel"); }
                    @Override public void onMediaSelected(@NonNull LocalMedia media) { answers.add(media.getPath()); }
                });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        SPUtils.getInstance().clear();
    }

    private HairChangeFaceListDialog dialog() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof HairChangeFaceListDialog) return (HairChangeFaceListDialog) decor.getChildAt(i);
        }
        return null;
    }

    private HairChangePictureListView grid() {
        HairChangePictureListView grid = dialog().findViewById(R.id.minePicList);
        grid.measure(1080, 900);
        grid.layout(0, 0, 1080, 900);
        return grid;
    }

    @Test
    public void aTappedFaceIsHandedOnAndTheListCloses() {
        assertEquals(2, grid().getAdapter().getItemCount());

        grid().findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("/sdcard/b.jpg"), answers);
        assertEquals(null, dialog());
    }

    @Test
    public void editModeRemovesATappedFaceFromTheLibrary() {
        dialog().findViewById(R.id.tvEdit).performClick();
        assertTrue(grid().isEditMode());
        assertFalse(dialog().findViewById(R.id.tvSet).isEnabled());

        grid().findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, grid().getAdapter().getItemCount());
        assertFalse(SharedPrefs.getString("", "").contains("a.jpg"));
        assertTrue(answers.isEmpty());
    }
}

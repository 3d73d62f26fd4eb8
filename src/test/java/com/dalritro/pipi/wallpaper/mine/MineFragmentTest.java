package com.dalritro.pipi.wallpaper.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.LocalMediaStore;
import unnamed.SharedPrefs;

/** The Mine tab lists the user's face library (faces saved when picked) and removes a tapped one in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private ActivityController<AppCompatActivity> host;

    @After
    public void tearDown() {
        host.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPrefs.remove("");   // the library's hidden key
    }

    private static void saveFace(String name) throws IOException {
        LocalMedia media = new LocalMedia();
        media.setPath("/sdcard/" + name);
        media.setCacheFileName(File.createTempFile(name, ".jpg").getPath());
        SpecialEffectsModuleHelper.INSTANCE.saveMedia(media);
    }

    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void listsTheSavedFacesAndInEditModeATapRemovesOneFromTheLibrary() throws IOException {
        Utils.init(RuntimeEnvironment.getApplication());
        saveFace("first.jpg");
        saveFace("second.jpg");
        MineFragment fragment = new MineFragment();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        MinePictureListView list = fragment.getView().findViewById(R.id.minePicList);
        TextView edit = fragment.getView().findViewById(R.id.tvMineEdit);
        layOut(list);

        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(2, LocalMediaStore.INSTANCE.loadMedia().size());   // not editing: a tap removes nothing

        edit.performClick();
        assertTrue(edit.isSelected());
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(1, LocalMediaStore.INSTANCE.loadMedia().size());
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(edit.isSelected());
    }
}

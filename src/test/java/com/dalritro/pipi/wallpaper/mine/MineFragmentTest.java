package com.dalritro.pipi.wallpaper.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        SPUtils.getInstance().clear();
    }

    private static MinePictureListView show(MineFragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        MinePictureListView list = fragment.getView().findViewById(R.id.minePicList);
        layOut(list);
        return list;
    }

    private static void layOut(MinePictureListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void inEditModeATappedPictureIsDeletedAndEditingEndsWhilePicturesRemain() throws IOException {
        File dir = MinePictureListView.Companion.pictureDir(RuntimeEnvironment.getApplication());
        dir.mkdirs();
        File first = new File(dir, "first.jpg");
        File second = new File(dir, "second.jpg");
        assertTrue(first.createNewFile());
        assertTrue(second.createNewFile());
        MineFragment fragment = new MineFragment();
        MinePictureListView list = show(fragment);
        TextView edit = fragment.getView().findViewById(R.id.tvMineEdit);

        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(2, list.getAdapter().getItemCount());   // not editing: a tap deletes nothing

        edit.performClick();
        assertTrue(edit.isSelected());
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(first.exists() != second.exists());
        assertFalse(edit.isSelected());
    }
}

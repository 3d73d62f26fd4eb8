package com.dalritro.pipi.wallpaper.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.brimelor.wallpaper.base.enum_class.FunctionScene;
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper;
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct;
import com.dalritro.pipi.wallpaper.detail.elment.MyFaceListDialog;
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean;
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean;
import com.dalritro.pipi.wallpaper.home.bean.MaterialListBean;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppState;
import unnamed.FaceMediaPickerTest;
import unnamed.LocalMediaStore;
import unnamed.SharedPrefs;

/** The Mine tab lists the user's face library (faces saved when picked) and removes a tapped one in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private final List<ActivityController<?>> hosts = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> host : hosts) host.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPrefs.remove("");   // the library's hidden key
        AppState.isVip = false;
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
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        hosts.add(host);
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

    @Test
    public void aFacePickedOnTheEffectsPageShowsInTheMineTabWithoutEditMode() {
        Utils.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        hosts.add(main);
        ((TabLayout) main.get().findViewById(R.id.tabLayout)).getTabAt(1).select();
        layOut(main.get().findViewById(R.id.viewPager));
        shadowOf(Looper.getMainLooper()).idle();
        View mine = main.get().getFragments().get(1).getView();
        MinePictureListView list = mine.findViewById(R.id.minePicList);
        assertEquals(0, list.getAdapter().getItemCount());

        AppState.isVip = true;   // a member's effects button opens "my faces" straight away (a member's main screen has no Mine tab)
        MaterialBean material = new MaterialBean();
        ArrayList<MaterialBean> items = new ArrayList<>();
        items.add(material);
        EffectsDetailAct.Companion.start(main.get(), new MaterialListBean(new CategoryBean(), items, 0),
                new EffectsDetailAct.Params(FunctionScene.VIDEO_FACE_CHANGE));
        ActivityController<EffectsDetailAct> detail = Robolectric.buildActivity(EffectsDetailAct.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        hosts.add(detail);
        shadowOf(Looper.getMainLooper()).idle();
        Activity page = detail.get();
        ((RecyclerView) page.findViewById(R.id.rvDetail)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvSet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FaceMediaPickerTest.popup(page, MyFaceListDialog.class).findViewById(R.id.tvSet).performClick();   // no face yet: the picker
        shadowOf(Looper.getMainLooper()).idle();
        FaceMediaPickerTest.pickImage(page, Uri.parse("content://media/external/images/5"));

        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(((TextView) mine.findViewById(R.id.tvMineEdit)).isSelected());
    }
}

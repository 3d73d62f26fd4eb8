package com.dalritro.pipi.wallpaper.functions.dual_face_change.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.brimelor.wallpaper.base.enum_class.FunctionScene;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct;
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean;
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean;
import com.dalritro.pipi.wallpaper.home.bean.MaterialListBean;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The two-face detail screen as the home list opens it for a two-face material: a full-page list
 * of the materials, opened on the tapped one; its button opens the face-choosing popup.
 */
@RunWith(RobolectricTestRunner.class)
public class DualFaceDetailActivityTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    private static MaterialBean material(String name) {
        return GsonUtils.fromJson("{\"name\":\"" + name + "\",\"faceType\":1,\"thumbUrl\":\"http://localhost/" + name + ".jpg\"}", MaterialBean.class);
    }

    private DualFaceDetailActivity launch(int pos) {
        Activity caller = Robolectric.setupActivity(Activity.class);
        ArrayList<MaterialBean> list = new ArrayList<>();
        list.add(material("a"));
        list.add(material("b"));
        list.add(material("c"));
        DualFaceDetailActivity.Companion.launch(caller, new MaterialListBean(new CategoryBean(), list, pos),
                new EffectsDetailAct.Params(FunctionScene.DUAL_FACE_IMG));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        DualFaceDetailActivity screen = Robolectric.buildActivity(DualFaceDetailActivity.class, intent).setup().get();
        RecyclerView recycler = screen.findViewById(R.id.recyclerView);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void theListOpensOnTheTappedMaterial() {
        DualFaceDetailActivity screen = launch(2);

        RecyclerView recycler = screen.findViewById(R.id.recyclerView);
        assertEquals(3, recycler.getAdapter().getItemCount());
        assertEquals(2, ((LinearLayoutManager) recycler.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void theButtonOpensTheFaceChoosingPopup() {
        // The popup's image library (unnamed.LocalMediaStore) reads its list under a hidden key
        // with a hidden default, both "" here: an empty list stands under that key.
        unnamed.SharedPrefs.putString("", "[]");
        DualFaceDetailActivity screen = launch(0);
        RecyclerView recycler = screen.findViewById(R.id.recyclerView);

        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_btn_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
    }

    @Test
    public void withoutItsExtraTheListStaysEmpty() {
        DualFaceDetailActivity screen = Robolectric.buildActivity(DualFaceDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DualFaceDetailActivity.class)).setup().get();

        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void backFinishesTheScreen() {
        DualFaceDetailActivity screen = launch(0);

        screen.findViewById(R.id.btn_back).performClick();

        assertTrue(screen.isFinishing());
    }
}

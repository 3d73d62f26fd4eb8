package com.dalritro.pipi.wallpaper.functions.dual_face_change.selecting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.brimelor.wallpaper.base.enum_class.FunctionScene;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct;
import com.dalritro.pipi.wallpaper.functions.dual_face_change.detail.DualFaceDetailActivity;
import com.dalritro.pipi.wallpaper.functions.dual_face_change.making.DualFaceMakingActivity;
import com.dalritro.pipi.wallpaper.functions.dual_face_change.selecting.view.DualFaceTargetBundleView;
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean;
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean;
import com.dalritro.pipi.wallpaper.home.bean.MaterialListBean;
import com.dalritro.pipi.wallpaper.vip.dialog.GrantVipDialog;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppState;
import unnamed.SharedPrefs;

/**
 * The face-choosing popup as the two-face detail screen opens it: the two face slots with the
 * material's sample faces, the user's image library (kept by unnamed.LocalMediaStore under its
 * hidden key, which is "" here), and making for members once faces are chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class DualFaceSelectingDialogTest {

    private DualFaceDetailActivity screen;
    private View content;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppState.isVip = false;
        SPUtils.getInstance().clear();
    }

    /** The library's images, as the picker's cache copies left them. */
    private static void library(String... names) {
        StringBuilder json = new StringBuilder("[");
        for (String name : names) {
            if (json.length() > 1) json.append(',');
            json.append("{\"path\":\"/sdcard/").append(name).append(".jpg\",\"cacheFileName\":\"/data/").append(name).append(".jpg\"}");
        }
        SharedPrefs.putString("", json.append(']').toString());
    }

    private void open() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        ArrayList<MaterialBean> list = new ArrayList<>();
        list.add(GsonUtils.fromJson("{\"name\":\"a\",\"faceType\":1,\"materialId\":\"m1\",\"videoNo\":\"v1\","
                + "\"photoFaceResp\":{\"faceImgUrls\":[\"http://localhost/1.jpg\",\"http://localhost/2.jpg\"]}}", MaterialBean.class));
        DualFaceDetailActivity.Companion.launch(caller, new MaterialListBean(new CategoryBean(), list, 0),
                new EffectsDetailAct.Params(FunctionScene.DUAL_FACE_IMG));
        screen = Robolectric.buildActivity(DualFaceDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView details = screen.findViewById(R.id.recyclerView);
        details.measure(0, 0);
        details.layout(0, 0, 720, 1280);
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // what the caller started before the popup
        }
        details.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_btn_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        content = popup.getContentView();
    }

    private RecyclerView libraryList() {
        ViewGroup libraryView = content.findViewById(R.id.user_img_lib_view);
        RecyclerView recycler = (RecyclerView) libraryView.getChildAt(1);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 600, 100);
        return recycler;
    }

    private void tapImage(int position) {
        libraryList().findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePopupShowsTheTwoFaceSlotsAndTheLibrary() {
        library("x", "y");
        open();

        DualFaceTargetBundleView slots = content.findViewById(R.id.target_bundle_view);
        assertEquals(2, slots.getChildCount());
        assertTrue(slots.getChildAt(0).isSelected());
        assertFalse(slots.getChildAt(1).isSelected());
        assertEquals(2, libraryList().getAdapter().getItemCount());
        // A library with images opens no picker.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void anEmptyLibraryOpensThePicker() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        library();
        open();

        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
    }

    @Test
    public void choosingTwoFacesLetsAMemberMake() {
        AppState.isVip = true;
        library("x", "y");
        open();

        tapImage(0);
        DualFaceTargetBundleView slots = content.findViewById(R.id.target_bundle_view);
        // The first face chosen, the second slot is selected for the next one.
        assertEquals(1, slots.getSelectedIndex());
        tapImage(1);
        content.findViewById(R.id.btn_confirm).performClick();

        ShadowActivity.IntentForResult making = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(DualFaceMakingActivity.class.getName(), making.intent.getComponent().getClassName());
        assertEquals(DualFaceMakingActivity.REQUEST_CODE, making.requestCode);
        String media = making.intent.getStringExtra("X1BBeFdcWFN4XUZMf0FXXw==");
        assertTrue(media, media.contains("/data/x.jpg") && media.contains("/data/y.jpg"));
    }

    @Test
    public void withoutAnyFaceChosenNothingIsMade() {
        AppState.isVip = true;
        library("x");
        open();

        content.findViewById(R.id.btn_confirm).performClick();

        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void aNonMemberGetsTheMembershipOffer() {
        library("x", "y");
        open();
        tapImage(0);
        tapImage(1);

        content.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        boolean offered = false;
        for (int i = 0; i < decor.getChildCount(); i++) {
            offered |= decor.getChildAt(i) instanceof GrantVipDialog;
        }
        assertTrue(offered);
    }

    @Test
    public void deletingAChosenImageInManageModeClearsItsSlot() {
        library("x", "y");
        open();
        tapImage(0);

        content.findViewById(R.id.btn_manage).performClick();
        RecyclerView list = libraryList();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_btn_delete).getVisibility());
        row.findViewById(R.id.iv_btn_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, libraryList().getAdapter().getItemCount());
        assertFalse(SharedPrefs.getString("", "").contains("/data/x.jpg"));
    }
}

package com.quaronia.finevideo.module.detail.face;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drake.net.NetConfig;
import com.quaronia.commonbusiness.consts.AdProductIdConst;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.common.db.NiceDatabase;
import com.quaronia.finevideo.module.camera.FaceCameraActivity;
import com.quaronia.finevideo.module.camera.FaceCameraActivityTest;
import com.quaronia.finevideo.module.making.TemplateMakingActivity;
import com.quaronia.finevideo.module.making.VipOrAdUnLockPageActivity;
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity;
import com.quaronia.finevideo.ui.activity.SelectMaterialActivityTest;
import com.quaronia.finevideo.module.detail.face.vm.FaceDetailVM;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import razerdp.basepopup.BasePopupWindow;
import unnamed.LocalFace;
import unnamed.TestClickGuard;
import unnamed.LocalApiServer;
import unnamed.AdSdkInitializer;
import unnamed.AdLoader;

@RunWith(RobolectricTestRunner.class)
public class FaceDetailFragmentTest {

    private LocalApiServer server;
    /** The template the server describes; null: it answers no request. */
    private String detail;
    private volatile int collectRequests;
    private OkHttpClient netClient;

    /** The app's server on this machine: it answers template detail and collect requests. */
    @Before
    public void startServer() throws Exception {
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String path = exchange.getRequestURI().getPath();
            String answer = null;
            if (detail != null && path.endsWith("template/detail")) {
                answer = "{\"code\":0,\"data\":" + detail + "}";
            } else if (detail != null && path.endsWith("template/collect")) {
                collectRequests++;
                answer = "{\"code\":0,\"data\":{}}";
            } else if (path.endsWith("template/making/token")) {
                answer = "{\"code\":0,\"data\":\"token-1\"}";
            } else if (path.equals("/")) {
                // The cloud's face detection (Net's requests are routed here).
                answer = "{\"Response\":{\"FaceInfos\":[{}]}}";
            }
            LocalApiServer.answer(exchange, answer);
        });
    }

    @Before
    public void resetFastClickGuard() throws Exception {
        // Faces another test kept would stand in the page's list.
        SelectMaterialActivityTest.forgetFaces();
        TestClickGuard.reset();
    }

    @After
    public void stopServer() {
        if (netClient != null) NetConfig.INSTANCE.setOkHttpClient(netClient);
        server.stop();
    }

    /** The page as FaceDetailActivity's pager makes it, shown to the user. */
    private static FaceDetailFragment show(FragmentActivity activity) {
        FaceDetailFragment page = FaceDetailFragment.Companion.newInstance("Portrait", "t1");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /**
     * Lets the clock pass the page's guard against fast clicks, then clicks. (The guard keeps the
     * last click's time for the whole run, while each test's clock starts again: resetFastClickGuard.)
     */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    @Test
    public void withoutItsTemplateThePageShowsNoAuthorNorCollectAndIgnoresTheMakeButton() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FaceDetailFragment page = show(activity);

        // The detail request fails (404): no template to bind.
        idleUntil(() -> !page.getViewModel().isLoading());
        assertNull(page.getViewModel().getVideoDetail());
        assertEquals(View.GONE, page.getBinding().ivCollect.getVisibility());
        assertEquals(View.GONE, page.getBinding().llUserInfo.getVisibility());

        click(page.getBinding().flBtnMake);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theTemplateFromTheServerShowsItsAuthorAndCollectAndAnAdLockShowsTheAdIcon() throws Exception {
        detail = "{\"id\":\"t1\",\"name\":\"Beach\",\"lockType\":1,\"userNickname\":\"Ann\",\"coverUrl\":\"cover1\"}";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FaceDetailFragment page = show(activity);

        idleUntil(() -> page.getBinding().llUserInfo.getVisibility() == View.VISIBLE);
        assertEquals("Ann", page.getBinding().tvNickname.getText().toString());
        assertEquals(View.VISIBLE, page.getBinding().ivCollect.getVisibility());
        assertEquals(View.VISIBLE, page.getBinding().ivIconAd.getVisibility());
        assertFalse(page.getViewModel().isVideoTemplate());
    }

    @Test
    public void anAdLockedTemplateLoadsTheRewardVideoNotTheSplash() throws Exception {
        detail = "{\"id\":\"t1\",\"name\":\"Beach\",\"lockType\":1}";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FaceDetailFragment page = show(activity);

        idleUntil(() -> page.getBinding().ivIconAd.getVisibility() == View.VISIBLE);
        Field loader = FaceDetailFragment.class.getDeclaredField("adLoader");
        loader.setAccessible(true);
        assertEquals(AdProductIdConst.INSTANCE.getCOMMON_VIDEO_AD(), ((AdLoader) loader.get(page)).getPositionId());
    }

    @Test
    public void collectingTheTemplateAsksTheServerAndMarksItCollected() throws Exception {
        detail = "{\"id\":\"t1\",\"name\":\"Beach\",\"lockType\":0}";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FaceDetailFragment page = show(activity);
        idleUntil(() -> page.getViewModel().getVideoDetail() != null);

        click(page.getBinding().ivCollect);

        idleUntil(() -> page.getViewModel().isCollected());
        assertEquals(1, collectRequests);
    }

    @Test
    public void aNonMemberMakingAVipOrAdTemplateWithoutAFaceIsSentToTheUnlockPage() throws Exception {
        detail = "{\"id\":\"t1\",\"name\":\"Beach\",\"lockType\":2}";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FaceDetailFragment page = show(activity);
        // Bound after loading ends: a make click while loading only toasts.
        idleUntil(() -> page.getBinding().llUserInfo.getVisibility() == View.VISIBLE);

        click(page.getBinding().flBtnMake);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VipOrAdUnLockPageActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1041, started.requestCode);
    }

    private static BasePopupWindow popup(FaceDetailFragment page, String name) throws Exception {
        Field field = FaceDetailFragment.class.getDeclaredField(name);
        field.setAccessible(true);
        return (BasePopupWindow) field.get(page);
    }

    @Test
    public void makingAnAdTemplateWithoutAFaceAsksForOneAndTheAlbumOpensThePicker() throws Exception {
        detail = "{\"id\":\"t1\",\"name\":\"Beach\",\"lockType\":1}";
        // The storage permission's name is a hidden string: granted here.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions("");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FaceDetailFragment page = show(activity);
        idleUntil(() -> page.getBinding().llUserInfo.getVisibility() == View.VISIBLE);

        click(page.getBinding().flBtnMake);

        // An ad lock is not sent to the unlock page: the page asks for a portrait first.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        BasePopupWindow addPortrait = popup(page, "addPortraitDialog");
        addPortrait.getContentView().findViewById(R.id.ll_add).performClick();
        BasePopupWindow upload = popup(page, "uploadPhotoDialog");
        upload.getContentView().findViewById(R.id.ll_btn_select_from_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectMaterialActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(1028, picker.requestCode);
    }

    @Test
    public void theBackIconAfterAskingToMakeWithoutAFaceKeepsTheUserOnceThenLeaves() throws Exception {
        detail = "{\"id\":\"t1\",\"name\":\"Beach\",\"lockType\":2}";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FaceDetailFragment page = show(activity);
        idleUntil(() -> page.getViewModel().getVideoDetail() != null);
        click(page.getBinding().flBtnMake);

        click(page.getBinding().ivBack);
        assertFalse(activity.isFinishing());
        assertEquals(Boolean.TRUE, page.getViewModel().showRemainDialogLiveData().getValue());

        click(page.getBinding().ivBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theKeepDialogsAddButtonAsksANewcomerWithoutAFaceForAPortrait() throws Exception {
        detail = "{\"id\":\"t1\",\"name\":\"Beach\",\"lockType\":2}";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FaceDetailFragment page = show(activity);
        idleUntil(() -> page.getBinding().llUserInfo.getVisibility() == View.VISIBLE);
        click(page.getBinding().flBtnMake);
        click(page.getBinding().ivBack);
        PopupWindow remain = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(remain.isShowing());
        assertNull(popup(page, "addPortraitDialog"));

        remain.getContentView().findViewById(R.id.tv_btn_add).performClick();

        assertTrue(popup(page, "addPortraitDialog").isShowing());
        assertFalse(activity.isFinishing());
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteAll(child);
        file.delete();
    }

    @Test
    public void aPortraitTakenWithTheCameraIsListedAndTheFreeTemplateGoesToTheMaking() throws Exception {
        detail = "{\"id\":\"t1\",\"name\":\"Beach\",\"lockType\":0}";
        netClient = server.routeNetHere();
        // The camera's permissions are hidden names: granted here.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions("");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FaceDetailFragment page = show(activity);
        idleUntil(() -> page.getBinding().llUserInfo.getVisibility() == View.VISIBLE);
        click(page.getBinding().flBtnMake);
        popup(page, "addPortraitDialog").getContentView().findViewById(R.id.ll_add).performClick();
        popup(page, "uploadPhotoDialog").getContentView().findViewById(R.id.ll_btn_take_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FaceCameraActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1042, started.requestCode);
        FaceCameraActivity camera = Robolectric.buildActivity(FaceCameraActivity.class, started.intent).setup().get();
        // The picture's file name is hidden (""): the camera writes it at the cache directory's own
        // path, so the page's image cache there goes first.
        deleteAll(camera.getCacheDir());
        FaceCameraActivityTest.takePicture(camera);
        camera.getViewBinding().ivConfirm.performClick();
        // The done mark shows for a second before the camera answers.
        idleUntil(() -> camera.getViewBinding().tvLoading.getText().length() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

        // The camera view asked for the device camera's permission: that request is not the page's.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) { }
        // FaceDetailActivity hands its results to the page shown.
        page.onActivityResult(1042, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(View.VISIBLE, page.getBinding().nsvSelectedFaceContainer.getVisibility());
        ShadowActivity.IntentForResult making = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TemplateMakingActivity.class.getName(), making.intent.getComponent().getClassName());
    }

    @Test
    public void aTwoFaceTemplateShowsItsTwoExampleFacesInPlaceOfTheFaceList() throws Exception {
        detail = "{\"id\":\"t1\",\"name\":\"Pair\",\"faceCount\":2,\"faceExampleUrls\":[\"face0\",\"face1\"]}";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FaceDetailFragment page = show(activity);

        // Its observer has run once the value is set (the hidden border colour threw here).
        idleUntil(() -> page.getViewModel().dualFaceExamplesLiveData().getValue() != null);
        assertEquals(View.VISIBLE, page.getBinding().clDualFaceContainer.getVisibility());
        assertEquals(View.GONE, page.getBinding().rvSelectedMaterial.getVisibility());
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
    }

    /** The face the list highlights as chosen; null: none. */
    private static Object highlighted(RecyclerView list) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (item.findViewById(R.id.v_selected).getVisibility() == View.VISIBLE) {
                return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(list.getChildAdapterPosition(item));
            }
        }
        return null;
    }

    @Test
    public void afterAFaceIsRemovedTheHighlightedFaceIsTheOneThePageMakesWith() throws Exception {
        for (int i = 0; i < 3; i++) NiceDatabase.getInstance().localFaceDao().insert(new LocalFace(0, "face" + i, i));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FaceDetailFragment page = show(activity);
        RecyclerView list = page.getBinding().rvSelectedMaterial;
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        layOut(list);

        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        layOut(list);
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_remove).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 3);

        Field selected = FaceDetailVM.class.getDeclaredField("selectedFace");
        selected.setAccessible(true);
        Object made = selected.get(page.getViewModel());
        assertNotNull(made);
        assertEquals(made, highlighted(list));
    }
}

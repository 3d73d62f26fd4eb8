package com.quaronia.finevideo.module.detail.face;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.making.VipOrAdUnLockPageActivity;
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity;
import com.quaronia.finevideo.ui.activity.SelectMaterialActivityTest;
import com.quaronia.finevideo.module.detail.face.vm.FaceDetailVM;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import razerdp.basepopup.BasePopupWindow;
import unnamed.DoubleClickGuard;
import unnamed.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class FaceDetailFragmentTest {

    private LocalApiServer server;
    /** The template the server describes; null: it answers no request. */
    private String detail;
    private int collectRequests;

    /** The app's server on this machine: it answers template detail and collect requests. */
    @Before
    public void startServer() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String path = exchange.getRequestURI().getPath();
            String answer = null;
            if (detail != null && path.endsWith("template/detail")) {
                answer = "{\"code\":0,\"data\":" + detail + "}";
            } else if (detail != null && path.endsWith("template/collect")) {
                collectRequests++;
                answer = "{\"code\":0,\"data\":{}}";
            }
            LocalApiServer.answer(exchange, answer);
        });
    }

    @Before
    public void resetFastClickGuard() throws Exception {
        // Faces another test kept would stand in the page's list.
        SelectMaterialActivityTest.forgetFaces();
        Field lastClickTime = DoubleClickGuard.class.getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        lastClickTime.setLong(null, 0L);
    }

    @After
    public void stopServer() {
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
        idleUntil(() -> page.getViewModel().getVideoDetail() != null);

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
        idleUntil(() -> page.getViewModel().getVideoDetail() != null);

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
    public void afterAskingToMakeWithoutAFaceTheFirstBackKeepsTheUserAndAsksForAFace() {
        FaceDetailVM viewModel = new FaceDetailVM();
        assertFalse(viewModel.handleBackPressed());

        viewModel.setMakeClicked(true);

        assertTrue(viewModel.handleBackPressed());
        assertEquals(Boolean.TRUE, viewModel.showRemainDialogLiveData().getValue());
        assertFalse(viewModel.handleBackPressed());
    }
}

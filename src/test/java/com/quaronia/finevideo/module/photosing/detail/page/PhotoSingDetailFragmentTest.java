package com.quaronia.finevideo.module.photosing.detail.page;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.commonbusiness.consts.AdProductIdConst;
import com.quaronia.finevideo.ui.activity.VipActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdLoader;
import unnamed.TestClickGuard;
import unnamed.LocalApiServer;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdSdkInitializer;

@RunWith(RobolectricTestRunner.class)
public class PhotoSingDetailFragmentTest {

    private LocalApiServer server;
    /** The template the server describes; null: it answers no request. */
    private String detail;

    /** The app's server on this machine: every request gets the template's details. */
    @Before
    public void startServer() throws Exception {
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String answer = detail == null ? null : "{\"code\":0,\"data\":" + detail + "}";
            LocalApiServer.answer(exchange, answer);
        });
        TestClickGuard.reset();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The page as PhotoSingDetailActivity's pager makes it, shown to the user. */
    private static PhotoSingDetailFragment show(FragmentActivity activity) {
        PhotoSingDetailFragment page = PhotoSingDetailFragment.Companion.newInstance("Holidays", "t2");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    @Test
    public void withoutItsTemplateThePageShowsNoAuthorAndIgnoresTheMakeButton() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhotoSingDetailFragment page = show(activity);
        AtomicBoolean answered = new AtomicBoolean();
        page.getViewModel().getDetailLiveData().observeForever(detail -> answered.set(true));

        // The detail request fails (404): no template to bind.
        idleUntil(answered::get);
        assertNull(page.getViewModel().getDetail());
        assertEquals(View.GONE, page.getBinding().llUserInfo.getVisibility());
        click(page.getBinding().flBtnMake);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theSingingPhotoFromTheServerShowsItsAuthorCollectAndVideo() throws Exception {
        detail = "{\"id\":\"t2\",\"name\":\"Sing\",\"lockType\":1,\"templateType\":2,\"videoType\":2,"
                + "\"videoId\":\"v2\",\"userNickname\":\"Ann\"}";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhotoSingDetailFragment page = show(activity);

        idleUntil(() -> page.getBinding().llUserInfo.getVisibility() == View.VISIBLE);
        assertEquals("Ann", page.getBinding().tvNickname.getText().toString());
        assertEquals(View.VISIBLE, page.getBinding().ivCollect.getVisibility());
        // An ad lock shows the ad icon; the template plays a video.
        assertEquals(View.VISIBLE, page.getBinding().ivIconAd.getVisibility());
        assertTrue(page.getViewModel().isTemplateVideo());
    }

    @Test
    public void anAdLockedTemplateLoadsTheRewardVideoNotTheSplash() throws Exception {
        detail = "{\"id\":\"t2\",\"name\":\"Sing\",\"lockType\":1,\"templateType\":2,\"videoType\":3}";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhotoSingDetailFragment page = show(activity);

        idleUntil(() -> page.getBinding().ivIconAd.getVisibility() == View.VISIBLE);
        java.lang.reflect.Field loader = PhotoSingDetailFragment.class.getDeclaredField("adHelper");
        loader.setAccessible(true);
        assertEquals(AdProductIdConst.INSTANCE.getCOMMON_VIDEO_AD(), ((AdLoader) loader.get(page)).getPositionId());
    }

    @Test
    public void aVipTemplateSendsANonMemberToTheVipPage() throws Exception {
        detail = "{\"id\":\"t2\",\"name\":\"Sing\",\"lockType\":4,\"templateType\":2,\"videoType\":3}";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhotoSingDetailFragment page = show(activity);
        idleUntil(() -> page.getViewModel().getDetail() != null);

        click(page.getBinding().flBtnMake);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), started.getComponent().getClassName());
    }
}

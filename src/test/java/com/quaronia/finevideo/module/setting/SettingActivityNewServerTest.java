package com.quaronia.finevideo.module.setting;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.quaronia.finevideo.http.bean.LoginResponse;
import com.quaronia.finevideo.http.service.UpdateApkService;
import com.quaronia.finevideo.module.mine.MineActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LocalApiServer;
import unnamed.UserManager;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdSdkInitializer;

/** The settings page with the app's server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityNewServerTest {

    /**
     * The server's one answer: the requests' paths and bodies are hidden strings ("" here), so
     * the version check, the logout and the guest login read the same answer, each its own fields.
     */
    private static final String ANSWER = "{\"code\":0,\"message\":\"\",\"data\":{"
            + "\"isUpdateFlag\":true,\"config\":{\"downUrl\":\"http://localhost/new.apk\","
            + "\"versionName\":\"9.9.9\",\"size\":\"10MB\"},"
            + "\"lastLoginType\":2,\"userId\":\"guest-2\",\"token\":\"token-2\",\"registerType\":0,\"nickname\":\"Nick\"}}";

    private LocalApiServer server;

    @Before
    public void startServer() throws Exception {
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
        UserManager.INSTANCE.clearLoginInfo();
        server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange, ANSWER));
    }

    @After
    public void tearDown() {
        server.stop();
        UserManager.INSTANCE.clearLoginInfo();
    }

    private static SettingActivityNew openFromMinePage() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        idleUntil(() -> mine.getBinding().tvMineNickname.getText().length() > 0);
        mine.getBinding().ivMineSetting.performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        return Robolectric.buildActivity(SettingActivityNew.class, intent).setup().get();
    }

    private static void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewerVersionIsOfferedAndItsUpgradeStartsTheDownload() throws Exception {
        SettingActivityNew activity = openFromMinePage();
        idleUntil(() -> activity.getBinding().ivNewVersion.getVisibility() == View.VISIBLE);
        assertEquals("9.9.9", activity.getBinding().tvVersionName.getText().toString());

        activity.getBinding().tvVersionCheck.performClick();
        clickPositive();

        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(UpdateApkService.class.getName(), service.getComponent().getClassName());
    }

    /** The page's requests run off the main thread: it is up before the server answers its version check. */
    @Test
    public void thePageOpensBeforeItsVersionCheckIsAnswered() throws Exception {
        server.stop();
        CountDownLatch release = new CountDownLatch(1);
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            LocalApiServer.answer(exchange, ANSWER);
        });
        SettingActivityNew activity = Robolectric.buildActivity(SettingActivityNew.class).setup().get();
        assertEquals(View.GONE, activity.getBinding().ivNewVersion.getVisibility());

        release.countDown();
        idleUntil(() -> activity.getBinding().ivNewVersion.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aServedLogoutSignsInAsAGuestAgainAndClosesThePage() throws Exception {
        UserManager.INSTANCE.saveLoginInfo(new LoginResponse("u1", "token-1", 1, "", "Nick", "13800000000",
                0, "", 0, "", 4), false, false);
        SettingActivityNew activity = openFromMinePage();
        assertEquals(View.VISIBLE, activity.getBinding().btnLogout.getVisibility());

        activity.getBinding().btnLogout.performClick();
        clickPositive();

        idleUntil(activity::isFinishing);
        assertEquals("guest-2", UserManager.INSTANCE.getUserId());
        assertTrue(UserManager.INSTANCE.isGuestUser());
    }

    @Test
    public void aLogoutWhoseGuestLoginAnswersNoUserStillClosesThePage() throws Exception {
        server.stop();
        server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange,
                LocalApiServer.body(exchange).contains("\"type\":0") ? "{\"code\":0,\"message\":\"\"}" : ANSWER));
        UserManager.INSTANCE.saveLoginInfo(new LoginResponse("u1", "token-1", 1, "", "Nick", "13800000000",
                0, "", 0, "", 4), false, false);
        SettingActivityNew activity = openFromMinePage();

        activity.getBinding().btnLogout.performClick();
        clickPositive();

        idleUntil(activity::isFinishing);
    }
}

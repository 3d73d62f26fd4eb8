package com.quaronia.finevideo.ui.activity;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.http.bean.LoginResponse;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.LocalApiServer;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private LocalApiServer server;

    @Before
    @After
    public void noUser() {
        UserManager.INSTANCE.clearLoginInfo();
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nobodyLoggedInSeesNoAccountItems() {
        SettingActivity activity = open();

        assertEquals(activity.getString(R.string.title_setting), activity.getTitle().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_logout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bind_wechat).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_account_cancellation).getVisibility());
    }

    @Test
    public void theCacheIsClearedOnConfirm() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File cached = new File(context.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_cache_size).getVisibility());

        activity.findViewById(R.id.ll_clear_cache).performClick();
        clickPositive();

        assertFalse(cached.exists());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_cache_size).getVisibility());
        assertEquals(context.getString(R.string.toast_clear_cache), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackAndTheAgreementsOpenTheWebPage() {
        SettingActivity activity = open();

        activity.findViewById(R.id.ll_feedback).performClick();
        assertEquals(CommonWebActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_payment_agreement).performClick();
        assertEquals(CommonWebActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Context context = ApplicationProvider.getApplicationContext();
        ApplicationInfo info = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).applicationInfo;
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putString("AUTO_RENEWAL_AGREEMENT_URL", "https://example.com/renewal");
        activity.findViewById(R.id.ll_auto_renewal_agreement).performClick();
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), agreement.getComponent().getClassName());
        // the page loads the address the settings page hands it
        CommonWebActivity page = Robolectric.buildActivity(CommonWebActivity.class, agreement).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://example.com/renewal"));
    }

    @Test
    public void aLoggedInUsersBindPhoneAndContactRowsStartTheirPages() {
        UserManager.INSTANCE.saveLoginInfo(new LoginResponse("u1", "token-1", 1, "", "Nick", "13800000000",
                0, "", 0, "", 4), false, false);
        SettingActivity activity = open();

        activity.findViewById(R.id.ll_bind_phone).performClick();
        Intent bindPhone = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bindPhone == null ? null : bindPhone.getComponent().getClassName());
        activity.findViewById(R.id.ll_contact_us).performClick();
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), contact == null ? null : contact.getComponent().getClassName());
    }

    @Test
    public void aNonMemberIsSentToTheVipPageForHdExport() {
        SettingActivity activity = open();

        activity.findViewById(R.id.sb_export_720p).performClick();

        assertEquals(VipActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aServedLogoutSignsTheUserOutAndClosesThePage() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange,
                "{\"code\":0,\"message\":\"\",\"data\":{\"lastLoginType\":2}}"));
        UserManager.INSTANCE.saveLoginInfo(new LoginResponse("u1", "token-1", 1, "", "Nick", "13800000000",
                0, "", 0, "", 4), false, false);
        SettingActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_logout).getVisibility());

        activity.findViewById(R.id.btn_logout).performClick();
        clickPositive();

        idleUntil(() -> !UserManager.INSTANCE.isLogin());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
    }
}

package com.quaronia.finevideo.module.setting;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.AppUtils;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.http.bean.LoginResponse;
import com.quaronia.finevideo.module.mine.MineActivity;
import com.quaronia.finevideo.ui.activity.BindPhoneActivity;
import com.quaronia.finevideo.ui.activity.CommonWebActivity;
import com.quaronia.finevideo.ui.activity.VipActivity;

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

import unnamed.AppState;
import unnamed.UserManager;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdSdkInitializer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityNewTest {

    /** The ad layer is started, as the app's start does once its privacy policy is agreed. */
    @Before
    public void startTheAdLayer() {
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
    }

    /** UserManager keeps its user in memory across tests: each test starts and ends with none. */
    @Before
    @After
    public void noUser() {
        UserManager.INSTANCE.clearLoginInfo();
    }

    /** Opens the settings as the user does: the mine page's setting button. */
    private static SettingActivityNew openFromMinePage() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        idleUntil(() -> mine.getBinding().tvMineNickname.getText().length() > 0);
        mine.getBinding().ivMineSetting.performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(SettingActivityNew.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivityNew.class, intent).setup().get();
    }

    private static void logIn(boolean vip) {
        UserManager.INSTANCE.saveLoginInfo(new LoginResponse("u1", "token-1", 1, "", "Nick", "13800000000",
                0, "", 0, "", 4), false, false);
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("user_manager", Context.MODE_PRIVATE).edit().putBoolean("ad_free", vip).commit();
    }

    private static void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nobodyLoggedInSeesTheVersionAndNoAccountItems() throws Exception {
        SettingActivityNew activity = openFromMinePage();

        assertEquals(java.util.Objects.toString(AppUtils.getAppVersionName(), ""), activity.getBinding().tvVersionName.getText().toString());
        assertEquals(View.GONE, activity.getBinding().btnLogout.getVisibility());
        assertEquals(View.GONE, activity.getBinding().llAccountCancellation.getVisibility());
        assertEquals(View.GONE, activity.getBinding().llWallpaperFloatBallSwitcher.getVisibility());
        assertFalse(activity.getBinding().sbExport720p.isChecked());
        // Not an overseas user: no payment agreements.
        assertEquals(View.GONE, activity.getBinding().llPaymentAgreement.getVisibility());
    }

    @Test
    public void theCacheShowsItsSizeAndIsClearedOnConfirm() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File cached = new File(context.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivityNew activity = openFromMinePage();
        assertEquals(View.VISIBLE, activity.getBinding().tvCacheSize.getVisibility());

        activity.getBinding().llClearCache.performClick();
        clickPositive();

        assertFalse(cached.exists());
        assertEquals(View.GONE, activity.getBinding().tvCacheSize.getVisibility());
        assertEquals(context.getString(R.string.toast_clear_cache), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAServerTheVersionCheckSaysItIsTheLatest() throws Exception {
        SettingActivityNew activity = openFromMinePage();

        activity.getBinding().tvVersionCheck.performClick();

        assertEquals(activity.getString(R.string.toast_is_lastes_version), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.getBinding().ivNewVersion.getVisibility());
    }

    @Test
    public void aNonMemberCannotTurnOnHdExportAndIsSentToTheVipPage() throws Exception {
        SettingActivityNew activity = openFromMinePage();

        activity.getBinding().sbExport720p.performClick();

        assertFalse(activity.getBinding().sbExport720p.isChecked());
        assertEquals(VipActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberTurnsHdExportOffAndSeesTheFloatBallSwitch() throws Exception {
        logIn(true);
        SettingActivityNew activity = openFromMinePage();
        assertTrue(activity.getBinding().sbExport720p.isChecked());
        assertEquals(View.VISIBLE, activity.getBinding().llWallpaperFloatBallSwitcher.getVisibility());

        activity.getBinding().sbExport720p.performClick();

        assertFalse(activity.getViewModel().isPrivacyAgreed());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void feedbackAndAccountCancellationOpenTheirWebPages() throws Exception {
        logIn(false);
        SettingActivityNew activity = openFromMinePage();
        assertEquals(View.VISIBLE, activity.getBinding().llAccountCancellation.getVisibility());

        activity.getBinding().llFeedback.performClick();
        assertEquals(CommonWebActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.getBinding().llAccountCancellation.performClick();
        assertEquals(CommonWebActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindPhoneAndContactUsOpenTheirPages() throws Exception {
        logIn(false);
        SettingActivityNew activity = openFromMinePage();

        activity.getBinding().llBindPhone.performClick();
        Intent bindPhone = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bindPhone == null ? null : bindPhone.getComponent().getClassName());
        activity.getBinding().llContactUs.performClick();
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), contact == null ? null : contact.getComponent().getClassName());
    }

    @Test
    public void privacyAndUserProtocolOpenTheirAddressesInTheBrowser() throws Exception {
        AppState.privacyUrl = "https://example.com/privacy";
        AppState.serviceUrl = "https://example.com/agreement";
        try {
            SettingActivityNew activity = openFromMinePage();
            unnamed.SettingsNavigatorTest.installBrowser(activity);

            activity.getBinding().llPrivacy.performClick();
            assertEquals(Uri.parse("https://example.com/privacy"), shadowOf(activity).getNextStartedActivity().getData());
            activity.getBinding().llUserProtocol.performClick();
            assertEquals(Uri.parse("https://example.com/agreement"), shadowOf(activity).getNextStartedActivity().getData());
        } finally {
            AppState.privacyUrl = "";
            AppState.serviceUrl = "";
        }
    }

    @Test
    public void aLoggedInUserLogsOutAndWithoutAServerThePageCloses() throws Exception {
        logIn(false);
        SettingActivityNew activity = openFromMinePage();
        assertEquals(View.VISIBLE, activity.getBinding().btnLogout.getVisibility());

        activity.getBinding().btnLogout.performClick();
        clickPositive();

        idleUntil(activity::isFinishing);
    }

    @Test
    public void fiveTapsOnTheTitleShowTheDebugInformation() throws Exception {
        SettingActivityNew activity = openFromMinePage();
        View title = activity.getBinding().tbToolbar.tvToolbarTitle;

        for (int i = 0; i < 4; i++) title.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_helpful_msg).getVisibility());
        title.performClick();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_helpful_msg).getVisibility());
    }
}

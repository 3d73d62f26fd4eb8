package com.quaronia.finevideo.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.SPUtils;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.http.bean.LoginResponse;
import com.quaronia.finevideo.module.main.play_ways.PlayWaysFragment;
import com.quaronia.finevideo.ui.activity.MainActivity;
import com.quaronia.finevideo.ui.widget.appwidget.BannerListAppWidgetProvider;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FeatureFlags;
import unnamed.LocalApiServer;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private LocalApiServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        // Once consent is given the splash turns its consent dialog off in SPUtils, whose instance outlives each test.
        SPUtils.getInstance().clear();
        UserManager.INSTANCE.clearLoginInfo();
    }

    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The launcher intent, as the home screen makes it from the manifest. */
    static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        List<ResolveInfo> launchers = ApplicationProvider.getApplicationContext().getPackageManager()
                .queryIntentActivities(intent, 0);
        assertEquals(1, launchers.size());
        return intent.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
    }

    @Test
    public void fromTheLauncherTheAppReachesTheMainScreenAfterConsent() throws Exception {
        Intent launcher = launcherIntent();
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();

        // The consent dialog: the user agrees.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        idleUntil(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idleUntil(() -> !main.getTabs().isEmpty());
        assertNotNull(main.getBinding().llTabs.getChildAt(0));
        System.out.println("Launched " + launcher.getComponent().getShortClassName() + ", reached "
                + main.getLocalClassName() + " with tab types " + tabTypes(main) + ", tab "
                + main.getViewModel().getSelectedTabType() + " selected");

        // Choosing the second tab shows its page.
        main.getBinding().llTabs.getChildAt(1).performClick();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("4") instanceof PlayWaysFragment);
    }

    @Test
    public void decliningTheConsentLeavesTheAppWithoutRecordingConsent() throws Exception {
        ActivityController<SplashActivity> splash =
                Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();

        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        idleUntil(() -> splash.get().isFinishing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertEquals("", FeatureFlags.privacyPolicyVersion());
    }

    @Test
    public void aSplashThatIsNotTheTaskRootForwardsItsTargetToTheMainScreen() {
        // The target extra's key is a hidden string; StringDecoder hands back the empty name.
        Intent intent = launcherIntent().putExtra("", "template");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent);
        shadowOf(splash.get()).setIsTaskRoot(false);

        splash.create();

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("template", next.getStringExtra(""));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void theServersFourBannersRebuildAPlacedBannerWidget() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(ApplicationProvider.getApplicationContext()));
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int id = widgets.createWidget(BannerListAppWidgetProvider.class, R.layout.appwidget_banner_list);
        View placed = widgets.getViewFor(id);
        // The banner request (position 52) gets four banners; the other requests fail.
        String banner = "{\"backPicUrl\":\"\"}";
        server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange,
                LocalApiServer.body(exchange).contains("\"position\":52")
                        ? "{\"code\":0,\"data\":[" + String.join(",", banner, banner, banner, banner) + "]}" : null));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The splash tells the placed widget to rebuild: its provider lays a new view.
        idleUntil(() -> widgets.getViewFor(id) != placed);
        // The splash goes on to the main screen: the test ends after that, so its requests can't end in the next test.
        idleUntil(splash::isFinishing);
    }

    @Test
    public void aLoggedInUserIsStillLoggedInOnTheMainScreen() throws Exception {
        UserManager.INSTANCE.saveLoginInfo(new LoginResponse("u1", "token-1", 1, "", "Nick", "13800000000",
                0, "", 0, "", 4), false, false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        idleUntil(splash::isFinishing);
        assertTrue(UserManager.INSTANCE.isLogin());
    }

    private static String tabTypes(MainActivity main) {
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < main.getTabs().size(); i++) {
            types.append(i == 0 ? "" : ", ").append(main.getTabs().get(i).getTabType());
        }
        return types.toString();
    }
}

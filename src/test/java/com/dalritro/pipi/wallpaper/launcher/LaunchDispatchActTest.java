package com.dalritro.pipi.wallpaper.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.drake.net.NetConfig;
import com.drake.net.convert.NetConverter;
import com.brimelor.base.ad.AdTag;
import com.dalritro.pipi.wallpaper.R;
import com.google.android.material.tabs.TabLayout;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.dalritro.pipi.wallpaper.mine.MineFragment;
import com.dalritro.pipi.wallpaper.mine.MineWorkAct;
import com.dalritro.pipi.wallpaper.new_user_guide.GenderSelectAct;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdTagsKt;
import unnamed.AppConfig2;
import unnamed.AppState;
import unnamed.IntentRouter;
import unnamed.LocalApiServer;
import unnamed.TestAdPositions;

@RunWith(RobolectricTestRunner.class)
public class LaunchDispatchActTest {

    @Before
    public void freshProcess() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        Field finishing = AppState.class.getDeclaredField("finishing");
        finishing.setAccessible(true);
        finishing.setBoolean(null, false);
        AppState.isVip = false;
    }

    @After
    public void leaveNoPreferences() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        SPUtils.getInstance().clear();
        AppState.isVip = false;
        // The launch's NetConfigHelper.init pointed Net at its host: later tests expect none.
        NetConfig.INSTANCE.initialize("", null, builder -> Unit.INSTANCE);
        NetConfig.INSTANCE.setConverter(NetConverter.DEFAULT);
        NetConfig.INSTANCE.setRequestInterceptor(null);
    }

    private static String startedFrom(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Runs the main looper until done, while the app's requests are answered on other threads (at most 10 s). */
    static void waitFor(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Runs the launch as a user does: the dispatcher hands over to the launcher, which asks for consent. */
    private static Intent launch() {
        TestAdPositions.none(AdTagsKt.getAdCode(AdTag.AD_11001));   // the server gives no splash ad
        TestAdPositions.none(AdTagsKt.getAdCode(AdTag.AD_11002));
        LaunchDispatchAct dispatch = Robolectric.buildActivity(LaunchDispatchAct.class, new Intent()).setup().get();
        Intent launch = shadowOf(dispatch).getNextStartedActivity();
        assertEquals(MyLauncherActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(dispatch.isFinishing());

        MyLauncherActivity launcher = Robolectric.buildActivity(MyLauncherActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);   // AB test, ad switch, config, login, splash ad
        assertTrue(AppConfig2.INSTANCE.isAgreed());
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void aFirstLaunchEndsOnTheGenderChoice() {
        AppState.launchCount = 1;
        assertEquals(GenderSelectAct.class.getName(), launch().getComponent().getClassName());
        assertTrue(AppState.isFinishing());
    }

    @Test
    public void aLaterLaunchEndsOnTheMainScreenWithItsTabs() {
        AppState.launchCount = 2;
        Intent main = launch();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();

        assertEquals(2, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void theAccountTheLaunchFetchesMakesAMemberWhoseDateTheMineTabShowsUntilTheServerEndsIt() throws Exception {
        AppState.launchCount = 2;
        String[] vip = {"1"};
        // the account comes under a hidden key ("" here)
        LocalApiServer server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange,
                "{\"\":\"{\\\"vip\\\":" + vip[0] + ",\\\"vipDate\\\":\\\"2027-01-01\\\"}\"}"));
        ActivityController<AppCompatActivity> host = null;
        String formerHost = NetConfig.INSTANCE.getHost();   // the launch points NetConfig.host at the server (API_BASE_URL)
        try {
            assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
            assertTrue(AppState.isVip());
            host = Robolectric.buildActivity(AppCompatActivity.class).setup();   // the main screen's mine tab
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
            TextView vipDes = host.get().findViewById(R.id.tvVipDes);
            assertEquals("2027-01-01", vipDes.getText().toString());

            vip[0] = "0";   // the membership ends: the renewed account reaches the open tab through DevicesLoginMessage
            AppState.refreshAccount();
            waitFor(() -> !"2027-01-01".contentEquals(vipDes.getText()));
            assertFalse(AppState.isVip());
            assertNotEquals("2027-01-01", vipDes.getText().toString());
        } finally {
            if (host != null) host.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            NetConfig.INSTANCE.setHost(formerHost);
            server.stop();
        }
    }

    @Test
    public void onceLaunchedTheDispatcherRoutesStraightToTheRequestedPage() {
        AppState.markFinishing();
        Intent toMineWork = new Intent().putExtra(IntentRouter.EXTRA_ROUTE_TYPE, IntentRouter.RouteCodes.INSTANCE.getMineWorkCode());
        LaunchDispatchAct dispatch = Robolectric.buildActivity(LaunchDispatchAct.class, toMineWork).setup().get();

        assertEquals(MineWorkAct.class.getName(), startedFrom(dispatch));
        assertTrue(dispatch.isFinishing());
    }
}

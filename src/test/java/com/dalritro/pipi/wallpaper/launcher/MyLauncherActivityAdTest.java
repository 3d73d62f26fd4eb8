package com.dalritro.pipi.wallpaper.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.brimelor.base.ad.AdTag;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdTagsKt;
import unnamed.AppState;
import unnamed.CsjSourceAdapter;
import unnamed.TestAdPositions;

@RunWith(RobolectricTestRunner.class)
public class MyLauncherActivityAdTest {

    private final String position = AdTagsKt.getAdCode(AdTag.AD_11002);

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
    public void tearDown() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        SPUtils.getInstance().clear();
        TestAdPositions.none(position);
    }

    @Test
    public void aLaterLaunchShowsTheSplashAdThenGoesToTheMainScreenOnceItCloses() {
        TestAdPositions.sourceIds(new CsjSourceAdapter());   // the server's ad config: the platform's app id
        TestAdPositions.give(position, new CsjSourceAdapter(), "887301", AdSourceType.SPLASH);
        AppState.launchCount = 2;
        MyLauncherActivity launcher = Robolectric.buildActivity(MyLauncherActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ViewGroup container = launcher.findViewById(R.id.flLaunch4Ad);
        LaunchDispatchActTest.waitFor(() -> container.getChildCount() > 0 || shadowOf(launcher).peekNextStartedActivity() != null);   // AB test, ad switch, config, login, splash ad
        assertEquals(1, container.getChildCount());
        assertNull(shadowOf(launcher).peekNextStartedActivity());

        TestAdPositions.runFor(5000);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}

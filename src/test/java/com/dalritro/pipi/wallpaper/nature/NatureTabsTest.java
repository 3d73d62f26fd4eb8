package com.dalritro.pipi.wallpaper.nature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.functions.art_filter.ArtFilterExecAct;
import com.dalritro.pipi.wallpaper.launcher.LaunchDispatchAct;
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppState;

/** A member's main screen (the nature look) has the nature home and mine tabs. */
@RunWith(RobolectricTestRunner.class)
public class NatureTabsTest {

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        Field finishing = AppState.class.getDeclaredField("finishing");
        finishing.setAccessible(true);
        finishing.setBoolean(null, false);
        AppState.launchCount = 2;
        AppState.isVip = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void tearDown() {
        AppState.isVip = false;
        SPUtils.getInstance().clear();
    }

    private static MainActivity launchMain() {
        LaunchDispatchAct dispatch = Robolectric.buildActivity(LaunchDispatchAct.class, new Intent()).setup().get();
        MyLauncherActivity launcher = Robolectric.buildActivity(MyLauncherActivity.class, shadowOf(dispatch).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theNatureHomeTabListsItsSamplesAndATapPicksAPhotoForTheArtFilter() {
        MainActivity main = launchMain();
        assertTrue(main.getFragments().get(0) instanceof NatureHomeFragment);
        RecyclerView grid = main.findViewById(R.id.rvList);
        assertEquals(4, grid.getAdapter().getItemCount());

        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ArtFilterExecAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNatureMineTabShowsItsRowsAndTheVersion() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "7.1";
        MainActivity main = launchMain();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getFragments().get(1) instanceof NatureMineFragment);

        View mine = main.getFragments().get(1).getView();
        for (int row : new int[]{R.id.clAgreement, R.id.clPrivacy, R.id.clSetting}) {
            assertTrue(mine.findViewById(row).hasOnClickListeners());
        }
        assertEquals("7.1", ((TextView) mine.findViewById(R.id.appCodeView)).getText().toString());
    }
}

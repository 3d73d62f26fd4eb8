package com.dalritro.pipi.wallpaper.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;

import com.dalritro.pipi.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SaveSuccessDialogTest {

    @Test
    public void sharingOpensTheInstalledAppAndSkipsAMissingOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        ShadowPackageManager packages = Shadows.shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(wechat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(wechat, launcher);

        SaveSuccessDialog.Companion.show(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.findViewById(R.id.ivKsShared).performClick();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        decor.findViewById(R.id.ivWxShared).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", started.getComponent().getPackageName());
    }

    @Test
    public void gotItClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SaveSuccessDialog dialog = new SaveSuccessDialog(activity);
        dialog.show();
        assertTrue(dialog.isShow());

        dialog.findViewById(R.id.tvKnow).performClick();

        assertFalse(dialog.isShow());
    }
}

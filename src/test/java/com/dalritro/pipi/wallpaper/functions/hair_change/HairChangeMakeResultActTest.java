package com.dalritro.pipi.wallpaper.functions.hair_change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBean;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class HairChangeMakeResultActTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /** Starts the screen as the works list (MineStyleAdapter) does: the work as order, its URL. */
    private HairChangeMakeResultAct start(String worksUrl) {
        return controllerFor(worksUrl).get();
    }

    private ActivityController<HairChangeMakeResultAct> controllerFor(String worksUrl) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        HairChangeMakeResultAct.PendingResultHolder holder = new HairChangeMakeResultAct.PendingResultHolder();
        holder.setOrder(new MineWorkBean("1", worksUrl, "m1"));
        HairChangeMakeResultAct.Launcher.launch(list, holder, worksUrl);
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(HairChangeMakeResultAct.class, intent).setup();
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);   // the download runs on its own thread, its answer is posted back
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aFailedDownloadEnablesSaveAgainWithoutTheSuccessPopup() throws Exception {
        HairChangeMakeResultAct activity = start(new File("/nonexistent/work.png").toURI().toString());
        View save = activity.findViewById(R.id.llSave);

        save.performClick();
        assertFalse(save.isEnabled());   // no second save while one runs
        idleUntil(save::isEnabled);

        assertTrue(save.isEnabled());
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.tvKnow));
    }

    @Test
    public void theMainButtonOpensTheHairChangeEntryAndCloseFinishes() {
        HairChangeMakeResultAct activity = start("");

        activity.findViewById(R.id.llMain).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HairChangeDetailAct.class.getName(), next.getComponent().getClassName());

        activity.findViewById(R.id.ivClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wechatOpensWhenInstalledAndLeavingDropsTheHeldWork() {
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(wechat);
        packageManager.addIntentFilterForActivity(wechat, launcher);
        ActivityController<HairChangeMakeResultAct> controller = controllerFor("");

        controller.get().findViewById(R.id.ivWxShared).performClick();
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(wechat, opened.getComponent());

        controller.pause().stop().destroy();
        assertNull(HairChangeMakeResultAct.Launcher.getPendingHolder());
    }
}

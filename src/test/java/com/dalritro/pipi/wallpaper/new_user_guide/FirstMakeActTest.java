package com.dalritro.pipi.wallpaper.new_user_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.brimelor.base.my_enum.GenderEnum;
import com.dalritro.pipi.wallpaper.detail.activity.MakingAct;
import com.drake.net.NetConfig;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.main.MainActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppState;
import unnamed.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class FirstMakeActTest {

    private static FirstMakeAct open() {
        Utils.init(RuntimeEnvironment.getApplication());
        FirstMakeAct act = Robolectric.buildActivity(FirstMakeAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();   // the material request fails at once here
        return act;
    }

    @Test
    public void withoutAMaterialMakingOpensNothing() {
        FirstMakeAct act = open();
        act.findViewById(R.id.tvMake).performClick();

        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void skippingTheGuideOpensTheMainScreen() {
        FirstMakeAct act = open();
        assertEquals(View.VISIBLE, act.findViewById(R.id.tvPass).getVisibility());
        act.findViewById(R.id.tvPass).performClick();

        assertEquals(MainActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    /** The served material of the user's gender; Make picks a photo and opens the making page with both. */
    @Test
    public void makeWithAPickedPhotoOpensTheMakingPageWithTheGendersMaterial() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        AppState.setGender(GenderEnum.BOY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        LocalApiServer server = LocalApiServer.start(exchange -> LocalApiServer.answer(exchange, "{\"\":["
                + "{\"materialId\":\"m0\",\"gender\":" + GenderEnum.GIRL.getCode() + "},"
                + "{\"materialId\":\"m1\",\"videoUrl\":\"http://localhost/m1.mp4\",\"gender\":" + GenderEnum.BOY.getCode() + "}]}"));
        NetConfig.INSTANCE.setHost(server.url("/"));
        try {
            FirstMakeAct act = Robolectric.buildActivity(FirstMakeAct.class).setup().get();
            Field material = FirstMakeAct.class.getDeclaredField("currentMaterial");
            material.setAccessible(true);
            for (int i = 0; i < 500 && material.get(act) == null; i++) {
                Thread.sleep(20);   // the material request runs off the main thread, its answer is posted back
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(material.get(act));

            act.findViewById(R.id.tvMake).performClick();
            ShadowActivity.IntentForResult picker = shadowOf(act).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
            shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/5")));
            shadowOf(Looper.getMainLooper()).idle();

            Intent next = shadowOf(act).getNextStartedActivity();
            assertEquals(MakingAct.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getStringExtra(MakingAct.class.getName() + ".material").contains("\"m1\""));
        } finally {
            NetConfig.INSTANCE.setHost("");
            AppState.setGender(GenderEnum.UNKNOWN);
            server.stop();
        }
    }
}

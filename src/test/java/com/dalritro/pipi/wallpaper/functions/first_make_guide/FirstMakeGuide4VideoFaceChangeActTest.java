package com.dalritro.pipi.wallpaper.functions.first_make_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.brimelor.base.my_enum.GenderEnum;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.activity.MakingAct;
import com.drake.net.NetConfig;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppState;
import unnamed.LocalApiServer;

/**
 * The video face change's first-make guide: its material comes from the shell's server (the one of
 * the user's gender), Make picks a photo and a member goes on to the making page with both.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstMakeGuide4VideoFaceChangeActTest {

    private LocalApiServer server;
    private ActivityController<FirstMakeGuide4VideoFaceChangeAct> controller;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        AppState.isVip = true;
        AppState.setGender(GenderEnum.BOY);
        // The list's key is a hidden string, which stays as written ("UFRMVA==").
        server = LocalApiServer.start(exchange -> LocalApiServer.answer(exchange, "{\"UFRMVA==\":["
                + "{\"materialId\":\"m0\",\"gender\":" + GenderEnum.GIRL.getCode() + "},"
                + "{\"materialId\":\"m1\",\"gender\":" + GenderEnum.BOY.getCode() + "}]}"));
        NetConfig.INSTANCE.setHost(server.url("/"));
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        NetConfig.INSTANCE.setHost("");
        AppState.isVip = false;
        AppState.setGender(GenderEnum.UNKNOWN);
        server.stop();
    }

    @Test
    public void makeWithAPickedPhotoOpensTheMakingOfTheGendersMaterial() throws Exception {
        Activity caller = Robolectric.setupActivity(Activity.class);
        FirstMakeGuide4VideoFaceChangeAct.Companion.start(caller);
        controller = Robolectric.buildActivity(FirstMakeGuide4VideoFaceChangeAct.class, shadowOf(caller).getNextStartedActivity()).setup();
        FirstMakeGuide4VideoFaceChangeAct guide = controller.get();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);   // the material request runs off the main thread, its answer is posted back
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        guide.findViewById(R.id.tvMake).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(guide).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/7")));
        shadowOf(Looper.getMainLooper()).idle();

        Intent making = shadowOf(guide).getNextStartedActivity();
        assertEquals(MakingAct.class.getName(), making.getComponent().getClassName());
        String material = making.getStringExtra(MakingAct.class.getName() + ".material");
        String media = making.getStringExtra(MakingAct.class.getName() + ".media");
        assertTrue(material, material.contains("\"m1\""));
        assertTrue(media, media.contains("content://media/external/images/7"));
    }
}

package com.dalritro.pipi.wallpaper.functions.first_make_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.Utils;
import com.brimelor.base.my_enum.GenderEnum;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.activity.MakeResultAct;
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
import unnamed.OssUploader;

/**
 * The video face change's first-make guide: its material comes from the shell's server (the one of
 * the user's gender), Make picks a photo (kept as a cache copy) and a member goes on to the making
 * page with both, which uploads the copy (STS, OSS), submits, polls and shows the result. Paths and
 * data keys are hidden (""), so requests are told apart by their bodies.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstMakeGuide4VideoFaceChangeActTest {

    private LocalApiServer server;
    private ActivityController<FirstMakeGuide4VideoFaceChangeAct> controller;
    private ActivityController<MakingAct> making;
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        AppState.isVip = true;
        AppState.setGender(GenderEnum.BOY);
        OssUploader.OssPathConfig.INSTANCE.setPathPrefix("d1/");
        // The list's key is a hidden string, which stays as written ("UFRMVA=="); the list and the
        // upload credentials (under "") are both asked for with an empty body.
        server = LocalApiServer.start(exchange -> {
            String body = LocalApiServer.body(exchange);
            String method = exchange.getRequestMethod();
            synchronized (requests) {
                requests.add(method.equals("PUT") ? "PUT " + exchange.getRequestURI().getPath() : body);
            }
            String sts = "{\"bucket\":\"faces\",\"endpoint\":\"http://127.0.0.1:" + exchange.getLocalAddress().getPort()
                    + "\",\"accessKeyId\":\"k\",\"accessKeySecret\":\"s\",\"securityToken\":\"t\"}";
            LocalApiServer.answer(exchange, method.equals("PUT") ? ""
                    : body.equals("{}") ? "{\"UFRMVA==\":["
                        + "{\"materialId\":\"m0\",\"gender\":" + GenderEnum.GIRL.getCode() + "},"
                        + "{\"materialId\":\"m1\",\"videoNo\":\"v1\",\"gender\":" + GenderEnum.BOY.getCode() + "}],\"\":" + sts + "}"
                    : body.contains("[") ? "{\"\":{\"jobId\":\"j1\",\"processId\":\"p1\",\"processTime\":3}}"
                    : "{\"\":{\"jobStatusCode\":2,\"videoInfo\":{\"videoUrl\":\"http://localhost/r.mp4\"}}}");
        });
        NetConfig.INSTANCE.setHost(server.url("/"));
    }

    @After
    public void tearDown() throws Exception {
        if (making != null) making.pause().stop().destroy();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        NetConfig.INSTANCE.setHost("");
        AppState.isVip = false;
        AppState.setGender(GenderEnum.UNKNOWN);
        server.stop();
        // The uploader's client for this server is dropped, so later tests start without credentials.
        java.lang.reflect.Field client = OssUploader.class.getDeclaredField("ossClient");
        client.setAccessible(true);
        client.set(null, null);
    }

    @Test
    public void makeWithAPickedPhotoMakesTheGendersMaterialAndShowsIt() throws Exception {
        Activity caller = Robolectric.setupActivity(Activity.class);
        FirstMakeGuide4VideoFaceChangeAct.Companion.start(caller);
        controller = Robolectric.buildActivity(FirstMakeGuide4VideoFaceChangeAct.class, shadowOf(caller).getNextStartedActivity()).setup();
        FirstMakeGuide4VideoFaceChangeAct guide = controller.get();
        java.lang.reflect.Field selected = FirstMakeGuide4VideoFaceChangeAct.class.getDeclaredField("selectedMaterial");
        selected.setAccessible(true);
        for (int i = 0; i < 500 && selected.get(guide) == null; i++) {
            Thread.sleep(20);   // the material request runs off the main thread, its answer is posted back
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(selected.get(guide));

        Uri photo = Uri.parse("content://media/external/images/7");
        shadowOf(guide.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(new byte[] {1, 2, 3}));
        guide.findViewById(R.id.tvMake).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(guide).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MakingAct.class.getName(), next.getComponent().getClassName());
        String material = next.getStringExtra(MakingAct.class.getName() + ".material");
        String media = next.getStringExtra(MakingAct.class.getName() + ".media");
        assertTrue(material, material.contains("\"m1\""));
        assertTrue(media, media.contains("content://media/external/images/7"));

        making = Robolectric.buildActivity(MakingAct.class, next).setup();
        MakingAct screen = making.get();
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            Thread.sleep(20);   // the requests run off the main thread, their answers are posted back
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(MakeResultAct.class.getName(), result.getComponent().getClassName());
        synchronized (requests) {
            // The material list (and the credentials), the picked photo's cache copy put to OSS, the task, its status.
            assertTrue(requests.toString(), requests.get(requests.size() - 3).equals("PUT /faces/d1/7"));
            assertTrue(requests.toString(), requests.get(requests.size() - 2).contains("["));
            assertEquals("{\"\":\"p1\"}", requests.get(requests.size() - 1));
        }
    }
}

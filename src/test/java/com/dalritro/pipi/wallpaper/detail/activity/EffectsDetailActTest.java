package com.dalritro.pipi.wallpaper.detail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.brimelor.wallpaper.base.enum_class.FunctionScene;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.elment.MyFaceListDialog;
import com.dalritro.pipi.wallpaper.functions.hair_change.HairChangePictureListView;
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean;
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean;
import com.dalritro.pipi.wallpaper.home.bean.MaterialListBean;
import com.drake.net.NetConfig;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppState;
import unnamed.LocalApiServer;
import unnamed.OssUploader;
import unnamed.SharedPrefs;

/**
 * Face change from the detail page as the home list opens it: a member taps the item's button,
 * picks a face from "my faces" (the library, a cached photo), and the making page uploads it (STS
 * credentials, then OSS), submits the task, polls it and opens the result. The shell's server is
 * this machine's (NetConfig.host); paths and data keys are hidden (""), so requests are told apart
 * by their bodies.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectsDetailActTest {

    // One server for the class: the uploader keeps its OSS client (and its endpoint) for ten minutes.
    private static LocalApiServer server;
    private static final List<String> requests = new ArrayList<>();
    // What a test has the server answer to the task's submit, and to its first status query, instead.
    private static volatile String submitAnswer, firstStatusAnswer;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        AppState.isVip = true;
        File face = File.createTempFile("face", ".jpg");
        Files.write(face.toPath(), new byte[] {1, 2, 3});
        // The library (unnamed.LocalMediaStore) stands under a hidden key ("" here).
        SharedPrefs.putString("", "[{\"path\":\"/sdcard/f.jpg\",\"fileName\":\"f.jpg\",\"cacheFileName\":\"" + face.getPath() + "\"}]");
        // The device's folder for uploads, as the start's login leaves it.
        OssUploader.OssPathConfig.INSTANCE.setPathPrefix("d1/");
        synchronized (requests) {
            requests.clear();
        }
        if (server == null) server = LocalApiServer.start(exchange -> {
            String body = LocalApiServer.body(exchange);
            String method = exchange.getRequestMethod();
            synchronized (requests) {
                requests.add(method.equals("PUT") ? "PUT " + exchange.getRequestURI().getPath() : body);
            }
            String sts = "{\"bucket\":\"faces\",\"endpoint\":\"http://127.0.0.1:" + exchange.getLocalAddress().getPort()
                    + "\",\"accessKeyId\":\"k\",\"accessKeySecret\":\"s\",\"securityToken\":\"t\"}";
            LocalApiServer.answer(exchange, method.equals("PUT") ? ""
                    : body.equals("{}") ? "{\"\":" + sts + "}"
                    : body.contains("[") ? (submitAnswer != null ? submitAnswer : "{\"\":{\"jobId\":\"j1\",\"processId\":\"p1\",\"processTime\":3}}")
                    : firstStatusAnswer != null ? takeFirstStatusAnswer()
                    : "{\"\":{\"jobStatusCode\":2,\"videoInfo\":{\"videoUrl\":\"http://localhost/r.mp4\"}}}");
        });
        NetConfig.INSTANCE.setHost(server.url("/"));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        NetConfig.INSTANCE.setHost("");
        AppState.isVip = false;
        submitAnswer = firstStatusAnswer = null;
        SPUtils.getInstance().clear();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
        // The uploader's client for this server is dropped, so later tests start without credentials.
        java.lang.reflect.Field client = OssUploader.class.getDeclaredField("ossClient");
        client.setAccessible(true);
        client.set(null, null);
    }

    private static String takeFirstStatusAnswer() {
        String answer = firstStatusAnswer;
        firstStatusAnswer = null;
        return answer;
    }

    private static MaterialListBean list() {
        MaterialBean material = GsonUtils.fromJson("{\"name\":\"a\",\"materialId\":\"m1\",\"videoNo\":\"v1\",\"activityId\":\"a1\","
                + "\"videoUrl\":\"http://localhost/s.mp4\",\"vipStatus\":1}", MaterialBean.class);
        ArrayList<MaterialBean> items = new ArrayList<>();
        items.add(material);
        return new MaterialListBean(new CategoryBean(), items, 0);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** From the list's open of the detail page to the result page the making opens. */
    private Intent makeFrom(FunctionScene scene) throws InterruptedException {
        Activity caller = Robolectric.setupActivity(Activity.class);
        EffectsDetailAct.Companion.start(caller, list(), new EffectsDetailAct.Params(scene));
        EffectsDetailAct page = start(EffectsDetailAct.class, shadowOf(caller).getNextStartedActivity());

        RecyclerView items = page.findViewById(R.id.rvDetail);
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvSet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HairChangePictureListView faces = popup(page, MyFaceListDialog.class).findViewById(R.id.minePicList);
        faces.measure(1080, 900);
        faces.layout(0, 0, 1080, 900);
        faces.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent making = shadowOf(page).getNextStartedActivity();
        assertEquals(MakingAct.class.getName(), making.getComponent().getClassName());
        MakingAct screen = start(MakingAct.class, making);
        long deadline = System.currentTimeMillis() + 10_000;
        while (!screen.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);   // the requests run off the main thread, their answers are posted back
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity();
    }

    private static <T> T popup(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) return type.cast(decor.getChildAt(i));
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private void assertMadeAndShown(Intent result) {
        assertEquals(MakeResultAct.class.getName(), result.getComponent().getClassName());
        assertEquals("v1", ((MaterialBean) MakeResultAct.Companion.getCurrentResult().getItem()).getVideoNo());
        synchronized (requests) {
            requests.remove("{}");                                     // upload credentials, when not held yet
            assertEquals(requests.toString(), 3, requests.size());
            assertEquals("PUT /faces/d1/f.jpg", requests.get(0));
            // The task (its keys hidden, so the last value put under "" stands), then its status.
            assertEquals("{\"\":[{\"\":\"\"}]}", requests.get(1));
            assertEquals("{\"\":\"p1\"}", requests.get(2));
        }
    }

    @Test
    public void theVideoPlaysAgainWhenThePageComesBack() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        EffectsDetailAct.Companion.start(caller, list(), new EffectsDetailAct.Params(FunctionScene.VIDEO_FACE_CHANGE));
        EffectsDetailAct page = start(EffectsDetailAct.class, shadowOf(caller).getNextStartedActivity());
        RecyclerView items = page.findViewById(R.id.rvDetail);
        Player player = ((StyledPlayerView) items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.surfaceView)).getPlayer();

        controllers.get(0).pause();
        assertFalse(player.getPlayWhenReady());
        controllers.get(0).resume();
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void aVideoFaceChangeIsMadeFromAPickedFaceAndShown() throws Exception {
        assertMadeAndShown(makeFrom(FunctionScene.VIDEO_FACE_CHANGE));
    }

    @Test
    public void anImageFaceChangeIsMadeFromAPickedFaceAndShown() throws Exception {
        assertMadeAndShown(makeFrom(FunctionScene.IMG_FACE_CHANGE));
    }

    @Test
    public void aSubmitAnsweredWithoutTheTaskClosesTheMaking() throws Exception {
        submitAnswer = "{}";
        assertNull(makeFrom(FunctionScene.VIDEO_FACE_CHANGE));
    }

    @Test
    public void aStatusAnsweredWithoutDataIsAskedAgain() throws Exception {
        firstStatusAnswer = "{}";
        assertEquals(MakeResultAct.class.getName(), makeFrom(FunctionScene.VIDEO_FACE_CHANGE).getComponent().getClassName());
    }
}

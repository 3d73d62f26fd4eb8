package com.dalritro.pipi.wallpaper.functions.dual_face_change.making;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.activity.MakeResultAct;
import com.dalritro.pipi.wallpaper.detail.elment.MakingRetainDialog;
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean;
import com.drake.net.NetConfig;
import com.drake.net.convert.NetConverter;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocalApiServer;
import com.brimelor.wallpaper.networkv2.SerializationConverter;

/**
 * The two-face making screen as the face-choosing popup starts it: it submits the two faces, polls
 * the task and opens the result page; a failed request or task closes it cancelled. Replies carry
 * their data under the hidden data key, which is "" here.
 */
@RunWith(RobolectricTestRunner.class)
public class DualFaceMakingActivityTest {

    private LocalApiServer server;
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        NetConfig.INSTANCE.initialize("", null, builder -> kotlin.Unit.INSTANCE);
        // The app's converter for its API replies.
        NetConfig.INSTANCE.setConverter(new SerializationConverter());
    }

    @After
    public void tearDown() {
        NetConfig.INSTANCE.setHost("");
        NetConfig.INSTANCE.setConverter(NetConverter.DEFAULT);
        if (server != null) server.stop();
    }

    /** The server answers the submit (a body with the faces' URLs) and then each task query. */
    private void serve(String submitted, String queried) throws Exception {
        server = LocalApiServer.start(exchange -> {
            String body = LocalApiServer.body(exchange);
            synchronized (requests) {
                requests.add(body);
            }
            LocalApiServer.answer(exchange, body.contains("ossUrls") ? submitted : queried);
        });
        NetConfig.INSTANCE.setHost(server.url("/"));
    }

    private static MaterialBean material() {
        return GsonUtils.fromJson("{\"name\":\"a\",\"faceType\":1,\"materialId\":\"m1\",\"videoNo\":\"v1\","
                + "\"thumbUrl\":\"http://localhost/t.jpg\"}", MaterialBean.class);
    }

    /** Two faces as the picker leaves them: cached, uploaded and detected. */
    private static List<LocalMedia> faces() {
        String face = "{\"path\":\"/sdcard/%s.jpg\",\"cacheFileName\":\"/data/%s.jpg\",\"detectResponse\":{\"bigDataOssUrl\":\"oss/%s.jpg\","
                + "\"FaceInfos\":[{\"X\":1,\"Y\":2,\"Width\":10,\"Height\":20,\"keyPoints\":[[1.0,2.0]]}]}}";
        return GsonUtils.fromJson("[" + String.format(face, "x", "x", "x") + "," + String.format(face, "y", "y", "y") + "]",
                new TypeToken<ArrayList<LocalMedia>>() {}.getType());
    }

    private Activity caller;

    private DualFaceMakingActivity start(MaterialBean material, List<LocalMedia> faces, Predicate<DualFaceMakingActivity> until) throws InterruptedException {
        caller = Robolectric.setupActivity(Activity.class);
        DualFaceMakingActivity.Companion.start(caller, material, faces);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        while (shadowOf(caller).getNextStartedActivity() != null) {
            // the caller's start of this screen (drained first: the screen may open the next page as it starts)
        }
        DualFaceMakingActivity screen = Robolectric.buildActivity(DualFaceMakingActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 15_000;
        while (!until.test(screen) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);   // the requests run off the main thread, their answers are posted back
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return screen;
    }

    @Test
    public void aServedTaskOpensTheResultPage() throws Exception {
        serve("{\"processTime\":3,\"visionProcessId\":\"p1\"}", "{\"jobStatusCode\":2,\"imageUrl\":\"http://localhost/r.jpg\"}");
        DualFaceMakingActivity screen = start(material(), faces(), s -> s.isFinishing());

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(MakeResultAct.class.getName(), result.getComponent().getClassName());
        assertEquals("v1", ((MaterialBean) MakeResultAct.Companion.getCurrentResult().getItem()).getVideoNo());
        String duration = ((TextView) screen.findViewById(R.id.tv_duration)).getText().toString();
        assertTrue(duration, duration.contains("3") || duration.contains("6"));
        synchronized (requests) {
            assertTrue(requests.get(0), requests.get(0).contains("oss/x.jpg") && requests.get(0).contains("oss/y.jpg")
                    && requests.get(0).contains("\"faceRects\":[[1,2,11,22],[1,2,11,22]]"));
            assertTrue(requests.get(1), requests.get(1).contains("p1"));
        }
    }

    @Test
    public void withoutAServerTheScreenClosesCancelled() throws Exception {
        DualFaceMakingActivity screen = start(material(), faces(), s -> s.isFinishing());

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aFailedTaskClosesTheScreenCancelled() throws Exception {
        serve("{\"processTime\":3,\"visionProcessId\":\"p1\"}", "{\"jobStatusCode\":3}");
        DualFaceMakingActivity screen = start(material(), faces(), s -> s.isFinishing());

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aMaterialWithoutItsIdsIsNotSubmitted() throws Exception {
        serve("{\"processTime\":3,\"visionProcessId\":\"p1\"}", "{\"jobStatusCode\":2,\"imageUrl\":\"http://localhost/r.jpg\"}");
        DualFaceMakingActivity screen = start(GsonUtils.fromJson("{\"name\":\"a\",\"faceType\":1}", MaterialBean.class), faces(),
                s -> s.isFinishing());

        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        synchronized (requests) {
            assertEquals(0, requests.size());
        }
    }

    @Test
    public void backAsksToStayAndLeavingClosesTheScreen() throws Exception {
        // A task that is never done: the screen keeps polling.
        serve("{\"processTime\":3,\"visionProcessId\":\"p1\"}", "{\"jobStatusCode\":1}");
        DualFaceMakingActivity screen = start(material(), faces(), s -> {
            synchronized (requests) {
                return requests.size() >= 2;
            }
        });

        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        MakingRetainDialog retain = null;
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof MakingRetainDialog) retain = (MakingRetainDialog) child;
        }
        assertNotNull(retain);
        assertFalse(screen.isFinishing());

        retain.getPopupImplView().findViewById(R.id.tvExit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingWhileTheTaskIsQueriedOpensNoResult() throws Exception {
        CountDownLatch left = new CountDownLatch(1);
        server = LocalApiServer.start(exchange -> {
            String body = LocalApiServer.body(exchange);
            synchronized (requests) {
                requests.add(body);
            }
            try {
                if (!body.contains("ossUrls")) left.await(10, TimeUnit.SECONDS);   // the query is answered once the user has left
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            LocalApiServer.answer(exchange, body.contains("ossUrls") ? "{\"processTime\":3,\"visionProcessId\":\"p1\"}"
                    : "{\"jobStatusCode\":2,\"imageUrl\":\"http://localhost/r.jpg\"}");
        });
        NetConfig.INSTANCE.setHost(server.url("/"));
        DualFaceMakingActivity screen = start(material(), faces(), s -> {
            synchronized (requests) {
                return requests.size() >= 2;
            }
        });

        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MakingRetainDialog) {
                ((MakingRetainDialog) decor.getChildAt(i)).getPopupImplView().findViewById(R.id.tvExit).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        left.countDown();
        for (int i = 0; i < 50; i++) {   // a while (about 1 s) in which the answer would have come
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}

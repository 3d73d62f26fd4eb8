package com.dalritro.pipi.wallpaper.functions.cartoon_change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.drake.net.NetConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.LocalApiServer;
import unnamed.OssUploader;

/**
 * The cartoon change detail screen, started by its own launcher: its start button opens the
 * system picker (the album permission granted), and a picked image opens the making screen, where
 * the cartoon style has the photo's cache copy uploaded (STS, OSS) and made by this machine's server.
 */
@RunWith(RobolectricTestRunner.class)
public class CartoonChangeDetailActTest {

    private LocalApiServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private ActivityController<CartoonChangeExecAct> exec;
    private volatile CountDownLatch cartoonHeld = new CountDownLatch(0);   // a test may hold the cartoon answer

    @After
    public void tearDown() throws Exception {
        if (exec != null) exec.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        if (server == null) return;
        NetConfig.INSTANCE.setHost("");
        server.stop();
        Field client = OssUploader.class.getDeclaredField("ossClient");
        client.setAccessible(true);
        client.set(null, null);
    }

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    private CartoonChangeDetailAct start() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        CartoonChangeDetailAct.launcher.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        CartoonChangeDetailAct screen = Robolectric.buildActivity(CartoonChangeDetailAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** This machine's server: the upload credentials, the OSS PUT, the cartoon answer and its image. */
    private void serve() throws Exception {
        server = LocalApiServer.start(exchange -> {
            String body = LocalApiServer.body(exchange);
            String method = exchange.getRequestMethod();
            requests.add(method + " " + exchange.getRequestURI().getPath() + " " + body);
            try {
                if (body.startsWith("{\"XVhZUlc=\"")) cartoonHeld.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            String sts = "{\"bucket\":\"cartoons\",\"endpoint\":\"http://127.0.0.1:" + exchange.getLocalAddress().getPort()
                    + "\",\"accessKeyId\":\"k\",\"accessKeySecret\":\"s\",\"securityToken\":\"t\"}";
            LocalApiServer.answer(exchange, method.equals("GET") ? "image" : method.equals("PUT") ? ""
                    : body.equals("{}") ? "{\"\":" + sts + "}"
                    : "{\"UFRMVA==\":{\"resultUrl\":\"" + server.url("/made.jpg") + "\"}}");
        });
        NetConfig.INSTANCE.setHost(server.url("/"));
        OssUploader.OssPathConfig.INSTANCE.setPathPrefix("d1/");   // as the splash's device id makes it
    }

    private boolean requested(String start) {
        return requests.stream().anyMatch(r -> r.startsWith(start));
    }

    /** The text of the latest toast (ToastUtils shows its own view). */
    private static String latestToast() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        return shown.isEmpty() ? null
                : ((TextView) shown.get(shown.size() - 1).getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aPickedPhotoIsUploadedMadeIntoACartoonShownAndSaved() throws Exception {
        serve();
        CartoonChangeDetailAct screen = start();
        screen.findViewById(R.id.ivSet).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/7");
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(Looper.getMainLooper()).idle();

        Intent making = shadowOf(screen).getNextStartedActivity();
        assertEquals(CartoonChangeExecAct.class.getName(), making.getComponent().getClassName());
        exec = Robolectric.buildActivity(CartoonChangeExecAct.class, making).setup();
        RecyclerView styles = exec.get().findViewById(R.id.cartoonList);
        styles.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> styles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgSelect).getVisibility() == View.VISIBLE
                || latestToast() != null);

        // the photo's cache copy is put to OSS, and the cartoon is asked of the uploaded address
        assertTrue(requests.toString(), requested("PUT /cartoons/") && requested("POST / {\"XVhZUlc=\":\"cartoons."));
        assertEquals(View.VISIBLE, styles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgSelect).getVisibility());
        assertEquals(View.GONE, styles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgSelect).getVisibility());

        exec.get().findViewById(R.id.btSave).performClick();
        waitFor(() -> "0Iql0J+g1JaF3IGd".equals(latestToast()));

        // the made cartoon is downloaded; the gallery's MediaStore columns are hidden strings, so the insert is refused
        assertTrue(requests.toString(), requested("GET /made.jpg"));
        assertEquals("0Iql0J+g1JaF3IGd", latestToast());
    }

    @Test
    public void aCancelledPickLeavesTheScreenOpen() {
        CartoonChangeDetailAct screen = start();
        screen.findViewById(R.id.ivSet).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();

        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertEquals(null, next.getComponent());
        }
        assertFalse(screen.isFinishing());
    }

    @Test
    public void closeFinishesTheScreen() {
        CartoonChangeDetailAct screen = start();

        screen.findViewById(R.id.ivClose).performClick();

        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCartoonMadeAfterTheOriginalIsChosenAgainStaysWithTheCartoonStyle() throws Exception {
        cartoonHeld = new CountDownLatch(1);
        serve();
        CartoonChangeDetailAct screen = start();
        screen.findViewById(R.id.ivSet).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        Uri photo = Uri.parse("content://media/external/images/7");
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(Looper.getMainLooper()).idle();
        exec = Robolectric.buildActivity(CartoonChangeExecAct.class, shadowOf(screen).getNextStartedActivity()).setup();
        RecyclerView styles = exec.get().findViewById(R.id.cartoonList);
        styles.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> requested("POST / {\"XVhZUlc=\""));

        styles.findViewHolderForAdapterPosition(0).itemView.performClick();   // the original again, before the cartoon comes
        cartoonHeld.countDown();
        for (int i = 0; i < 50; i++) {   // a while (about 1 s) in which the cartoon comes
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, styles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgSelect).getVisibility());
        assertEquals(View.GONE, styles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgSelect).getVisibility());

        styles.findViewHolderForAdapterPosition(1).itemView.performClick();   // the cartoon, made already: shown at once
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, styles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgSelect).getVisibility());
    }
}

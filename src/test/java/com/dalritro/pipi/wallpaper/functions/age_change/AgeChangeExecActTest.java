package com.dalritro.pipi.wallpaper.functions.age_change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.drake.net.NetConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppState;
import unnamed.LocalApiServer;

/**
 * The making screen as the age-change detail page opens it (a picked photo, the "old" type): a member's
 * tap on an age posts the photo and age to the server, and the made image becomes the selected result;
 * Save downloads it for the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class AgeChangeExecActTest {

    private static final Uri PHOTO = Uri.parse("content://media/external/images/7");
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private LocalApiServer server;
    private boolean making = true;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        NetConfig.INSTANCE.initialize("", null, builder -> kotlin.Unit.INSTANCE);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(PHOTO, () -> new ByteArrayInputStream("photo".getBytes(StandardCharsets.UTF_8)));
        server = LocalApiServer.start(exchange -> {
            String body = LocalApiServer.body(exchange);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body);
            if (exchange.getRequestMethod().equals("GET")) {
                java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(2, 2, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
                exchange.sendResponseHeaders(200, png.size());
                try (java.io.OutputStream out = exchange.getResponseBody()) {
                    out.write(png.toByteArray());
                }
            } else {
                LocalApiServer.answer(exchange, making ? "{\"resultUrl\":\"" + server.url("/old.jpg") + "\"}" : null);
            }
        });
        NetConfig.INSTANCE.setHost(server.url("/"));
        AppState.isVip = true;
    }

    @After
    public void tearDown() {
        AppState.isVip = false;
        NetConfig.INSTANCE.setHost("");
        server.stop();
    }

    private AgeChangeExecAct start() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        LocalMedia media = new LocalMedia();
        media.setPath(PHOTO.toString());
        AgeChangeExecAct.Companion.start(caller, media, AgeChangeExecAct.Type.CHANGE_TO_OLD);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        AgeChangeExecAct screen = Robolectric.buildActivity(AgeChangeExecAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void tapAge(AgeChangeExecAct screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rvAge);
        list.measure(1080, 300);
        list.layout(0, 0, 1080, 300);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Runs the main looper until done holds (the requests run off the main thread). */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The text of the latest toast (ToastUtils shows its own view). */
    private static String latestToast() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        return shown.isEmpty() ? null
                : ((TextView) shown.get(shown.size() - 1).getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aTappedAgeIsMadeFromThePhotoShownAndSaved() throws Exception {
        AgeChangeExecAct screen = start();
        AgeChangeBean fifty = screen.getAdapter().getItem(1);
        assertEquals(50, fifty.getAge());

        tapAge(screen, 1);
        waitUntil(() -> fifty.getAgeChangeTaskBean() != null);

        assertTrue(requests.get(0), requests.get(0).startsWith("POST / "));
        assertTrue(requests.get(0), requests.get(0).contains("=cGhvdG8%3D&=50&"));
        assertEquals(server.url("/old.jpg"), fifty.getAgeChangeTaskBean().getResultUrl());
        assertEquals(1, screen.getAdapter().getSelectedPosition());

        waitUntil(() -> requests.size() == 2);   // the made photo is shown (Glide fetches it by its own GET)
        assertEquals("GET /old.jpg ", requests.get(1));
        int before = requests.size();
        screen.findViewById(R.id.tvSave).performClick();
        assertFalse(screen.findViewById(R.id.tvSave).isEnabled());
        waitUntil(() -> screen.findViewById(R.id.tvSave).isEnabled());

        // The save downloaded the shown result for the gallery and then gave its button back (the gallery
        // insert itself is refused here: MediaSaver's MediaStore column names are hidden strings).
        assertEquals("GET /old.jpg ", requests.get(before));
        assertEquals(before + 1, requests.size());
    }

    @Test
    public void aFailedMakingLeavesTheAgeUnmadeAndTheOriginalSelected() throws Exception {
        making = false;
        AgeChangeExecAct screen = start();

        tapAge(screen, 2);
        waitUntil(() -> "0qCI07+W1Jaw06W+0I661IqM24m03Z2P1pq50aW20LS12Z2h".equals(latestToast()));   // the failure is handled

        assertEquals("0qCI07+W1Jaw06W+0I661IqM24m03Z2P1pq50aW20LS12Z2h", latestToast());

        assertEquals(1, requests.size());
        assertNull(screen.getAdapter().getItem(2).getAgeChangeTaskBean());
        assertEquals(0, screen.getAdapter().getSelectedPosition());
    }
}

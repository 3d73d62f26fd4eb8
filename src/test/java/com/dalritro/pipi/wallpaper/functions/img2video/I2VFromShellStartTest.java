package com.dalritro.pipi.wallpaper.functions.img2video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResultVideo;
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VMakeRawMaterial;
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VHelper;
import com.dalritro.pipi.wallpaper.functions.img2video.page.I2VDetailActivity;
import com.dalritro.pipi.wallpaper.functions.img2video.page.I2VListActivity;
import com.dalritro.pipi.wallpaper.functions.img2video.page.I2VMakingActivity;
import com.dalritro.pipi.wallpaper.functions.img2video.page.I2VResultActivity;
import com.dalritro.pipi.wallpaper.launcher.LaunchDispatchAct;
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.drake.net.NetConfig;
import com.drake.net.convert.NetConverter;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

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
import unnamed.LocalApiServer;

/**
 * Image to video from the second shell's start, a local server as its API: the main screen's task
 * helper polls the task still in the queue; a two-image template's detail page takes two photos in its
 * select dialog and opens the making, whose task is posted and polled until made and shown.
 * The request fields' names are hidden ("" or their encoded text here), so the server tells the
 * requests apart by them: the task query names the task id key, the submit the user image key, the
 * queue query is {"":0}, the template list names its page key.
 */
@RunWith(RobolectricTestRunner.class)
public class I2VFromShellStartTest {

    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT);

    private LocalApiServer server;
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        Field finishing = AppState.class.getDeclaredField("finishing");
        finishing.setAccessible(true);
        finishing.setBoolean(null, false);
        AppState.launchCount = 2;
        AppState.isVip = true;
        Field initialized = I2VHelper.class.getDeclaredField("initialized");   // a helper other tests started
        initialized.setAccessible(true);
        initialized.setBoolean(I2VHelper.Companion.getInstance(), false);
    }

    @After
    public void tearDown() {
        AppState.isVip = false;
        if (server != null) server.stop();
        NetConfig.INSTANCE.initialize("", null, builder -> Unit.INSTANCE);
        NetConfig.INSTANCE.setConverter(NetConverter.DEFAULT);
        NetConfig.INSTANCE.setRequestInterceptor(null);
        SPUtils.getInstance().clear();
    }

    private boolean requested(String part) {
        synchronized (requests) {
            return requests.stream().anyMatch(body -> body.contains(part));
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);   // requests and polling run off the main thread, their answers are posted back
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void pick(Activity screen, String image) {
        Uri uri = Uri.parse(image);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(PNG));
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoPickedPhotosAreQueuedMadeAndShown() throws Exception {
        String video = "http://localhost/v.mp4";
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            synchronized (requests) {
                requests.add(body);
            }
            String answer = body.isEmpty() ? "{\"remainNum\":2,\"totalNum\":3}" : "[]";
            if (body.contains("QFRLXntc")) answer = "{\"taskStatus\":\"\",\"videoResult\":[{\"url\":\"" + video + "\"}]}";
            else if (body.contains("XVhZUldtQ14=")) answer = "{\"id\":\"t1\"}";
            else if (body.equals("{\"\":0}")) answer = "[{\"materialId\":\"7\",\"processId\":\"q1\"}]";
            else if (body.contains("RFRfUHxX")) answer = "[{\"id\":7,\"imgType\":1,\"materialName\":\"duet\",\"prompt\":\"p\"}]";
            LocalApiServer.answer(exchange, answer);
        });
        LaunchDispatchAct dispatch = Robolectric.buildActivity(LaunchDispatchAct.class, new Intent()).setup().get();
        MyLauncherActivity launcher = Robolectric.buildActivity(MyLauncherActivity.class, shadowOf(dispatch).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();

        // The user's make counts are asked, and the task left in the queue is polled (every 2 s) until it ends.
        waitFor(() -> requested("\"q1\""));
        assertTrue(requested("\"q1\""));
        waitFor(() -> I2VHelper.Companion.getQueueLimit() == 3);   // the make counts come by their own request
        assertEquals(3, I2VHelper.Companion.getQueueLimit());

        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened itself
        }
        I2VListActivity.Companion.start(main);
        I2VListActivity list = Robolectric.buildActivity(I2VListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        waitFor(() -> recycler.getAdapter().getItemCount() > 0);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 720, 2000);
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img).performClick();
        I2VDetailActivity detail = Robolectric.buildActivity(I2VDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        detail.findViewById(R.id.tv_make).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = detail.getWindow().getDecorView();
        dialog.findViewById(R.id.slot_first).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(detail, "content://media/external/images/1");
        dialog.findViewById(R.id.slot_second).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(detail, "content://media/external/images/2");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_remove_second).getVisibility());
        dialog.findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent making = shadowOf(detail).getNextStartedActivityForResult().intent;
        I2VMakeRawMaterial material = making.getParcelableExtra("");   // the making page's hidden key
        assertEquals(2, material.getMediaList().size());
        assertNotNull(material.getMediaList().get(1).getCacheFileName());
        I2VMakingActivity screen = Robolectric.buildActivity(I2VMakingActivity.class, making).setup().get();
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());

        assertTrue(requested("XVhZUldtQ14="));
        assertTrue(requested("\"t1\""));
        Intent shown = shadowOf(screen).getNextStartedActivity();
        assertEquals(I2VResultActivity.class.getName(), shown.getComponent().getClassName());
        // The result page's three extras share the hidden key "": the video is put back under it.
        shown.putExtra("", new I2VTaskResultVideo("", video));
        I2VResultActivity result = Robolectric.buildActivity(I2VResultActivity.class, shown).setup().get();
        assertNotNull(((StyledPlayerView) result.findViewById(R.id.playerView)).getPlayer());
    }
}

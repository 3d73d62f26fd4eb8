package com.dalritro.pipi.wallpaper.functions.img2video.page;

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
import android.widget.PopupWindow;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.vip.dialog.GrantVipDialog;
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem;
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VMakeRawMaterial;
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VHelper;
import com.drake.net.NetConfig;
import com.drake.net.convert.NetConverter;
import com.luck.picture.lib.entity.LocalMedia;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppState;
import unnamed.LocalApiServer;
import com.brimelor.wallpaper.networkv2.SerializationConverter;

/**
 * The image-to-video making screen, started with the picked images as its companion's start puts
 * them: it submits the task, polls it and opens the result page. Replies carry their data under the
 * hidden data key, and the request fields' names are hidden too ("" here).
 */
@RunWith(RobolectricTestRunner.class)
public class I2VMakingActivityTest {

    private LocalApiServer server;
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        NetConfig.INSTANCE.initialize("", null, builder -> kotlin.Unit.INSTANCE);
        NetConfig.INSTANCE.setConverter(new SerializationConverter());
        AppState.isVip = false;
        // The second shell's main screen starts the task helper (MainActivity.onCreate).
        I2VHelper.Companion.getInstance().init();
    }

    @After
    public void tearDown() {
        NetConfig.INSTANCE.setHost("");
        NetConfig.INSTANCE.setConverter(NetConverter.DEFAULT);
        if (server != null) server.stop();
    }

    /** The server answers the task query (a body naming task t1) and every other request (submit, sample). */
    private void serve(String submitted, String queried) throws Exception {
        server = LocalApiServer.start(exchange -> {
            String body = LocalApiServer.body(exchange);
            synchronized (requests) {
                requests.add(body);
            }
            // The upload's STS request (RequestSender2, no body) is refused: no upload credentials here.
            LocalApiServer.answer(exchange, body.equals("{}") ? null : body.contains("\"t1\"") ? queried : submitted);
        });
        NetConfig.INSTANCE.setHost(server.url("/"));
    }

    private static I2VMakeRawMaterial material(int imgType, I2VMakeRawMaterial.Type type) {
        I2VListItem item = GsonUtils.fromJson("{\"id\":7,\"imgType\":" + imgType + ",\"materialName\":\"dance\",\"prompt\":\"p\"}",
                I2VListItem.class);
        LocalMedia media = new LocalMedia();
        media.setPath("/sdcard/a.jpg");
        media.setFileName("a.jpg");
        media.setCacheFileName("/data/a.jpg");
        return new I2VMakeRawMaterial(item, Collections.singletonList(media), type, "3");
    }

    private I2VMakingActivity start(I2VMakeRawMaterial material, Predicate<I2VMakingActivity> until) throws InterruptedException {
        Activity caller = Robolectric.setupActivity(Activity.class);
        I2VMakingActivity.Companion.start(caller, material);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        while (shadowOf(caller).getNextStartedActivity() != null) {
            // the caller's start of this screen (drained first: the screen may open the next page as it starts)
        }
        I2VMakingActivity screen = Robolectric.buildActivity(I2VMakingActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 15_000;
        while (!until.test(screen) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);   // requests and polling run off the main thread, their answers are posted back
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return screen;
    }

    private static final String SUBMITTED = "{\"id\":\"t1\"}";

    @Test
    public void aServedTaskIsPolledToItsResultPage() throws Exception {
        serve(SUBMITTED, "{\"id\":\"t1\",\"taskStatus\":\"\",\"videoResult\":[{\"url\":\"http://localhost/v.mp4\"}]}");
        I2VMakingActivity screen = start(material(1, I2VMakeRawMaterial.Type.NORMAL), s -> s.isFinishing());

        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(I2VResultActivity.class.getName(), result.getComponent().getClassName());
        // The result page's three extras share the hidden key "": the last one put (show-save) is what arrives.
        assertEquals(Boolean.FALSE, result.getSerializableExtra(""));
        synchronized (requests) {
            assertTrue(requests.size() >= 2);
        }
    }

    @Test
    public void aFailedTaskClosesTheScreenCancelled() throws Exception {
        serve(SUBMITTED, "{\"id\":\"t1\",\"taskStatus\":\"FAILED\",\"taskStatusMsg\":\"no face\"}");
        I2VMakingActivity screen = start(material(1, I2VMakeRawMaterial.Type.NORMAL), s -> s.isFinishing());

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aFailedDownloadOfTheTwoPickedImagesClosesTheScreenCancelled() throws Exception {
        // Two picked images not in the cache are downloaded first; here the download fails.
        LocalMedia picked = new LocalMedia();
        picked.setPath("http://localhost:1/a.jpg");
        I2VMakeRawMaterial material = new I2VMakeRawMaterial(material(1, I2VMakeRawMaterial.Type.NORMAL).getListItem(),
                Arrays.asList(picked, picked), I2VMakeRawMaterial.Type.NORMAL, "3");
        I2VMakingActivity screen = start(material, s -> s.isFinishing());

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void backWhileMakingShowsTheUnfinishedTipWhoseCloseLeaves() throws Exception {
        // A server slow to answer the submit: the task is still being made.
        server = LocalApiServer.start(exchange -> {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            LocalApiServer.answer(exchange, SUBMITTED);
        });
        NetConfig.INSTANCE.setHost(server.url("/"));
        I2VMakingActivity screen = start(material(1, I2VMakeRawMaterial.Type.NORMAL), s -> true);

        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        assertFalse(screen.isFinishing());

        popup.getContentView().findViewById(R.id.btnClose).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aSingleImageWaitsForMakeAndANonMemberIsOfferedVip() throws Exception {
        I2VMakingActivity screen = start(material(0, I2VMakeRawMaterial.Type.NORMAL), s -> true);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.makeButton).getVisibility());

        screen.findViewById(R.id.makeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(popupOf(screen, GrantVipDialog.class));
        assertEquals(View.GONE, screen.findViewById(R.id.makingContent).getVisibility());
    }

    private static <T> T popupOf(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (type.isInstance(child)) return type.cast(child);
        }
        return null;
    }
}

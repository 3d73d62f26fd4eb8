package com.quaronia.finevideo.module.completed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.drake.net.NetConfig;
import com.google.gson.Gson;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.babypredict.BabyPredictVipOrAdUnLockPageActivity;
import com.quaronia.finevideo.module.making.bean.BabyPredictInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class BabyPredictCompletedActivityTest {

    private static final byte[] BOY_PICTURE = {5, 6, 7};

    private LocalApiServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private File mother;
    private File girl;
    private OkHttpClient originalClient;
    private ActivityController<BabyPredictCompletedActivity> pageController;

    @Before
    public void setUp() throws IOException {
        mother = file("mother", new byte[] {9, 8, 7});
        girl = file("girl", new byte[] {1, 2, 3, 4});
        setMember(false);
    }

    @After
    public void stopServer() {
        // The page goes, so that no layout it has scheduled runs while the next test sets up.
        if (pageController != null) pageController.pause().stop().destroy();
        if (server != null) {
            NetConfig.INSTANCE.setOkHttpClient(originalClient);
            server.stop();
        }
    }

    private static void setMember(boolean member) {
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("user_manager", Context.MODE_PRIVATE).edit().putBoolean("ad_free", member).commit();
    }

    private static File file(String name, byte[] bytes) throws IOException {
        File file = Files.createTempFile(name, ".jpg").toFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** The result page as the edit page opens it: its start, with the made girl's BabyPredictInfo JSON. */
    private BabyPredictCompletedActivity open() {
        BabyPredictInfo info = new BabyPredictInfo(null, mother.getAbsolutePath(), girl.getAbsolutePath(),
                "girl-face", "girl-model", "project", "boy-face", "boy-model", "project", true);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BabyPredictCompletedActivity.Companion.start(caller, new Gson().toJson(info));
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        pageController = Robolectric.buildActivity(BabyPredictCompletedActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return pageController.get();
    }

    /**
     * The app's server: the fusion (FuseFace; null answers 404), the upload and the FT service answered in turn; the
     * cloud's requests (to its hosts) go to it too, keeping their paths.
     */
    private void serve(String fusionAnswer) throws IOException {
        String base64 = Base64.encodeToString(BOY_PICTURE, Base64.NO_WRAP);
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String path = exchange.getRequestURI().getPath();
            String action = exchange.getRequestHeaders().getFirst("X-TC-Action");
            requests.add(path + " " + action + " " + exchange.getRequestHeaders().getFirst("X-TC-Version") + " "
                    + new String(exchange.getRequestBody().readAllBytes()));
            if (path.endsWith("upload/image")) {
                LocalApiServer.answer(exchange, "{\"code\":0,\"data\":\"https://images.example/boy.jpg\"}");
            } else if ("FuseFace".equals(action)) {
                LocalApiServer.answer(exchange, fusionAnswer);
            } else {
                LocalApiServer.answer(exchange, "{\"Response\":{\"ResultImage\":\"" + base64 + "\"}}");
            }
        });
        originalClient = server.routeNetHere();
    }

    /** Lets the page's background work run until done holds (5 seconds at most). */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheMadeGirlWithTheMothersPhoto() {
        BabyPredictCompletedActivity page = open();

        assertEquals(girl.getAbsolutePath(), page.getViewModel().getGirlImagePath());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_mother_preview).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_father_preview).getVisibility());
        assertEquals(Color.WHITE, ((android.widget.TextView) page.findViewById(R.id.tv_girl)).getCurrentTextColor());
    }

    @Test
    public void aMemberRemakesTheBoyOnTheServer() throws Exception {
        serve("{\"Response\":{\"FusedImage\":\"" + Base64.encodeToString(new byte[] {4, 4}, Base64.NO_WRAP) + "\"}}");
        setMember(true);
        BabyPredictCompletedActivity page = open();

        page.findViewById(R.id.fl_boy).performClick();
        // The path is set on IO; the colour follows by a posted value.
        waitUntil(() -> page.getViewModel().getBoyImagePath() != null
                && ((android.widget.TextView) page.findViewById(R.id.tv_boy)).getCurrentTextColor() == Color.WHITE);

        assertTrue(requests.get(0).contains("FuseFace") && requests.get(0).contains("\"TemplateFaceID\":\"boy-face\""));
        assertTrue(requests.get(1).contains("upload/image"));
        assertTrue(requests.get(2).contains("\"Url\":\"https://images.example/boy.jpg\""));
        assertArrayEquals(BOY_PICTURE, Files.readAllBytes(new File(page.getViewModel().getBoyImagePath()).toPath()));
        assertEquals(Color.WHITE, ((android.widget.TextView) page.findViewById(R.id.tv_boy)).getCurrentTextColor());
    }

    @Test
    public void theFusionGoesToTheCloudAsFuseFaceOfItsVersionWithoutAWatermark() throws Exception {
        serve("{\"Response\":{\"FusedImage\":\"" + Base64.encodeToString(new byte[] {4, 4}, Base64.NO_WRAP) + "\"}}");
        setMember(true);
        BabyPredictCompletedActivity page = open();

        page.findViewById(R.id.fl_boy).performClick();
        waitUntil(() -> page.getViewModel().getBoyImagePath() != null);

        assertTrue(requests.get(0).startsWith("/ FuseFace 2018-12-01 "));
        assertTrue(requests.get(0).contains("\"LogoAdd\":0") && requests.get(0).contains("\"RspImgType\":\"base64\""));
        assertTrue(requests.get(2).startsWith("/get_tc_api_response "));
    }

    @Test
    public void aFusionTheCloudFailsClosesThePageWithoutAPicture() throws Exception {
        serve(null);
        setMember(true);
        BabyPredictCompletedActivity page = open();

        page.findViewById(R.id.fl_boy).performClick();
        waitUntil(page::isFinishing);

        assertTrue(page.isFinishing());
        assertEquals(1, requests.size());
        assertEquals(null, page.getViewModel().getBoyImagePath());
    }

    @Test
    public void aNonMemberIsSentToTheUnlockPageForTheBoy() {
        BabyPredictCompletedActivity page = open();

        page.findViewById(R.id.fl_boy).performClick();

        assertEquals(BabyPredictVipOrAdUnLockPageActivity.class.getName(),
                shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aFaceTheServerCannotFindIsToldAndClosesThePage() throws Exception {
        serve("{\"Response\":{\"Error\":{\"Code\":\"FailedOperation.DetectNoFace\",\"Message\":\"no face\"}}}");
        setMember(true);
        BabyPredictCompletedActivity page = open();

        page.findViewById(R.id.fl_boy).performClick();
        waitUntil(page::isFinishing);

        assertEquals("无法检测到人脸，试试其他照片吧~", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void saveCopiesTheGirlToTheGalleryAndCloses() throws Exception {
        BabyPredictCompletedActivity page = open();

        page.findViewById(R.id.iv_save).performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        File gallery = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        // The copy creates the file before it writes the bytes.
        waitUntil(() -> gallery.listFiles() != null && gallery.listFiles().length > 0 && gallery.listFiles()[0].length() == 4);
        assertEquals(4, gallery.listFiles()[0].length());
    }

    @Test
    public void backClosesThePage() {
        BabyPredictCompletedActivity page = open();

        page.findViewById(R.id.iv_back).performClick();

        assertTrue(page.isFinishing());
    }
}

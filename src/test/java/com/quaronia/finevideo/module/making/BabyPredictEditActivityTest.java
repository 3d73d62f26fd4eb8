package com.quaronia.finevideo.module.making;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.drake.net.NetConfig;
import com.google.gson.Gson;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.babypredict.BabyPredictVipOrAdUnLockPageActivity;
import com.quaronia.finevideo.module.completed.BabyPredictCompletedActivity;
import com.quaronia.finevideo.module.detail.baby.BabyPredictDetailActivity;
import com.quaronia.finevideo.module.making.bean.BabyPredictInfo;
import com.quaronia.finevideo.module.making.vm.BabyPredictEditVM;
import com.quaronia.finevideo.mvp.model.bean.LocalFile;
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity;
import com.quaronia.finevideo.ui.activity.SelectMaterialActivityTest;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.TestClickGuard;
import unnamed.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class BabyPredictEditActivityTest {

    private static final String TEMPLATES = "{\"code\":0,\"data\":["
            + "{\"gender\":2,\"templateFaceId\":\"girl-face\",\"modelId\":\"girl-model\",\"projectId\":\"project\"},"
            + "{\"gender\":1,\"templateFaceId\":\"boy-face\",\"modelId\":\"boy-model\",\"projectId\":\"project\"}]}";

    private static final byte[] CONVERTED_PICTURE = {1, 2, 3, 4};

    private LocalApiServer server;
    private OkHttpClient originalClient;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestClickGuard.reset();
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions("");
        setMember(false);
    }

    @After
    public void stopServer() {
        if (originalClient != null) NetConfig.INSTANCE.setOkHttpClient(originalClient);
        if (server != null) server.stop();
    }

    private static void setMember(boolean member) {
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("user_manager", Context.MODE_PRIVATE).edit().putBoolean("ad_free", member).commit();
    }

    /**
     * The app's server with the category's baby templates and the upload; the cloud's fusion
     * (FuseFace) and conversion are answered here too once {@link #routeTheCloudHere} has run.
     */
    private void serveTemplatesAndMaking() throws IOException {
        String fused = "{\"Response\":{\"FusedImage\":\"" + Base64.encodeToString(new byte[] {6, 6}, Base64.NO_WRAP) + "\"}}";
        String converted = "{\"Response\":{\"ResultImage\":\"" + Base64.encodeToString(CONVERTED_PICTURE, Base64.NO_WRAP) + "\"}}";
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String path = exchange.getRequestURI().getPath();
            String action = exchange.getRequestHeaders().getFirst("X-TC-Action");
            requests.add(path + " " + action + " " + new String(exchange.getRequestBody().readAllBytes()));
            LocalApiServer.answer(exchange, path.endsWith("/list") ? TEMPLATES
                    : path.endsWith("upload/image") ? "{\"code\":0,\"data\":\"https://images.example/fused.jpg\"}"
                    : "FuseFace".equals(action) ? fused : converted);
        });
    }

    /** Sends the cloud's requests (their hosts) to the test's server; after the picking, which routes them to its own. */
    private void routeTheCloudHere() {
        originalClient = server.routeNetHere();
    }

    /** The edit page as the built detail page opens it: its start button, with the detail's payload. */
    private static BabyPredictEditActivity openFromDetailPage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BabyPredictDetailActivity.Companion.start(caller, "baby-category");
        BabyPredictDetailActivity detail = Robolectric.buildActivity(BabyPredictDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        runFor(Duration.ofSeconds(1));
        detail.getMBinding().ivStartPredict.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        shadowOf(detail).clearNextStartedActivities();
        return Robolectric.buildActivity(BabyPredictEditActivity.class, intent).setup().get();
    }

    private static void runFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Lets the page's background work run until done holds (10 seconds at most). */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Whether the page's list request has set both templates (on its background thread, after the answer). */
    private static boolean hasTemplates(BabyPredictEditActivity page) {
        try {
            for (String name : new String[] {"girlTemplate", "boyTemplate"}) {
                Field field = BabyPredictEditVM.class.getDeclaredField(name);
                field.setAccessible(true);
                if (field.get(page.getViewModel()) == null) return false;
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A face of that gender (1 a man, 2 a woman) as the cloud's face detection tells it. */
    private static String face(int gender) {
        return gender == 1 ? SelectMaterialActivityTest.A_MANS_FACE : SelectMaterialActivityTest.A_WOMANS_FACE;
    }

    /**
     * Taps a parent's slot and picks a photo (bytes 9, 8, 7) through the picker page, whose face
     * check finds a face of that gender; answers the picked photo's path in the app.
     */
    private static String pick(BabyPredictEditActivity page, int slot, int gender) throws Exception {
        runFor(Duration.ofSeconds(1));
        page.findViewById(slot).performClick();
        runFor(Duration.ofMillis(100));
        SelectMaterialActivity picker = SelectMaterialActivityTest.pickThrough(page, new byte[] {9, 8, 7}, face(gender));
        shadowOf(page).clearNextStartedActivities();
        return ((LocalFile) shadowOf(picker).getResultIntent().getSerializableExtra("")).getPath();
    }

    @Test
    public void bothParentsPhotosArePickedFromTheGallery() throws Exception {
        BabyPredictEditActivity page = openFromDetailPage();

        pick(page, R.id.fl_father, 1);
        pick(page, R.id.fl_mother, 2);

        assertEquals(View.GONE, page.findViewById(R.id.iv_father_add).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_mother_add).getVisibility());
    }

    @Test
    public void aWomansPhotoIsRefusedForTheFather() throws Exception {
        BabyPredictEditActivity page = openFromDetailPage();

        pick(page, R.id.fl_father, 2);

        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_father_add).getVisibility());
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAPhotoStartOnlyAsksForOne() {
        BabyPredictEditActivity page = openFromDetailPage();
        runFor(Duration.ofSeconds(1));

        page.findViewById(R.id.iv_start_predict).performClick();

        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void aNonMemberMustUnlockBeforeTheMaking() throws Exception {
        BabyPredictEditActivity page = openFromDetailPage();
        pick(page, R.id.fl_mother, 2);
        runFor(Duration.ofSeconds(1));

        page.findViewById(R.id.iv_start_predict).performClick();

        ShadowActivity.IntentForResult unlock = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(BabyPredictVipOrAdUnLockPageActivity.class.getName(), unlock.intent.getComponent().getClassName());
        assertEquals(1041, unlock.requestCode);
    }

    @Test
    public void aMembersMakingOpensTheResultPageWithTheMadePicture() throws Exception {
        serveTemplatesAndMaking();
        setMember(true);
        BabyPredictEditActivity page = openFromDetailPage();
        waitUntil(() -> hasTemplates(page));
        assertTrue(hasTemplates(page));
        String mother = pick(page, R.id.fl_mother, 2);
        routeTheCloudHere();
        runFor(Duration.ofSeconds(1));

        page.findViewById(R.id.iv_start_predict).performClick();
        ShadowActivity.IntentForResult[] result = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (result[0] = shadowOf(page).getNextStartedActivityForResult()) != null);
        assertNotNull(result[0]);

        assertEquals(BabyPredictCompletedActivity.class.getName(), result[0].intent.getComponent().getClassName());
        assertEquals(1031, result[0].requestCode);
        BabyPredictInfo info = new Gson().fromJson(result[0].intent.getStringExtra(""), BabyPredictInfo.class);
        assertEquals(mother, info.getMotherFilePath());
        assertEquals("girl-face", info.getGirlTemplateFaceId());
        assertTrue(info.isSelectGirl());
        assertArrayEquals(CONVERTED_PICTURE, Files.readAllBytes(new File(info.getCompletedFilePath()).toPath()));
        assertTrue(requests.get(1).startsWith("/ FuseFace ") && requests.get(1).contains("\"TemplateFaceID\":\"girl-face\""));
        assertTrue(requests.get(2).contains("upload/image"));
        assertTrue(requests.get(3).startsWith("/get_tc_api_response ") && requests.get(3).contains("\"Url\":\"https://images.example/fused.jpg\""));
    }

    @Test
    public void aBoyIsMadeFromTheFathersPhotoWithTheBoysTemplate() throws Exception {
        serveTemplatesAndMaking();
        setMember(true);
        BabyPredictEditActivity page = openFromDetailPage();
        waitUntil(() -> hasTemplates(page));
        assertTrue(hasTemplates(page));
        pick(page, R.id.fl_father, 1);
        pick(page, R.id.fl_mother, 2);
        routeTheCloudHere();
        runFor(Duration.ofSeconds(1));
        page.findViewById(R.id.fl_boy).performClick();
        runFor(Duration.ofSeconds(1));

        page.findViewById(R.id.iv_start_predict).performClick();
        ShadowActivity.IntentForResult[] result = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (result[0] = shadowOf(page).getNextStartedActivityForResult()) != null);
        assertNotNull(result[0]);

        BabyPredictInfo info = new Gson().fromJson(result[0].intent.getStringExtra(""), BabyPredictInfo.class);
        assertFalse(info.isSelectGirl());
        assertTrue(requests.get(1).contains("\"ModelId\":\"boy-model\""));
        assertTrue(requests.get(1).contains("\"Image\":\"" + Base64.encodeToString(new byte[] {9, 8, 7}, Base64.NO_WRAP) + "\""));
    }

    @Test
    public void anUnlockedMakingWithoutAServerShowsTheFailure() throws Exception {
        BabyPredictEditActivity page = openFromDetailPage();
        pick(page, R.id.fl_mother, 2);
        runFor(Duration.ofSeconds(1));
        page.findViewById(R.id.iv_start_predict).performClick();
        ShadowActivity.IntentForResult unlock = shadowOf(page).getNextStartedActivityForResult();

        shadowOf(page).receiveResult(unlock.intent, Activity.RESULT_OK, new Intent().putExtra("", true));
        String failed = page.getString(R.string.baby_predict_failed);
        waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivityForResult());
    }
}

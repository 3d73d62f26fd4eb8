package com.quaronia.finevideo.module.aieffect;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.net.NetConfig;
import com.quaronia.business.net.sign.VolcSignHelper;
import com.quaronia.finevideo.module.aieffect.cartoon.AIEffectCartoonEditActivity;
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity;
import com.quaronia.finevideo.module.aieffect.gender.AIEffectSwapGenderEditActivity;
import com.quaronia.finevideo.module.aieffect.hairstyle.page.AIEffectHairStyleEditActivity;
import com.quaronia.finevideo.module.aieffect.hairstyle.page.AIEffectHairStyleGuideActivity;
import com.quaronia.finevideo.module.main.play_ways.PlayWaysFragment;
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon;
import com.quaronia.finevideo.module.main.template.TemplateListFragment;
import com.quaronia.finevideo.module.making.VipOrAdUnLockPageActivity;
import com.quaronia.finevideo.mvp.model.bean.LocalFile;
import com.quaronia.finevideo.ui.activity.AIEffectPreviewActivity;
import com.quaronia.finevideo.ui.activity.AIEffectPreviewDetailActivity;
import com.quaronia.finevideo.ui.activity.MainActivity;
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity;
import com.brimelor.base.tc.SignRequestInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.LocalApiServer;
import unnamed.TestGallery;
import unnamed.AdSdkInitializer;
import org.junit.Before;

/** The AI photo effects from their entry pages: a photo picked, the effect asked for, shown and saved. */
@RunWith(RobolectricTestRunner.class)
public class AIEffectEditActivityTest {

    /** The ad layer is started, as the app's start does once its privacy policy is agreed. */
    @Before
    public void startTheAdLayer() {
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
    }

    private static final String RESULT = Base64.encodeToString(png(), Base64.NO_WRAP);

    private LocalApiServer server;
    private OkHttpClient originalClient;
    /** The last request of each kind ("list", "keys", "volc", "tc"): its body, and the Volc one's headers. */
    private final Map<String, String> requests = new ConcurrentHashMap<>();

    @After
    public void stopServer() {
        if (server != null) {
            NetConfig.INSTANCE.setOkHttpClient(originalClient);
            server.stop();
        }
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The app's server and both clouds: the effect list, the cloud credentials and the effect's answer. */
    private void serve(String list, String volcAnswer, String tcAnswer) throws IOException {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String body = LocalApiServer.body(exchange);
            String query = exchange.getRequestURI().getQuery();
            if (exchange.getRequestURI().getPath().contains("volc_visual")) {
                requests.put("keys", body);
                LocalApiServer.answer(exchange, "{\"accessKeyId\":\"AK\",\"secretAccessKey\":\"SK\",\"sessionToken\":\"T\"}");
            } else if (query != null && query.contains("Action=CVProcess")) {
                requests.put("volc", body);
                for (String name : new String[]{"Authorization", "X-Date", "Host", "Content-Type", "X-Security-Token"}) {
                    requests.put(name, exchange.getRequestHeaders().getFirst(name));
                }
                LocalApiServer.answer(exchange, volcAnswer);
            } else if (exchange.getRequestHeaders().containsKey("X-TC-Version")) {
                requests.put("tc", body);
                LocalApiServer.answer(exchange, tcAnswer);
            } else if (body.contains("actionType")) {
                requests.put("list", body);
                LocalApiServer.answer(exchange, list);
            } else {
                LocalApiServer.answer(exchange, null);
            }
        });
        originalClient = server.routeNetHere();
    }

    /** Answers the picker the edit page opened at once with a photo from the gallery. */
    private static String pickPhoto(Activity page) throws IOException {
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(SelectMaterialActivity.class.getName(), picker.intent.getComponent().getClassName());
        File photo = Files.createTempFile("face", ".png").toFile();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(png());
        }
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("", new LocalFile(photo.getAbsolutePath(), 0L, 0L, 0)));
        return Base64.encodeToString(png(), Base64.NO_WRAP);
    }

    private static void tapStyle(AIEffectCommonEditActivity<?, ?> page, int position) {
        RecyclerView list = page.getClassifyRecyclerView();
        list.measure(1080, 200);
        list.layout(0, 0, 1080, 200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The cartoon effect's edit page, opened from the play-ways tab through the effect's preview page. */
    private static AIEffectCartoonEditActivity openCartoonFromThePlayWaysPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !main.getTabs().isEmpty());
        main.getBinding().llTabs.getChildAt(1).performClick();
        PlayWaysFragment playWays = (PlayWaysFragment) main.getSupportFragmentManager().findFragmentByTag("4");
        playWays.onOptionClick(new FaceIcon(1, "", "", "", "c1", 2, "Cartoon", "", "", 0, 0, null));
        Intent previewIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(AIEffectPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        AIEffectPreviewActivity preview = Robolectric.buildActivity(AIEffectPreviewActivity.class, previewIntent).setup().get();
        preview.findViewById(com.quaronia.finevideo.R.id.tv_start_btn).performClick();
        Intent editIntent = shadowOf(preview).getNextStartedActivity();
        return Robolectric.buildActivity(AIEffectCartoonEditActivity.class, editIntent).setup().get();
    }

    private static final String CARTOON_LIST = "{\"code\":0,\"message\":\"\",\"data\":["
            + "{\"id\":\"s1\",\"name\":\"Anime\",\"actionType\":1,\"lockType\":0,\"classifyUrl\":\"anime\"},"
            + "{\"id\":\"s2\",\"name\":\"Sketch\",\"actionType\":1,\"lockType\":1,\"classifyUrl\":\"sketch\"}]}";

    @Test
    public void aCartoonFromThePlayWaysPageIsSignedShownAndSavedToTheGallery() throws Exception {
        serve(CARTOON_LIST, "{\"code\":10000,\"message\":\"Success\",\"data\":{\"binary_data_base64\":[\"" + RESULT + "\"]}}", null);
        TestGallery.install();
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        for (android.net.Uri images : new android.net.Uri[]{MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.INTERNAL_CONTENT_URI}) {
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(ContentUris.withAppendedId(images, 1), picture);
        }
        AIEffectCartoonEditActivity page = openCartoonFromThePlayWaysPage();

        String photo = pickPhoto(page);
        idleUntil(() -> page.getClassifyRecyclerView().getAdapter().getItemCount() == 3);
        // The list was asked for the effect's action type.
        assertTrue(requests.get("list").contains("\"actionType\":1"));
        tapStyle(page, 1);
        idleUntil(() -> page.getViewModel().getResultPath("anime").equals(RESULT));
        // stored on the IO thread before the result is posted and the loading ends (Save is ignored until then)
        idleUntil(() -> RESULT.equals(page.getViewModel().getResultPathLiveData().getValue())
                && page.getProgressContainer().getVisibility() == View.GONE);

        // The photo went to the cloud, signed over the headers sent with the server's temporary key.
        assertTrue(requests.get("volc").contains(photo.replace("=", "\\u003d")));
        assertEquals("T", requests.get("X-Security-Token"));
        SimpleDateFormat format = new SimpleDateFormat(VolcSignHelper.X_DATE_PATTERN, Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        SignRequestInfo info = new SignRequestInfo(
                new ArrayList<>(java.util.Arrays.asList(new Pair<>("Action", "CVProcess"), new Pair<>("Version", "2022-08-31"))),
                new ArrayList<>(java.util.Arrays.asList(new Pair<>("Content-Type", requests.get("Content-Type")),
                        new Pair<>("Host", requests.get("Host")), new Pair<>("X-Date", requests.get("X-Date")))),
                requests.get("volc"));
        assertEquals(VolcSignHelper.INSTANCE.buildAuthorization(format.parse(requests.get("X-Date")), "AK", "SK", info),
                requests.get("Authorization"));
        assertEquals(RESULT, page.getViewModel().getResultPathLiveData().getValue());
        assertEquals(View.GONE, page.getProgressContainer().getVisibility());

        page.getConfirmButton().performClick();
        idleUntil(() -> TestGallery.saved == 1);
        idleUntil(() -> picture.size() > 0);
        idleUntil(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLockedStyleIsMadeForANonMemberOnlyOnceUnlocked() throws Exception {
        serve(CARTOON_LIST, "{\"code\":10000,\"message\":\"Success\",\"data\":{\"binary_data_base64\":[\"" + RESULT + "\"]}}", null);
        AIEffectCartoonEditActivity page = openCartoonFromThePlayWaysPage();
        pickPhoto(page);
        idleUntil(() -> page.getClassifyRecyclerView().getAdapter().getItemCount() == 3);

        tapStyle(page, 2);
        idleUntil(() -> VipOrAdUnLockPageActivity.class.getName().equals(
                shadowOf(page).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        ShadowActivity.IntentForResult unlock = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1041, unlock.requestCode);
        assertFalse(requests.containsKey("volc"));

        shadowOf(page).receiveResult(unlock.intent, Activity.RESULT_OK, new Intent());
        idleUntil(() -> RESULT.equals(page.getViewModel().getResultPath("sketch")));
    }

    @Test
    public void aRefusedPhotoShowsTheCloudsReasonAndKeepsThePhoto() throws Exception {
        serve(CARTOON_LIST, "{\"code\":50411,\"message\":\"no face in the photo\"}", null);
        AIEffectCartoonEditActivity page = openCartoonFromThePlayWaysPage();
        String photo = pickPhoto(page);
        idleUntil(() -> page.getClassifyRecyclerView().getAdapter().getItemCount() == 3);

        tapStyle(page, 1);
        idleUntil(() -> "no face in the photo".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> photo.equals(page.getViewModel().getResultPathLiveData().getValue()));
        assertEquals("", page.getViewModel().getResultPath("anime"));
        assertFalse(page.isFinishing());
    }

    /** The gender swap's edit page, opened from an effect list's item through the category's preview page. */
    private AIEffectSwapGenderEditActivity openGenderFromTheEffectList() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        TemplateListFragment fragment = TemplateListFragment.Companion.newInstance(6, "");
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        RecyclerView grid = fragment.getBinding().rvList;
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent previewIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AIEffectPreviewDetailActivity.class.getName(), previewIntent.getComponent().getClassName());
        AIEffectPreviewDetailActivity preview = Robolectric.buildActivity(AIEffectPreviewDetailActivity.class, previewIntent).setup().get();
        preview.findViewById(com.quaronia.finevideo.R.id.tv_start_btn).performClick();
        return Robolectric.buildActivity(AIEffectSwapGenderEditActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
    }

    private static final String GENDER_LIST = "{\"code\":0,\"message\":\"\",\"data\":["
            + "{\"id\":\"g1\",\"name\":\"Male\",\"actionType\":6,\"lockType\":0,\"classifyUrl\":\"male\"},"
            + "{\"id\":\"g2\",\"name\":\"Female\",\"actionType\":6,\"lockType\":0,\"classifyUrl\":\"female\"}]}";

    @Test
    public void aGenderSwapFromTheEffectListIsShown() throws Exception {
        serve(GENDER_LIST, null, "{\"Response\":{\"ResultImage\":\"" + RESULT + "\"}}");
        AIEffectSwapGenderEditActivity page = openGenderFromTheEffectList();
        String photo = pickPhoto(page);
        // The styles came with the page: no second list request.
        assertEquals(3, page.getClassifyRecyclerView().getAdapter().getItemCount());

        tapStyle(page, 2);
        idleUntil(() -> RESULT.equals(page.getViewModel().getResultPath("female")));
        assertTrue(requests.get("tc").contains(photo.replace("=", "\\u003d")));
    }

    @Test
    public void aPhotoWithoutAFaceIsRefusedWithTheFaceCloudsReason() throws Exception {
        serve(GENDER_LIST, null, "{\"Response\":{\"Error\":{\"Code\":\"FailedOperation.DetectNoFace\",\"Message\":\"no face\"}}}");
        AIEffectSwapGenderEditActivity page = openGenderFromTheEffectList();
        String photo = pickPhoto(page);

        tapStyle(page, 1);
        idleUntil(() -> "无法检测到人脸，试试其他照片吧~".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> photo.equals(page.getViewModel().getResultPathLiveData().getValue()));
        idleUntil(() -> page.getProgressContainer().getVisibility() == View.GONE);   // the loading ends after the refusal
    }

    @Test
    public void theHairStyleGuideFromThePlayWaysPageShowsItsGalleryAndStartsTheEditPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !main.getTabs().isEmpty());
        main.getBinding().llTabs.getChildAt(1).performClick();
        PlayWaysFragment playWays = (PlayWaysFragment) main.getSupportFragmentManager().findFragmentByTag("4");
        playWays.onOptionClick(new FaceIcon(7, "", "", "", "h1", 0, "Hair", "", "", 0, 0, null));
        Intent guideIntent = shadowOf(main).getNextStartedActivity();
        AIEffectHairStyleGuideActivity guide = Robolectric.buildActivity(AIEffectHairStyleGuideActivity.class, guideIntent).setup().get();

        RecyclerView gallery = guide.findViewById(com.quaronia.finevideo.R.id.rv_gallery);
        gallery.measure(1080, 800);
        gallery.layout(0, 0, 1080, 800);
        assertTrue(gallery.getChildCount() > 0);
        guide.findViewById(com.quaronia.finevideo.R.id.tv_start_btn).performClick();
        assertEquals(AIEffectHairStyleEditActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}

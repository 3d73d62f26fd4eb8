package com.dalritro.pipi.wallpaper.functions.hair_change.exec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.brimelor.base.my_enum.GenderEnum;
import com.brimelor.wallpaper.base.bean.PageTag;
import com.brimelor.wallpaper.base.expand.ViewExtKtKt;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper;
import com.dalritro.pipi.wallpaper.functions.hair_change.HairChangeDetailAct;
import com.dalritro.pipi.wallpaper.functions.hair_change.HairChangeDetectResultDialog;
import com.dalritro.pipi.wallpaper.functions.hair_change.dialog.HairChangeMakingLoading;
import com.dalritro.pipi.wallpaper.functions.hair_change.dialog.HairChangeMakingRetainDialog;
import com.dalritro.pipi.wallpaper.vip.dialog.GrantVipDialog;
import com.dalritro.pipi.wallpaper.functions.hair_change.dialog.manual.HairChangeManualDialog;
import com.drake.net.NetConfig;
import com.drake.net.convert.NetConverter;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppState;
import unnamed.FeatureSwitch;
import unnamed.LocalApiServer;

/**
 * The hair-change making page as the detected photo's Generate opens it for a member: it makes the
 * selected level through the server (a local one here), shows the result and saves it; without a
 * server the making fails and the page stays on its making view.
 */
@RunWith(RobolectricTestRunner.class)
public class HairChangeExecVBActTest {

    private LocalApiServer server;
    private final CountDownLatch answerHeld = new CountDownLatch(1);

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        SpecialEffectsModuleHelper.INSTANCE.setGender(GenderEnum.BOY);
        NetConfig.INSTANCE.initialize("", null, builder -> kotlin.Unit.INSTANCE);
        NetConfig.INSTANCE.setConverter(NetConverter.DEFAULT);
        AppState.isVip = true;
    }

    @After
    public void tearDown() {
        AppState.isVip = false;
        FeatureSwitch.Companion.getInstance().setEnabled(false);
        answerHeld.countDown();
        NetConfig.INSTANCE.setHost("");
        SPUtils.getInstance().clear();
        if (server != null) server.stop();
    }

    private static <T> T popupOf(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        return null;
    }

    /** The intent that Generate of the detected photo's popup starts, for a member. */
    private Intent callersIntent(LocalMedia media) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HairChangeDetailAct.Launcher.start(home, new PageTag("home"));
        HairChangeDetailAct detail = Robolectric.buildActivity(HairChangeDetailAct.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        HairChangeDetectResultDialog dialog = new HairChangeDetectResultDialog(detail, GenderEnum.GIRL, media, detail.getPageTag());
        assertThrows(IndexOutOfBoundsException.class, dialog::show);   // see HairChangeDetectResultDialogTest
        dialog.getPopupImplView().findViewById(R.id.tvGenerate).performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    private LocalMedia photo() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setCacheFileName(file.getPath());
        media.setFaceShape(2);
        return media;
    }

    private static void waitFor(BooleanSupplier until) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!until.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);   // requests run off the main thread, their answers are posted back
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The server answers each making with a result (under the response's data key, hidden: ""). */
    private void serve(String answer) throws Exception {
        server = LocalApiServer.start(exchange -> LocalApiServer.answer(exchange, answer));
        NetConfig.INSTANCE.setHost(server.url("/"));
    }

    /** Make, as a tap that the shared click throttle lets through. */
    private static void make(HairChangeExecVBAct page) {
        ViewExtKtKt.setLastClickTime(0);
        page.findViewById(R.id.iv_make).performClick();
    }

    private HairChangeExecVBAct start(Intent intent) {
        return Robolectric.buildActivity(HairChangeExecVBAct.class, intent).setup().get();
    }

    @Test
    public void startsForAMemberOnItsMakingViewAtLevelOne() throws Exception {
        HairChangeExecVBAct page = start(callersIntent(photo()));

        // the photo and gender share the key "" (hidden): the gender, put last, is what arrives
        assertEquals(GenderEnum.GIRL, page.getViewModel().getGender());
        assertNull(page.getViewModel().getSelectedMedia());
        assertEquals(1, page.getViewModel().getNormalHolder().getSelectType());
        assertEquals(View.VISIBLE, page.findViewById(R.id.make_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.result_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.btn_save).getVisibility());
    }

    private HairChangeExecVBAct startWithThePhoto() throws Exception {
        Intent intent = callersIntent(photo());
        LocalMedia media = photo();
        intent.putExtra("", media);   // the photo back under its (hidden) key
        HairChangeExecVBAct page = start(intent);
        assertNotNull(page.getViewModel().getSelectedMedia());
        return page;
    }

    @Test
    public void makesTheLevelThroughTheServerAndShowsTheResult() throws Exception {
        serve("{\"materialId\":\"m7\",\"resultUrl\":\"http://localhost/r.jpg\",\"name\":\"Crop\"}");
        HairChangeExecVBAct page = startWithThePhoto();

        make(page);
        assertNotNull(popupOf(page, HairChangeMakingLoading.class));
        waitFor(() -> page.getViewModel().getNormalHolder().hasLevel(1));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("http://localhost/r.jpg", page.getViewModel().getNormalHolder().getSourceUrl());
        assertEquals("Crop", page.getViewModel().getNormalHolder().getResult(1).getName());
        assertEquals(View.VISIBLE, page.findViewById(R.id.result_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_save).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.make_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.guide_level1_normal).getVisibility());
        assertNull(popupOf(page, HairChangeMakingLoading.class));
    }

    @Test
    public void aFailedMakingLeavesTheMakingView() throws Exception {
        HairChangeExecVBAct page = startWithThePhoto();   // no server here

        make(page);
        waitFor(() -> Boolean.FALSE.equals(page.getViewModel().getLoadingLiveData().getValue()));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(page.getViewModel().getNormalHolder().hasLevel(1));
        assertNull(popupOf(page, HairChangeMakingLoading.class));
        assertEquals(View.VISIBLE, page.findViewById(R.id.make_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.result_layout).getVisibility());
    }

    @Test
    public void savingDownloadsTheResultForTheGallery() throws Exception {
        String[] resultUrl = new String[1];
        server = LocalApiServer.start(exchange -> LocalApiServer.answer(exchange,
                exchange.getRequestURI().getPath().equals("/r.jpg") ? "image"
                        : "{\"materialId\":\"m7\",\"resultUrl\":\"" + resultUrl[0] + "\"}"));
        resultUrl[0] = server.url("/r.jpg");
        NetConfig.INSTANCE.setHost(server.url("/"));
        HairChangeExecVBAct page = startWithThePhoto();
        make(page);
        waitFor(() -> page.getViewModel().getNormalHolder().hasLevel(1));

        page.findViewById(R.id.btn_save).performClick();
        waitFor(() -> page.getViewModel().getSaveResultLiveData().getValue() != null);

        // the download works; the gallery's MediaStore columns are hidden strings, so the insert is refused
        HairChangeSaveResult result = page.getViewModel().getSaveResultLiveData().getValue();
        assertTrue(result instanceof HairChangeSaveResult.Failure);
        assertTrue(((HairChangeSaveResult.Failure) result).getFailMsg().contains(resultUrl[0]));
    }

    @Test
    public void backFromAResultOffersTheManualChoiceWhoseCloseLeaves() throws Exception {
        serve("{\"materialId\":\"m7\",\"resultUrl\":\"http://localhost/r.jpg\"}");
        HairChangeExecVBAct page = startWithThePhoto();
        make(page);
        waitFor(() -> page.getViewModel().getNormalHolder().hasLevel(1));
        shadowOf(Looper.getMainLooper()).idle();

        page.onBackPressed();
        HairChangeManualDialog manual = popupOf(page, HairChangeManualDialog.class);
        assertNotNull(manual);
        assertFalse(page.isFinishing());

        manual.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(popupOf(page, HairChangeManualDialog.class));
        assertTrue(page.isFinishing());
    }

    @Test
    public void leavingTheMakingThroughItsRetainDialogDropsIt() throws Exception {
        server = LocalApiServer.start(exchange -> {
            try {
                answerHeld.await(10, TimeUnit.SECONDS);   // the making takes its time
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            LocalApiServer.answer(exchange, "{\"materialId\":\"m7\",\"resultUrl\":\"http://localhost/r.jpg\"}");
        });
        NetConfig.INSTANCE.setHost(server.url("/"));
        HairChangeExecVBAct page = startWithThePhoto();
        make(page);
        HairChangeMakingLoading loading = popupOf(page, HairChangeMakingLoading.class);

        loading.findViewById(R.id.ivClose).performClick();
        HairChangeMakingRetainDialog retain = popupOf(page, HairChangeMakingRetainDialog.class);
        retain.findViewById(R.id.tvExit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answerHeld.countDown();
        for (int i = 0; i < 100; i++) {   // a while (about 2 s) in which a result would have come
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertNull(popupOf(page, HairChangeMakingLoading.class));
        assertNull(popupOf(page, HairChangeMakingRetainDialog.class));
        assertFalse(page.getViewModel().getNormalHolder().hasLevel(1));
        assertEquals(View.GONE, page.findViewById(R.id.result_layout).getVisibility());
    }

    /** The test group: haircuts listed by the server; the one chosen is made, for members only. */
    private HairChangeExecVBAct startInTheTestGroup() throws Exception {
        FeatureSwitch.Companion.getInstance().setEnabled(true);
        server = LocalApiServer.start(exchange -> LocalApiServer.answer(exchange,
                exchange.getRequestURI().getPath().equals("/")
                        ? "{\"materialId\":\"cut2\",\"resultUrl\":\"http://localhost/r2.jpg\"}"
                        : "[{\"materialId\":\"cut1\",\"name\":\"Bob\"},{\"materialId\":\"cut2\",\"name\":\"Crop\"}]"));
        NetConfig.INSTANCE.setHost(server.url("/"));
        HairChangeExecVBAct page = startWithThePhoto();
        waitFor(() -> page.getViewModel().getTestGroupHolder().getSelectedMaterial() != null);
        assertEquals("cut1", page.getViewModel().getTestGroupHolder().getSelectedMaterial().getMaterialId());
        make(page);   // the first tap opens the haircut list
        assertEquals(View.VISIBLE, page.findViewById(R.id.haircut_list).getVisibility());
        page.getViewModel().getTestGroupHolder().selectMaterial(
                page.getViewModel().getTestGroupHolder().getMaterialsByType(1).get(1), true);
        return page;
    }

    @Test
    public void inTheTestGroupANonMemberIsOfferedVipBeforeTheHaircutIsMade() throws Exception {
        HairChangeExecVBAct page = startInTheTestGroup();
        AppState.isVip = false;

        make(page);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(popupOf(page, GrantVipDialog.class));
        assertNull(popupOf(page, HairChangeMakingLoading.class));
    }

    @Test
    public void inTheTestGroupAMemberGetsTheChosenHaircutMade() throws Exception {
        HairChangeExecVBAct page = startInTheTestGroup();

        make(page);
        waitFor(() -> page.getViewModel().getTestGroupHolder().getSelectedResult() != null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("http://localhost/r2.jpg", page.getViewModel().getTestGroupHolder().getResultUrl(1, "cut2"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.result_layout).getVisibility());
    }
}

package com.dalritro.pipi.wallpaper.functions.last_name_avatar.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.bean.LastNameAvatarInfo;
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.bean.LastNameAvatarMaterial;
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.view.LastNameAvatarView;
import com.dalritro.pipi.wallpaper.vip.dialog.GrantVipDialog;
import com.drake.net.NetConfig;
import com.drake.net.convert.NetConverter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppState;
import unnamed.LocalApiServer;
import unnamed.TestGallery;

/**
 * The last-name avatar editor as a tapped list item opens it: it downloads the item's font (a
 * failed download is told and the default font stays), draws the typed last name, and saves the
 * drawn avatar to the gallery; a VIP item is saved only for a member.
 * Robolectric's paint measures a text by its length at every size, so the view's fitting loop
 * ends only in a text box narrower than the text: the items' boxes are 2 px wide.
 */
@RunWith(RobolectricTestRunner.class)
public class LastNameAvatarEditActivityTest {

    private LocalApiServer server;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        NetConfig.INSTANCE.initialize("", null, builder -> kotlin.Unit.INSTANCE);
        NetConfig.INSTANCE.setConverter(NetConverter.DEFAULT);
    }

    @After
    public void tearDown() {
        AppState.isVip = false;
        SPUtils.getInstance().clear();
        if (server != null) server.stop();
    }

    /** The font server on this machine: /font.ttf answers a few bytes, anything else 404. */
    private String serveFont() throws Exception {
        server = LocalApiServer.start(exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/font.ttf");
            byte[] body = found ? new byte[]{0, 1, 0, 0} : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        return server.url("/font.ttf");
    }

    private static LastNameAvatarMaterial item(String fontUrl, int vipStatus) {
        LastNameAvatarMaterial material = new LastNameAvatarMaterial();
        material.setName("surname");
        material.setResourceUrl(fontUrl);
        material.setVipStatus(vipStatus);
        material.setInfo(new LastNameAvatarInfo("", 0xFFFFFFFF, "Wang", "", 40, 40, 2, 2));
        return material;
    }

    /** Opens the editor with the intent the list's tap gives and waits for the font's outcome. */
    private LastNameAvatarEditActivity open(LastNameAvatarMaterial material, BooleanSupplier until) throws InterruptedException {
        Activity caller = Robolectric.setupActivity(Activity.class);
        LastNameAvatarEditActivity.Companion.start(caller, material);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        LastNameAvatarEditActivity editor = Robolectric.buildActivity(LastNameAvatarEditActivity.class, intent).setup().get();
        for (int i = 0; i < 250 && !until.getAsBoolean(); i++) {
            Thread.sleep(20);   // the download runs off the main thread, its answer is posted back
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return editor;
    }

    private static File fontFile(String name) {
        return new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "fonts"), name);
    }

    private static String failedFont() {
        return RuntimeEnvironment.getApplication().getString(R.string.p3_last_name_font_failed);
    }

    @Test
    public void theEditorStartsWithTheTappedItemAndDownloadsItsFont() throws Exception {
        String url = serveFont();
        LastNameAvatarEditActivity editor = open(item(url, 0), () -> fontFile("font.ttf").length() == 4);   // the file stands before its bytes

        assertEquals("surname", editor.getViewModel().getMaterial().getName());
        assertEquals("Wang", ((EditText) editor.findViewById(R.id.et_last_name)).getText().toString());
        assertEquals(4, fontFile("font.ttf").length());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aFailedFontDownloadIsToldAndTheDefaultFontStays() throws Exception {
        String missing = serveFont().replace("/font.ttf", "/gone.ttf");
        open(item(missing, 0), () -> ShadowToast.getLatestToast() != null);

        assertEquals(failedFont(), ShadowToast.getTextOfLatestToast());
        assertFalse(fontFile("gone.ttf").exists());
    }

    @Test
    public void aFontDownloadCutShortByClosingTheEditorEndsWithNoFont() throws Exception {
        server = LocalApiServer.start(exchange -> {
            try {
                Thread.sleep(3000);   // the font is still coming when the editor closes
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            LocalApiServer.answer(exchange, null);
        });
        ViewModelStore store = new ViewModelStore();
        LastNameAvatarEditVM viewModel = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory()).get(LastNameAvatarEditVM.class);
        viewModel.initFontStorage(RuntimeEnvironment.getApplication());
        viewModel.setMaterial(item(server.url("/slow.ttf"), 0));
        Object[] font = {"waiting"};
        viewModel.fetchCustomFont(new Continuation<File>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                font[0] = result;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        store.clear();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(font[0]);
    }

    @Test
    public void aFontDownloadedBeforeIsTakenFromTheCacheWithoutAServer() throws Exception {
        File cached = fontFile("kept.ttf");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[]{0, 1, 0, 0});
        }
        open(item("http://localhost:1/kept.ttf", 0), () -> ShadowToast.getLatestToast() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void theTypedLastNameIsDrawnOnTheAvatar() throws Exception {
        LastNameAvatarEditActivity editor = open(item("", 0), () -> ShadowToast.getLatestToast() != null);

        ((EditText) editor.findViewById(R.id.et_last_name)).setText("Li");
        LastNameAvatarView avatar = editor.findViewById(R.id.avatar_view);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        avatar.draw(canvas);

        ShadowCanvas drawn = Shadow.extract(canvas);
        assertTrue(drawn.getTextHistoryCount() > 0);
        assertEquals("Li", drawn.getDrawnTextEvent(drawn.getTextHistoryCount() - 1).text);
    }

    private ByteArrayOutputStream gallery() {
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        TestGallery.install();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.INTERNAL_CONTENT_URI, 1), saved);
        return saved;
    }

    @Test
    public void saveInsertsTheDrawnAvatarIntoTheGallery() throws Exception {
        ByteArrayOutputStream saved = gallery();
        LastNameAvatarEditActivity editor = open(item("", 0), () -> ShadowToast.getLatestToast() != null);

        editor.findViewById(R.id.btn_save).performClick();

        assertEquals(1, TestGallery.saved);
        assertTrue(saved.size() > 0);
        assertEquals(editor.getString(R.string.p3_last_name_avatar_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSaveThatCannotBeWrittenIsToldAsFailed() throws Exception {
        TestGallery.install();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.INTERNAL_CONTENT_URI, 1), new OutputStream() {
                    @Override
                    public void write(int b) throws IOException {
                        throw new IOException("No space left on device");
                    }
                });
        LastNameAvatarEditActivity editor = open(item("", 0), () -> ShadowToast.getLatestToast() != null);

        editor.findViewById(R.id.btn_save).performClick();

        assertEquals(editor.getString(R.string.p3_last_name_avatar_save_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVipItemOffersMembershipInsteadOfSavingForANonMember() throws Exception {
        gallery();
        LastNameAvatarEditActivity editor = open(item("", 1), () -> ShadowToast.getLatestToast() != null);

        editor.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, TestGallery.saved);
        assertTrue(popupOf(editor, GrantVipDialog.class).isShow());
    }

    @Test
    public void aMemberSavesAVipItem() throws Exception {
        gallery();
        AppState.isVip = true;
        LastNameAvatarEditActivity editor = open(item("", 1), () -> ShadowToast.getLatestToast() != null);

        editor.findViewById(R.id.btn_save).performClick();

        assertEquals(1, TestGallery.saved);
    }

    private static <T> T popupOf(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        return null;
    }
}

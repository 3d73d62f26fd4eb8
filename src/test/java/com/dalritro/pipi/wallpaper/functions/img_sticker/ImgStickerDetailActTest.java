package com.dalritro.pipi.wallpaper.functions.img_sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.brimelor.base.view.stickerview.ImageMattingView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;
import com.drake.net.NetConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocalApiServer;
import unnamed.TestGallery;

@RunWith(RobolectricTestRunner.class)
public class ImgStickerDetailActTest {

    /** The key the page and its start carry the sticker JSON under (a hidden string, kept as the code has it). */
    private static final String STICKER_KEY = "R1BUUFFMVFZ9WVJrQVtbWldG";

    private LocalApiServer server;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        NetConfig.INSTANCE.initialize("", null, builder -> Unit.INSTANCE);
    }

    /** The page as the list's banner opens it (its companion start, no sticker chosen). */
    private ImgStickerDetailAct startPage() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ImgStickerDetailAct.Companion.start(host, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ImgStickerDetailAct.class, intent).setup().get();
    }

    private static String png(String name, int color) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The shell's server: the category request (its one field empty) gets two groups, a page request one sticker. */
    private void serveStickers() throws IOException {
        String categories = "{\"\":[{\"categoryCode\":\"c1\",\"categoryName\":\"Cute\"},{\"categoryCode\":\"c2\",\"categoryName\":\"Pets\"}]}";
        String stickers = "{\"\":[{\"materialId\":\"m1\",\"thumbUrl\":\"\",\"layoutInfos\":["
                + "{\"index\":1,\"type\":1,\"url\":\"" + png("bg.png", 0xFF00FF00) + "\"},"
                + "{\"index\":0,\"type\":2,\"url\":\"" + png("sticker.png", 0xFFFF0000) + "\"}]}]}";
        server = LocalApiServer.start(exchange -> {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            LocalApiServer.answer(exchange, body.contains("\"\":\"\"") ? categories : stickers);
        });
        NetConfig.INSTANCE.initialize(server.url("/"), null, builder -> Unit.INSTANCE);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsAndShowsNoGroupsWhenTheRequestFails() throws Exception {
        ImgStickerDetailAct page = startPage();
        waitFor(() -> false);
        assertEquals(0, ((MinAbleTabLayout) page.findViewById(R.id.tbCategory)).getTabCount());
        assertTrue(((ImageMattingView) page.findViewById(R.id.imgMattingView)).getElements().isEmpty());
    }

    @Test
    public void listsTheServedGroupsAndTheirStickers() throws Exception {
        serveStickers();
        ImgStickerDetailAct page = startPage();
        MinAbleTabLayout tabs = page.findViewById(R.id.tbCategory);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Cute", ((android.widget.TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tvTabItem)).getText().toString());
        ViewGroup pager = page.findViewById(R.id.vpImage);
        waitFor(() -> stickerCount(pager) == 1);
        assertEquals(1, stickerCount(pager));
    }

    private static int stickerCount(ViewGroup pager) {
        androidx.recyclerview.widget.RecyclerView list = findList(pager);
        return list == null || list.getAdapter() == null ? -1 : ((ImgStickerImageAdapter) list.getAdapter()).getData().size();
    }

    private static androidx.recyclerview.widget.RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == R.id.rvImage) return (androidx.recyclerview.widget.RecyclerView) group.getChildAt(i);
            if (group.getChildAt(i) instanceof ViewGroup) {
                androidx.recyclerview.widget.RecyclerView found = findList((ViewGroup) group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theFirstStickerIsAddedOnThePhoto() throws Exception {
        serveStickers();
        ImgStickerDetailAct page = startPage();
        ImageMattingView canvas = page.findViewById(R.id.imgMattingView);
        FrameLayout background = page.findViewById(R.id.flBackground);
        waitFor(() -> canvas.getElements().size() == 1);
        assertEquals(1, canvas.getElements().size());
        assertNotNull(canvas.getElements().get(0).getBitmap());
        assertEquals(1, background.getChildCount());
    }

    @Test
    public void saveWritesThePhotoToTheGallery() throws Exception {
        serveStickers();
        TestGallery.install();
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), picture);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.INTERNAL_CONTENT_URI, 1), picture);
        ImgStickerDetailAct page = startPage();
        ImageMattingView canvas = page.findViewById(R.id.imgMattingView);
        waitFor(() -> canvas.getElements().size() == 1);
        assertEquals(1, canvas.getElements().size());
        page.findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, TestGallery.saved);
        assertTrue(picture.size() > 0);
        assertEquals(null, canvas.getSelectedElement());
    }

    /** A sticker handed to the page (its JSON under the key the page reads) is asked for by its material id. */
    @Test
    public void aHandedStickerIsAskedForByItsMaterial() throws Exception {
        java.util.List<String> bodies = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
        server = LocalApiServer.start(exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                bodies.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            LocalApiServer.answer(exchange, "{\"\":[{\"categoryCode\":\"c1\",\"categoryName\":\"Cute\"}]}");
        });
        NetConfig.INSTANCE.initialize(server.url("/"), null, builder -> Unit.INSTANCE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImgStickerDetailAct.class)
                .putExtra(STICKER_KEY, "{\"materialId\":\"m9\"}");
        ImgStickerDetailAct page = Robolectric.buildActivity(ImgStickerDetailAct.class, intent).setup().get();
        waitFor(() -> bodies.size() >= 2);
        assertTrue(bodies.toString(), bodies.get(1).contains("\"m9\""));
    }

    /** A handed sticker that is no JSON is dropped: the page opens and asks for no material. */
    @Test
    public void aMalformedHandedStickerIsDropped() throws Exception {
        java.util.List<String> bodies = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
        server = LocalApiServer.start(exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                bodies.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            LocalApiServer.answer(exchange, "{\"\":[{\"categoryCode\":\"c1\",\"categoryName\":\"Cute\"}]}");
        });
        NetConfig.INSTANCE.initialize(server.url("/"), null, builder -> Unit.INSTANCE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImgStickerDetailAct.class).putExtra(STICKER_KEY, "{not json");
        ImgStickerDetailAct page = Robolectric.buildActivity(ImgStickerDetailAct.class, intent).setup().get();
        waitFor(() -> bodies.size() >= 2);
        assertEquals(2, bodies.size());
        assertTrue(bodies.get(1), bodies.get(1).contains("10"));
    }
}

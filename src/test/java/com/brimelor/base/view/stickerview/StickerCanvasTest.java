package com.brimelor.base.view.stickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.functions.img_sticker.ImgStickerDetailAct;
import com.drake.net.NetConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocalApiServer;
import unnamed.StickerElement;

/** The image sticker page's canvas: the served sticker is added, dragged, and removed with its delete button. */
@RunWith(RobolectricTestRunner.class)
public class StickerCanvasTest {

    private LocalApiServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        NetConfig.INSTANCE.initialize("", null, builder -> Unit.INSTANCE);
    }

    private static String png(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static void touch(ImageMattingView canvas, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void aStickerIsAddedMovedAndRemoved() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        String categories = "{\"\":[{\"categoryCode\":\"c1\",\"categoryName\":\"Cute\"}]}";
        String stickers = "{\"\":[{\"materialId\":\"m1\",\"thumbUrl\":\"\",\"layoutInfos\":["
                + "{\"index\":0,\"type\":2,\"url\":\"" + png("sticker.png", 0xFFFF0000) + "\"}]}]}";
        server = LocalApiServer.start(exchange -> {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            LocalApiServer.answer(exchange, body.contains("\"\":\"\"") ? categories : stickers);
        });
        NetConfig.INSTANCE.initialize(server.url("/"), null, builder -> Unit.INSTANCE);
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ImgStickerDetailAct.Companion.start(host, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ImgStickerDetailAct page = Robolectric.buildActivity(ImgStickerDetailAct.class, intent).setup().get();
        ImageMattingView canvas = page.findViewById(R.id.imgMattingView);
        for (int i = 0; i < 1000 && canvas.getElements().size() < 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, canvas.getElements().size());
        StickerElement sticker = canvas.getElements().get(0);
        assertSame(sticker, canvas.getSelectedElement());

        float left = sticker.getLeft();
        float top = sticker.getTop();
        RectF bounds = sticker.bounds();
        touch(canvas, MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.centerY());
        touch(canvas, MotionEvent.ACTION_MOVE, bounds.centerX() + 30, bounds.centerY() + 20);
        touch(canvas, MotionEvent.ACTION_UP, bounds.centerX() + 30, bounds.centerY() + 20);
        assertEquals(left + 30, sticker.getLeft(), 0.01f);
        assertEquals(top + 20, sticker.getTop(), 0.01f);

        RectF moved = sticker.bounds();
        touch(canvas, MotionEvent.ACTION_DOWN, moved.right, moved.top);
        touch(canvas, MotionEvent.ACTION_UP, moved.right, moved.top);
        assertEquals(0, canvas.getElements().size());
        assertNull(canvas.getSelectedElement());
    }
}

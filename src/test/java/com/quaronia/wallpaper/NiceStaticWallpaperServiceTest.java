package com.quaronia.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Binder;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.WallpaperSetter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NiceStaticWallpaperServiceTest.PlainWallpaperManager.class)
public class NiceStaticWallpaperServiceTest {

    /**
     * Robolectric's own WallpaperManager shadow names a class that SDK 35 lacks, so the manager
     * cannot even load; this empty shadow takes its place and leaves the framework's code.
     */
    @Implements(WallpaperManager.class)
    public static class PlainWallpaperManager {
    }

    /** A canvas that notes where each bitmap is drawn and how big it is. */
    static class RecordingCanvas extends Canvas {
        final List<int[]> drawn = new ArrayList<>();

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            drawn.add(new int[] {(int) left, (int) top, bitmap.getWidth(), bitmap.getHeight()});
        }
    }

    @Test
    public void engineDrawsThePictureSetAsWallpaperAndTheFloatingBall() throws Exception {
        // The set-as-wallpaper flow chooses a picture.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(activity.getCacheDir(), "chosen.png");
        Bitmap source = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WallpaperSetter.setWallpaper(picture.getPath(), false, activity, success -> { });

        // The system binds the service and attaches an engine to the home screen.
        NiceStaticWallpaperService service = Robolectric.setupService(NiceStaticWallpaperService.class);
        IBinder binder = service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE));
        IWallpaperService.Stub.asInterface(binder).attach(new Connection(), new Binder(),
                WindowManager.LayoutParams.TYPE_WALLPAPER, false, 320, 470, new Rect(),
                Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, null);
        ShadowLooper.idleMainLooper();
        WallpaperService.Engine engine = ReflectionHelpers.getField(service, "engine");

        // Its surface is created: the engine draws the picture, then the ball over it.
        RecordingCanvas canvas = new RecordingCanvas();
        engine.onSurfaceCreated(new Holder(canvas));

        assertEquals(2, canvas.drawn.size());
        int[] wallpaper = canvas.drawn.get(0);
        assertEquals(0, wallpaper[0]);
        assertEquals(0, wallpaper[1]);
        assertEquals(ScreenUtils.getScreenWidth(), wallpaper[2]);
        assertEquals(ScreenUtils.getScreenHeight(), wallpaper[3]);
        int[] ball = canvas.drawn.get(1);
        int size = Math.round(42 * activity.getResources().getDisplayMetrics().density);
        assertEquals(ScreenUtils.getScreenWidth() - size, ball[0]);
        assertEquals(size, ball[2]);
    }

    static class Connection implements IWallpaperConnection {
        @Override public void attachEngine(IWallpaperEngine engine, int displayId) {}
        @Override public void engineShown(IWallpaperEngine engine) {}
        @Override public ParcelFileDescriptor setWallpaper(String name) { return null; }
        @Override public void onWallpaperColorsChanged(WallpaperColors colors, int displayId) {}
        @Override public void onLocalWallpaperColorsChanged(RectF area, WallpaperColors colors, int displayId) {}
        @Override public IBinder asBinder() { return new Binder(); }
    }

    /** The surface's holder: each lock hands out the recording canvas. */
    static class Holder implements SurfaceHolder {
        private final Canvas canvas;

        Holder(Canvas canvas) {
            this.canvas = canvas;
        }

        @Override public Canvas lockCanvas() { return canvas; }
        @Override public Canvas lockCanvas(Rect dirty) { return canvas; }
        @Override public void unlockCanvasAndPost(Canvas canvas) {}
        @Override public void addCallback(Callback callback) {}
        @Override public void removeCallback(Callback callback) {}
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) {}
        @Override public void setFixedSize(int width, int height) {}
        @Override public void setSizeFromLayout() {}
        @Override public void setFormat(int format) {}
        @Override public void setKeepScreenOn(boolean screenOn) {}
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, 320, 470); }
        @Override public Surface getSurface() { return null; }
    }
}

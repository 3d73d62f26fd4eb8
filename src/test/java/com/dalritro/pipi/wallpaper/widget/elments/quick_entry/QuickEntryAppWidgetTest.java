package com.dalritro.pipi.wallpaper.widget.elments.quick_entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct;
import com.dalritro.pipi.wallpaper.detail.adapter.EffectsDetailAdapter;
import com.dalritro.pipi.wallpaper.launcher.LaunchDispatchAct;
import com.dalritro.pipi.wallpaper.widget.WidgetManager;
import com.drake.net.NetConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.AppState;
import unnamed.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class QuickEntryAppWidgetTest {

    private static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        SPUtils.getInstance().clear();
        return app;
    }

    private LocalApiServer server;
    private ActivityController<EffectsDetailAct> detail;
    private int id;

    @After
    public void leaveNoPreferences() throws Exception {
        if (id != 0) new QuickEntryAppWidget().onDeleted(RuntimeEnvironment.getApplication(), new int[] {id});
        SPUtils.getInstance().clear();
        if (detail != null) detail.pause().stop().destroy();
        if (server != null) server.stop();
        NetConfig.INSTANCE.setHost("");
        java.lang.reflect.Field finishing = AppState.class.getDeclaredField("finishing");
        finishing.setAccessible(true);
        finishing.setBoolean(null, false);
    }

    private static boolean kept(int appWidgetId) {
        return SPUtils.getInstance().getString(WidgetManager.WIDGET_LIST_KEY)
                .contains("\"appWidgetId\":" + appWidgetId + ",");
    }

    @Test
    public void anAddedWidgetIsKeptAndADeletedOneForgotten() {
        Application app = app();
        int id = shadowOf(AppWidgetManager.getInstance(app))
                .createWidget(QuickEntryAppWidget.class, R.layout.layout_rv_quick_entry_widget);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(kept(id));

        new QuickEntryAppWidget().onDeleted(app, new int[] {id});
        assertFalse(kept(id));
    }

    private static String png(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF00FF00);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);   // the requests run off the main thread, their answers are posted back
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aPlacedWidgetShowsTheServersSetWhichOpensTheDispatcherAndThePreviewsMaterial() throws Exception {
        Application app = app();
        // The shell's server (its data key is hidden, "" here): the widget's set, or a material by its id.
        String set = "{\"\":{\"categoryCode\":\"c1\",\"categoryName\":\"Cats\",\"materialList\":["
                + "{\"materialId\":\"m7\",\"thumbUrl\":\"" + png("m7.png") + "\"},{\"materialId\":\"m8\",\"thumbUrl\":\"" + png("m8.png") + "\"}]}}";
        server = LocalApiServer.start(exchange -> LocalApiServer.answer(exchange,
                LocalApiServer.body(exchange).equals("{\"\":\"m7\"}") ? "{\"\":{\"materialId\":\"m7\",\"videoUrl\":\"http://localhost/s.mp4\"}}" : set));
        NetConfig.INSTANCE.setHost(server.url("/"));
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        id = widgets.createWidget(QuickEntryAppWidget.class, R.layout.layout_rv_quick_entry_widget);

        waitFor(() -> "#Cats#".equals(((TextView) widgets.getViewFor(id).findViewById(R.id.tvCategory)).getText().toString()));
        View shown = widgets.getViewFor(id);
        shown.findViewById(R.id.llRoot).performClick();
        assertEquals(LaunchDispatchAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        shown.findViewById(R.id.imgPreView1).performClick();

        AppState.markFinishing();   // the app is running: the dispatcher routes straight on
        LaunchDispatchAct dispatch = Robolectric.buildActivity(LaunchDispatchAct.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Intent toDetail = shadowOf(dispatch).getNextStartedActivity();
        assertEquals(EffectsDetailAct.class.getName(), toDetail.getComponent().getClassName());
        detail = Robolectric.buildActivity(EffectsDetailAct.class, toDetail).setup();
        RecyclerView items = detail.get().findViewById(R.id.rvDetail);
        waitFor(() -> items.getAdapter() != null);

        EffectsDetailAdapter adapter = (EffectsDetailAdapter) items.getAdapter();
        assertEquals(1, adapter.getItemCount());
        assertEquals("m7", adapter.getItemAt(0).getMaterialId());
    }
}

package com.dalritro.pipi.wallpaper.widget.elments.quick_entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct;
import com.dalritro.pipi.wallpaper.detail.adapter.EffectsDetailAdapter;
import com.dalritro.pipi.wallpaper.launcher.LaunchDispatchAct;
import com.dalritro.pipi.wallpaper.widget.WidgetManager;
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean;
import com.drake.net.NetConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppState;
import unnamed.LocalApiServer;
import unnamed.MaterialWidgetLoader;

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

    @After
    public void leaveNoPreferences() throws Exception {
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

    @Test
    public void tappingTheWidgetOpensTheLaunchDispatcherForItsCategory() {
        Application app = app();
        SPUtils.getInstance().put(MaterialWidgetLoader.KEY_MATERIAL,
                "{\"categoryCode\":\"c1\",\"categoryName\":\"Cats\",\"materialList\":[]}");
        QuickEntryRemoteViews views = new QuickEntryRemoteViews(app, new WidgetBean(7));
        views.refresh();

        View shown = views.getRemoteViews().apply(app, new FrameLayout(app));
        assertEquals("#Cats#", ((TextView) shown.findViewById(R.id.tvCategory)).getText().toString());
        shown.findViewById(R.id.llRoot).performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchDispatchAct.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void tappingAPreviewOpensTheDetailOfItsMaterial() throws Exception {
        Application app = app();
        // The shell's server answers the material by its id (its data key is hidden, "" here).
        server = LocalApiServer.start(exchange -> LocalApiServer.answer(exchange,
                LocalApiServer.body(exchange).equals("{\"\":\"m7\"}") ? "{\"\":{\"materialId\":\"m7\",\"videoUrl\":\"http://localhost/s.mp4\"}}" : null));
        NetConfig.INSTANCE.setHost(server.url("/"));
        SPUtils.getInstance().put(MaterialWidgetLoader.KEY_MATERIAL,
                "{\"categoryCode\":\"c1\",\"categoryName\":\"Cats\",\"materialList\":[{\"materialId\":\"m7\"}]}");
        QuickEntryRemoteViews views = new QuickEntryRemoteViews(app, new WidgetBean(7));
        views.refresh();
        views.getRemoteViews().apply(app, new FrameLayout(app)).findViewById(R.id.imgPreView1).performClick();

        AppState.markFinishing();   // the app is running: the dispatcher routes straight on
        LaunchDispatchAct dispatch = Robolectric.buildActivity(LaunchDispatchAct.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Intent toDetail = shadowOf(dispatch).getNextStartedActivity();
        assertEquals(EffectsDetailAct.class.getName(), toDetail.getComponent().getClassName());
        detail = Robolectric.buildActivity(EffectsDetailAct.class, toDetail).setup();
        RecyclerView items = detail.get().findViewById(R.id.rvDetail);
        for (int i = 0; i < 500 && items.getAdapter() == null; i++) {
            Thread.sleep(10);   // the request runs off the main thread, its answer is posted back
            shadowOf(Looper.getMainLooper()).idle();
        }

        EffectsDetailAdapter adapter = (EffectsDetailAdapter) items.getAdapter();
        assertEquals(1, adapter.getItemCount());
        assertEquals("m7", adapter.getItemAt(0).getMaterialId());
    }
}

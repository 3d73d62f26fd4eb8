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

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.launcher.LaunchDispatchAct;
import com.dalritro.pipi.wallpaper.widget.WidgetManager;
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MaterialWidgetLoader;

@RunWith(RobolectricTestRunner.class)
public class QuickEntryAppWidgetTest {

    private static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        SPUtils.getInstance().clear();
        return app;
    }

    @After
    public void leaveNoPreferences() {
        SPUtils.getInstance().clear();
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
}

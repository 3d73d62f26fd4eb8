package com.quaronia.finevideo.ui.widget.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class BannerListAppWidgetProviderTest {

    private Application app;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.setAllowedToBindAppWidgets(true);
    }

    @Test
    public void onUpdateBuildsTheBannerListForEachIdWithTheSplashAsItsClick() {
        // placing the widgets hands their ids to a new provider's onUpdate
        int[] ids = widgets.createWidgets(BannerListAppWidgetProvider.class, R.layout.appwidget_banner_list, 2);

        for (int id : ids) {
            View view = widgets.getViewFor(id);
            // with no banner URL kept, every slot shows its bundled default banner
            ImageView banner = view.findViewById(R.id.iv_banner3);
            assertNotNull(banner.getDrawable());
            assertTrue(view.findViewById(R.id.ll_banner_list).performClick());
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
            assertTrue(started.getBooleanExtra("fromAppWidget", false));
        }
    }
}

package com.dalritro.pipi.wallpaper.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AddWidgetReceiverTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ShadowLog.clear();
    }

    private long reports() {
        return ShadowLog.getLogsForTag("EventTracker4").size();
    }

    private Intent added(int requestCode) {
        return new Intent(AddWidgetReceiver.ACTION_ADD_WIDGET)
                .setPackage(app.getPackageName())
                .putExtra(AddWidgetReceiver.EXTRA_REQUEST_CODE, requestCode);
    }

    @Test
    public void anAddedQuickEntryWidgetIsReportedAndAnotherCodeIsNot() {
        new AddWidgetReceiver().onReceive(app, added(AddWidgetRequestCode.QUICK_ENTRY.getCode()));
        assertEquals(1, reports());

        new AddWidgetReceiver().onReceive(app, added(0));
        assertEquals(1, reports());
    }
}

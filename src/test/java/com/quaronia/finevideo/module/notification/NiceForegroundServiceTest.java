package com.quaronia.finevideo.module.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.activity.MainActivity;

import com.blankj.utilcode.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import unnamed.BannerConfigRepository;
import unnamed.LocalApiServer;
import unnamed.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class NiceForegroundServiceTest {

    private Application app;
    private LocalApiServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // The service asks for the notification manager under a hidden name, which this build's
        // StringDecoder hands back undecoded (empty); the test serves the manager under that name.
        ShadowContextImpl context = Shadow.extract(app.getBaseContext());
        context.setSystemService(StringDecoder.decode("", ""), app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void theServiceStartsInTheForegroundWithItsOngoingBannerNotification() {
        ServiceController<NiceForegroundService> controller =
                Robolectric.buildService(NiceForegroundService.class).create().startCommand(0, 1);
        NiceForegroundService service = controller.get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(102, shadowOf(service).getLastForegroundNotificationId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(NiceForegroundService.Companion.getChannelId(), notification.getChannelId());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(NiceForegroundService.Companion.getChannelId()));

        controller.destroy();
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void withFourBannersEachBannerOpensTheMainScreenWithItsIndex() throws Exception {
        StringBuilder banners = new StringBuilder("[");
        for (int i = 0; i < 4; i++) {
            banners.append(i == 0 ? "" : ",").append("{\"backPicUrl\":\"\",\"redirectUrl\":\"{\\\"redirectUrl\\\":\\\"t")
                    .append(i).append("\\\"}\"}");
        }
        server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange,
                "{\"code\":0,\"data\":" + banners.append("]") + "}"));
        BannerConfigRepository.refresh();   // as the launch does once consent is given
        for (int i = 0; i < 500 && BannerConfigRepository.getForegroundBannerList().isEmpty(); i++) {
            Thread.sleep(10);   // fetched on an IO thread, kept on the main thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        NiceForegroundService service = Robolectric.buildService(NiceForegroundService.class).create().get();

        View view = shadowOf(service).getLastForegroundNotification().contentView
                .apply(app, new FrameLayout(app));
        assertTrue(view.findViewById(R.id.iv_banner3).performClick());

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // the hidden extra names come back undecoded (all empty), so the last one put, the index, stays
        assertEquals(2, started.getIntExtra(StringDecoder.decode("", ""), -1));
    }
}

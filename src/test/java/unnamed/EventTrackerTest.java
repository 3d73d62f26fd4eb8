package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The splash's and the ad layer's reports: EventTracker queues each event (EventQueue, TrackerStore)
 * and it reaches the analytics SDK; a tracked address is opened only on the day it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    private final List<JSONObject> tracked = new CopyOnWriteArrayList<>();

    @Before
    public void startAnalytics() {
        SensorsDataAPI.startWithConfigOptions(ApplicationProvider.getApplicationContext(), new SAConfigOptions("http://localhost:1/sa"));
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((name, properties) -> {
            tracked.add(properties);
            return true;
        });
    }

    @After
    public void stopAnalytics() {
        SensorsDataAPI.disableSDK();
    }

    /** Polls until the analytics SDK has tracked an event (it tracks on its own thread). */
    static void awaitTracked(List<JSONObject> tracked) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (tracked.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    public void splashConsentReachesAnalytics() throws Exception {
        EventTracker.trackConsent("agree");

        awaitTracked(tracked);
        assertEquals(1, tracked.size());
        assertEquals("agree", tracked.get(0).getString("result"));
    }

    @Test
    public void trackedAddressIsOpenedOnItsDayOnly() throws Exception {
        List<String> opened = new CopyOnWriteArrayList<>();
        LocalApiServer server = LocalApiServer.start(exchange -> {
            opened.add(exchange.getRequestURI().getPath());
            LocalApiServer.answer(exchange, "{}");
        });
        try {
            // four years back: the same date and (leap years alike) the same day of the year
            Calendar then = Calendar.getInstance();
            then.add(Calendar.YEAR, -4);
            EventTracker tracker = EventTracker.getInstance(ApplicationProvider.getApplicationContext());
            tracker.openTrackedUrl(server.url("/yesterday"), System.currentTimeMillis() - 86_400_000L);
            tracker.openTrackedUrl(server.url("/stale"), then.getTimeInMillis());
            tracker.openTrackedUrl(server.url("/today"), System.currentTimeMillis());

            long end = System.currentTimeMillis() + 5000;
            while (opened.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            Thread.sleep(200);
            assertEquals(1, opened.size());
            assertTrue(opened.get(0).startsWith("/today"));
        } finally {
            server.stop();
        }
    }
}

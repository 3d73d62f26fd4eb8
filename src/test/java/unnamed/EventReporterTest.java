package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The second shell's page reports (EventReporter.report) reach the analytics SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    @Test
    public void pageClickReachesAnalytics() throws Exception {
        List<JSONObject> tracked = new CopyOnWriteArrayList<>();
        SensorsDataAPI.startWithConfigOptions(ApplicationProvider.getApplicationContext(), new SAConfigOptions("http://localhost:1/sa"));
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((name, properties) -> {
            tracked.add(properties);
            return true;
        });
        try {
            EventReporter.report("task-7", "save", "result_page");

            EventTrackerTest.awaitTracked(tracked);
            assertEquals(1, tracked.size());
            assertEquals("task-7", tracked.get(0).getString("task_id"));
            assertEquals("save", tracked.get(0).getString("element"));
        } finally {
            SensorsDataAPI.disableSDK();
        }
    }
}

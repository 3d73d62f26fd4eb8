package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

    @Test
    public void aRequestThatCannotBeSentTakesTheErrorPathOnTheMainThread() {
        List<String> results = new ArrayList<>();
        new ApiRequests().callEndpointP(new JSONObject(), new ConfigFetcher.ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                results.add("success");
            }

            @Override
            public void onError(JSONObject response) {
                results.add(Looper.myLooper() == Looper.getMainLooper() ? "error on main" : "error");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("error on main"), results);
    }
}

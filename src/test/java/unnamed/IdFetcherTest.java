package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IdFetcherTest {

    private final List<String> results = new ArrayList<>();

    private final IdFetcher.Callback2 callback = new IdFetcher.Callback2() {
        @Override
        public void onSuccess(@NonNull String oaid) {
            results.add("success " + oaid);
        }

        @Override
        public void onError(int errorCode) {
            results.add("error " + errorCode);
        }
    };

    private void fetchAndWaitPastTheTimeout() {
        new IdFetcher(callback).fetch(RuntimeEnvironment.getApplication(), "app-id");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void aDeviceWithoutAnIdAnswersInvalidOnceAndTheTimeoutIsCancelled() {
        fetchAndWaitPastTheTimeout();

        assertEquals(List.of("error " + IdFetcher.INVALID_VALUE), results);
    }

    @Test
    public void anHmsDeviceWaitsForBothSourcesBeforeAnswering() {
        ShadowBuild.setManufacturer("HUAWEI");

        fetchAndWaitPastTheTimeout();

        assertEquals(List.of("error " + IdFetcher.INVALID_VALUE), results);
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drake.net.NetConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The shell's ad switch as its server gives it: fetchConfig asks this machine's server (NetConfig.host)
 * for the account config, whose ad settings stand under a hidden key ("" here) and carry adOpenState.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkCheckerTest {

    private LocalApiServer server;
    private String formerHost;
    private volatile int served;
    private final List<Boolean> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = LocalApiServer.start(exchange -> LocalApiServer.answer(exchange,
                "{\"\":\"{\\\"adOpenState\\\":" + served + "}\"}"));
        formerHost = NetConfig.INSTANCE.getHost();
        NetConfig.INSTANCE.setHost(server.url("/"));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        NetConfig.INSTANCE.setHost(formerHost);
        NetworkChecker.INSTANCE.enableAds();
        server.stop();
    }

    @Subscribe
    public void onAdState(AdStateEvent event) {
        events.add(event.getEnabled());
    }

    /** Serves adOpenState, runs fetchConfig and answers the AdStateEvent it posted. */
    private boolean fetch(int adOpenState) throws InterruptedException {
        served = adOpenState;
        events.clear();
        NetworkChecker.INSTANCE.fetchConfig();
        long deadline = System.currentTimeMillis() + 10_000;
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);   // the answer comes on OkHttp's thread and is posted to the main thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("one AdStateEvent per answer", 1, events.size());
        return events.get(0);
    }

    @Test
    public void theServersAdOpenStateTurnsAdsOffAndOn() throws Exception {
        NetworkChecker.INSTANCE.enableAds();
        assertFalse(fetch(0));
        assertFalse(NetworkChecker.INSTANCE.shouldShowAd());

        assertTrue(fetch(1));
        assertTrue(NetworkChecker.INSTANCE.shouldShowAd());
    }
}

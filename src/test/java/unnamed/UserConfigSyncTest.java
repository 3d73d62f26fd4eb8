package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ad layer's start signs the device in at the account server (UserInfoRepository), the device id's
 * status comes (DeviceIdManager), and RemoteConfigManager then syncs the user config: the user's VIP state
 * is the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class UserConfigSyncTest {

    private final List<String> paths = new CopyOnWriteArrayList<>();
    private LocalApiServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theSignedInUsersConfigMakesThemNonVip() throws Exception {
        startsAfresh();
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            LocalApiServer.answer(exchange, path.endsWith("/user/info") ? "{\"userId\":\"u1\"}"
                    : path.endsWith("/config_sync") ? "{\"vip\":false}" : null);
        });

        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + 10000;
        while (RemoteConfigManager.getInstance().isVip() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }

        assertFalse(RemoteConfigManager.getInstance().isVip());
        assertEquals("u1", ServiceLocator.get(UserSession.class).getUserInfo().getUserId());
        assertTrue(paths.toString(), paths.indexOf("/user/info") < paths.indexOf("/config_sync"));
    }

    /** A new process: the ad layer's singletons of the tests before this one are dropped. */
    private static void startsAfresh() throws Exception {
        set(AppInitializer.class, "initialized", false);
        set(AppInitializer.class, "privacyAgreed", false);
        set(RemoteConfigManager.class, "instance", null);
        set(DeviceIdManager.class, "instance", null);
        DeviceIdManager.startTime = -1;
        AdManager3.getInstance().configure(false, false);
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}

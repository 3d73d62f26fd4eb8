package unnamed;

import android.app.Activity;

/**
 * Stand-in for the checks of the app-gate service that the ad layer's AppInitializer runs
 * (helper i5 brings the real one): no gate server is reachable, so the app is never blocked and
 * the listener is told to go on.
 */
public class AppInitializer {

    public static void checkVersion(Activity activity, GateListener listener) {
        listener.setEnabled(false);
    }
}

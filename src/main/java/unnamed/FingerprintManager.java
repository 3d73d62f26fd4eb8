package unnamed;

import android.content.Context;

/** Reads the device id once (AppInitializer.showLoginPage), then runs the given step. */
public class FingerprintManager {

    private static FingerprintManager instance;
    private String deviceId;

    public static synchronized FingerprintManager getInstance(Context context) {
        if (instance == null) {
            instance = new FingerprintManager();
        }
        return instance;
    }

    public void initDeviceId(Context context, Runnable done) {
        deviceId = DeviceInfo2.getDeviceId(context);
        if (done != null) {
            done.run();
        }
    }
}

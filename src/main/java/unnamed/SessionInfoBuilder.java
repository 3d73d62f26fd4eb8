package unnamed;

import org.json.JSONObject;

/** The session's properties that EventTracker's events carry: the device and app as the account layer reports them. */
public class SessionInfoBuilder {

    public JSONObject build() {
        return DeviceInfoHelper.buildDeviceInfo(AppInitializer.getApp());
    }
}

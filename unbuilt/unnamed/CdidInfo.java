package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class CdidInfo extends BaseInfo {

    public final DeviceInfo deviceInfo;

    public CdidInfo(DeviceInfo deviceInfo) {
        super(true, false);
        this.deviceInfo = deviceInfo;
    }

    @Override
    public boolean collect(JSONObject object) throws JSONException {
        String cdid = ValueReader.read(deviceInfo.cdid);
        if (!TextUtils.isEmpty(cdid)) {
            object.put("cdid", cdid);
            return true;
        }
        return false;
    }

    @Override
    public String getKey() {
        return "Cdid";
    }
}

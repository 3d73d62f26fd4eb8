package unnamed;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public class ClickIdHeader implements HeaderUpdater {

    private static final String TAG = "ClickIdHeaderTimelyCall";

    public static final String CLICK_ID = "click_id";

    public static final String CLICK_ID_NATURE = "click_id_nature";

    private final String clickId;

    public ClickIdHeader(String clickId) {
        this.clickId = clickId;
    }


    @Override
    public void onJsonReceived(JSONObject header) {
        try {
            if (header != null && TextUtils.isEmpty(header.optString(CLICK_ID))) {
                header.put(CLICK_ID, clickId);
                Log.d(TAG, "updateHeader: " + clickId);
            }
        } catch (Throwable e) {
            Log.e(TAG, "updateHeader: ", e);
        }
    }
}

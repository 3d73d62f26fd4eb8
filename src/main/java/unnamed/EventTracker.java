package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The splash's reports: launch source, splash video, consent, permissions and ad events, sent
 * through {@link Analytics}. (unbuilt/unnamed/EventTracker.java holds the ad
 * layer's reporting part of this class; it joins here once its own callees are built.)
 */
public class EventTracker {

    private static void send(String event, JSONObject properties) {
        Analytics.send(event, properties);
    }

    public static void trackEvent(String event) {
        send(event, new JSONObject());
    }

    public static void trackLaunchSource(String source) {
        send("launch_source", put(new JSONObject(), "source", source));
    }

    public static void trackSplashVideoPlay(boolean played) {
        send("splash_video_play", put(new JSONObject(), "played", played));
    }

    public static void trackConsent(String result) {
        send("consent", put(new JSONObject(), "result", result));
    }

    public static void trackPermissionDialogShow() {
        send("permission_dialog_show", new JSONObject());
    }

    public static void trackPermissionResult(boolean granted) {
        send("permission_result", put(new JSONObject(), "granted", granted));
    }

    public static void trackAdEvent(String tag, String source, String codeId, String positionId, String error) {
        JSONObject properties = new JSONObject();
        put(properties, "tag", tag);
        put(properties, "source", source);
        put(properties, "code_id", codeId);
        put(properties, "position_id", positionId);
        put(properties, "error", error);
        send("ad_event", properties);
    }

    private static JSONObject put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException ignored) {
            // keys are never null here
        }
        return object;
    }
}

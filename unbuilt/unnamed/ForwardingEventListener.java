package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public class ForwardingEventListener implements SessionListener, EventListener {
    public final EventListener eventListener;
    public final SessionListener jsonListener;

    public ForwardingEventListener(EventListener eventListener, SessionListener jsonListener) {
        this.eventListener = eventListener;
        this.jsonListener = jsonListener;
    }

    @Override
    public void onEventV3(@NonNull String event, @Nullable JSONObject params) {
        if (null == eventListener) return;
        eventListener.onEventV3(event, params);
    }

    @Override
    public void onSessionStart(JSONObject params) {
        if (null == jsonListener) return;
        jsonListener.onSessionStart(params);
    }

    @Override
    public void onSessionEnd(JSONObject params) {
        if (null == jsonListener) return;
        jsonListener.onSessionEnd(params);
    }

    @Override
    public void onEvent(@NonNull String category, @NonNull String action, String label, long value, long ext, String pack) {
        if (null == eventListener) return;
        eventListener.onEvent(category, action, label, value, ext, pack);
    }

    @Override
    public void onSessionData(JSONObject params) {
        if (null == jsonListener) return;
        jsonListener.onSessionData(params);
    }
}

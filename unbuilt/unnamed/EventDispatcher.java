package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class EventDispatcher implements EventListener, SessionListener {

    public final CopyOnWriteArraySet<EventObserver> listeners;

    public EventDispatcher() {
        listeners = new CopyOnWriteArraySet<>();
    }

    public void removeListener(EventObserver eventListener) {
        if (eventListener != null) {
            listeners.remove(eventListener);
        }
    }

    public void addListener(EventObserver eventListener) {
        if (eventListener != null) {
            listeners.add(eventListener);
        }
    }

    @Override
    public void onSessionUpdate(JSONObject data) {
        for (SessionListener listener : listeners) {
            listener.onSessionUpdate(data);
        }
    }

    @Override
    public void onSessionEnd(JSONObject data) {
        for (SessionListener listener : listeners) {
            listener.onSessionEnd(data);
        }
    }

    @Override
    public void onRemoteEvent(JSONObject data) {
        for (SessionListener listener : listeners) {
            listener.onRemoteEvent(data);
        }
    }

    @Override
    public void onEvent(@NonNull String category, @NonNull String action,
                        String label, long value, long gvl, String type) {
        for (EventListener listener : listeners) {
            listener.onEvent(category, action, label, value, gvl, type);
        }
    }

    @Override
    public void onEventV3(@NonNull String type, @Nullable JSONObject data) {
        for (EventListener listener : listeners) {
            listener.onEventV3(type, data);
        }
    }
}

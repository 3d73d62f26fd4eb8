package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventListener2 {
    void onEventWithData(long timestamp, @NonNull String eventName, @Nullable JSONObject eventData);
    void onEventLogged(long timestamp, @NonNull String eventName, @Nullable JSONObject eventData);
    void onEventError(long timestamp, @NonNull String errorDescription);
}

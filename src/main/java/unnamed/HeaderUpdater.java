package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONObject;

@Deprecated
public interface HeaderUpdater {
    void onJsonReceived(@NonNull JSONObject json);
}

package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Written from its caller (RewardVideoAdAdapter, through AdManager.getInstance()): the placements whose
 * reward video was handed to the SDK to show, each with its data keys, and the last one shown.
 */
public final class AdShowRecord {

    static final AdShowRecord INSTANCE = new AdShowRecord();

    private final Map<String, List<String>> shown = new ConcurrentHashMap<>();
    private volatile String lastShown = "";

    private AdShowRecord() {
    }

    /** A placement's video is about to show, with its data keys. */
    public void recordShow(String placementKey, List<String> dataKeys) {
        shown.put(placementKey, dataKeys != null ? new ArrayList<>(dataKeys) : new ArrayList<>());
        lastShown = placementKey;
    }

    /** Whether the placement was recorded as shown; the record is used up. */
    public boolean checkPlacement(String placementKey) {
        return placementKey != null && shown.remove(placementKey) != null;
    }

    /** Whether any shown placement was recorded with the data key. */
    public boolean checkRewardEnabled(String name, String dataKey) {
        for (List<String> keys : shown.values()) {
            if (keys.contains(name) || keys.contains(dataKey)) {
                return true;
            }
        }
        return false;
    }

    /** The placement shown last. */
    public String getRewardFlag() {
        return lastShown;
    }
}

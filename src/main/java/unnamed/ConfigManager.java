package unnamed;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad core's position registry: which ad scenes stand for a position id, each position kind's
 * fill count. Nothing in the app registers a scene,
 * so a position id is used as it is given; a kind fills one ad unless set otherwise.
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private final Map<String, String> scenePositions = new HashMap<>();
    private final Map<Integer, PositionTypeConfig> typeConfigs = new HashMap<>();

    /** A position kind's settings: how many ads one fill loads. */
    public static class PositionTypeConfig {
        public int fillCount = 1;
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean hasPositionConfig(String scene) {
        return scene != null && scenePositions.containsKey(scene);
    }

    public synchronized String resolvePositionId(String scene) {
        String positionId = scenePositions.get(scene);
        return positionId != null ? positionId : scene;
    }

    public synchronized PositionTypeConfig getPositionConfig(int adPositionType) {
        PositionTypeConfig config = typeConfigs.get(adPositionType);
        if (config == null) {
            config = new PositionTypeConfig();
            typeConfigs.put(adPositionType, config);
        }
        return config;
    }

    /** Drops the kinds' settings so that they are read again. */
    public synchronized void refresh() {
        typeConfigs.clear();
    }

    /** Whether a config request is on its way: the registry asks none itself. */
    public boolean isLoading() {
        return false;
    }

    /** Lets the gate's held page go on: it stays where it is, as nothing else is to open here. */
    public void open(Activity activity, GateCallback callback) {
    }
}

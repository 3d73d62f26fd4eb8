package unnamed;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad sources' ids that the server's ad config gives, by platform (upper case), which
 * AdSdkManager.loadConfigs registers; none until the server's config is given.
 */
public class AdConfigManager {

    private static final AdConfigManager instance = new AdConfigManager();

    private final Map<String, AdSourceIDConfig> sourceConfigs = new ConcurrentHashMap<>();

    public static AdConfigManager getInstance() {
        return instance;
    }

    public void setSourceConfigs(List<AdSourceIDConfig> configs) {
        sourceConfigs.clear();
        for (AdSourceIDConfig config : configs) {
            if (config.platform != null) {
                sourceConfigs.put(config.platform.toUpperCase(), config);
            }
        }
    }

    public Map<String, AdSourceIDConfig> getSourceConfigs() {
        return new HashMap<>(sourceConfigs);
    }
}

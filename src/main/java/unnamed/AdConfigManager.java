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

    // The server's A/B values for the ads, kept for the ad pages to read
    private static final String KEY_EID_465 = "ad_ab_eid_465";
    private static final String KEY_EID_514 = "ad_ab_eid_514";
    private static final String KEY_AD_ADD = "ad_ab_ad_add";
    private static final String KEY_ICON = "ad_ab_icon";
    private static final String KEY_HEADER_TIP = "ad_header_tip";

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

    /** Whether a tip is shown at the top of the screen while a reward video plays (off unless set). */
    public static boolean isHeaderTipEnabled() {
        return SharedPrefs.getBoolean(KEY_HEADER_TIP, false);
    }

    public static void setEid465(int value) {
        SharedPrefs.putInt(KEY_EID_465, value);
    }

    public static void setEid514(int value) {
        SharedPrefs.putInt(KEY_EID_514, value);
    }

    public static void setAdAddAbValue(int value) {
        SharedPrefs.putInt(KEY_AD_ADD, value);
    }

    public static void setIconAbValue(int value) {
        SharedPrefs.putInt(KEY_ICON, value);
    }
}

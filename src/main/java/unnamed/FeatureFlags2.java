package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad core's switches and figures (debug log, bidding, cache expiry, bid offset...). They come
 * from the ad SDK's flag service, which this build does not have: each keeps its default (off,
 * zero), and the load, sync and fetch steps find nothing to change. Bid failures are counted per
 * source.
 */
public class FeatureFlags2 {

    private static final FeatureFlags2 INSTANCE = new FeatureFlags2();

    private boolean debugEnabled;
    private boolean customBidding;
    private boolean newBidApi;
    private boolean pruneEnabled;
    private boolean emptyCacheExpireEnabled;
    private double bidOffset;
    private String defaultIp;
    private String platformValue;
    private final Map<String, Integer> bidFailures = new HashMap<>();

    public static FeatureFlags2 getInstance() {
        return INSTANCE;
    }

    public static boolean isFeatureEnabled() {
        return false;
    }

    public static boolean isEcpmEnabled() {
        return false;
    }

    public static Double getEcpm() {
        return null;
    }

    public void loadLocal() {
    }

    public void syncConfig() {
    }

    public void applyFlags() {
    }

    public void fetchFlags() {
    }

    public synchronized void clearCache() {
        bidFailures.clear();
    }

    public synchronized void recordBidFailure(String source) {
        Integer count = bidFailures.get(source);
        bidFailures.put(source, count == null ? 1 : count + 1);
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isCustomBidding() {
        return customBidding;
    }

    public boolean useNewBidApi() {
        return newBidApi;
    }

    public boolean isPruneEnabled() {
        return pruneEnabled;
    }

    public boolean isEmptyCacheExpireEnabled() {
        return emptyCacheExpireEnabled;
    }

    public double getBidOffset() {
        return bidOffset;
    }

    public String getDefaultIp() {
        return defaultIp;
    }

    public String getPlatformValue() {
        return platformValue;
    }

    // --- the slot config an ad position reads (AdPositionLoader, AdLoadController) ---
    /** The priority and cache time of a kind of source: none set by the flag service (zero). */
    public AdSlotConfig.SourceTypeStats getSlotConfig(int sourceType) {
        return new AdSlotConfig.SourceTypeStats();
    }

    /** A page state's config for the position: fresh, with the position's id. */
    public AdPositionConfig getConfig(String positionId) {
        AdPositionConfig config = new AdPositionConfig();
        config.setPositionId(positionId);
        return config;
    }
}

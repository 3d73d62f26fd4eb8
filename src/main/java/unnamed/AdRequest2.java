package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One request for an ad position's config (AdPositionConfigManager.requestAdPosition): the
 * position, the load's kind and bid strategy, the prices the position's loaders bid, and the
 * listener told of the config. Built by AdLoadController and AdLoadScheduler2.
 */
public class AdRequest2 {

    /** Bid strategy types (PositionConfigBean.getBidStrategyType()). */
    public static final int STRATEGY_BIDDING = 1;

    private String scene;
    private String positionId;
    private int positionType;
    private String requestId;
    private Double price;
    private int statusCode;
    private int bidStrategy;
    private AdConfigListener listener;
    private boolean preloadEnabled;
    private String adSource;
    private int attempt;
    private Map<String, Double> scores;

    public static Builder builder() {
        return new Builder();
    }

    public static boolean isBidding(int bidStrategyType) {
        return bidStrategyType == STRATEGY_BIDDING;
    }

    public static String strategyName(int bidStrategyType) {
        return isBidding(bidStrategyType) ? "bidding" : "waterfall";
    }

    public String getPositionId() {
        return positionId != null ? positionId : scene;
    }

    public String getProductId() {
        return scene;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getCacheKey() {
        return adSource;
    }

    public Double getCachePrice() {
        return price;
    }

    public int getFirstAdPositionType() {
        return positionType;
    }

    public int getStgType() {
        return statusCode;
    }

    public int getRealTimeBidType() {
        return bidStrategy;
    }

    public Map<String, Double> getMaxBidEcpmMap() {
        return scores;
    }

    /** The platforms whose loaders bid before this request. */
    public List<String> getBidList() {
        return scores == null ? null : new ArrayList<>(scores.keySet());
    }

    public AdConfigListener getListener() {
        return listener;
    }

    public boolean isNoFallback() {
        return false;
    }

    public static class Builder {

        private final AdRequest2 request = new AdRequest2();

        public Builder scene(String scene) {
            request.scene = scene;
            return this;
        }

        public Builder positionId(String positionId) {
            request.positionId = positionId;
            return this;
        }

        public Builder positionType(int positionType) {
            request.positionType = positionType;
            return this;
        }

        public Builder requestId(String requestId) {
            request.requestId = requestId;
            return this;
        }

        public Builder price(Double price) {
            request.price = price;
            return this;
        }

        public Builder statusCode(int statusCode) {
            request.statusCode = statusCode;
            return this;
        }

        public Builder bidStrategy(int bidStrategy) {
            request.bidStrategy = bidStrategy;
            return this;
        }

        public Builder callback(AdConfigListener listener) {
            request.listener = listener;
            return this;
        }

        public Builder preloadEnabled(boolean enabled) {
            request.preloadEnabled = enabled;
            return this;
        }

        public Builder withPlacementKey(String placementKey) {
            return scene(placementKey);
        }

        public Builder withAdSource(String adSource) {
            request.adSource = adSource;
            return this;
        }

        public Builder withSlotId(String slotId) {
            return requestId(slotId);
        }

        public Builder withMaxRetry(int positionType) {
            return positionType(positionType);
        }

        public Builder withRevision(int statusCode) {
            return statusCode(statusCode);
        }

        public Builder withScale(Double price) {
            return price(price);
        }

        public Builder withAttempt(int attempt) {
            request.attempt = attempt;
            return this;
        }

        public Builder withScores(Map<String, Double> scores) {
            request.scores = scores;
            return this;
        }

        public Builder withElapsed(AdConfigListener listener) {
            return callback(listener);
        }

        public AdRequest2 build() {
            return request;
        }
    }
}

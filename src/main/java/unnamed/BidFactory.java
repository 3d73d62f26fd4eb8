package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * Makes the response info of an ad slot's bid under its auto strategy: which strategy answered,
 * the price bid for a source, and the highest and average prices of the round.
 */
public final class BidFactory {

    private BidFactory() {
    }

    /**
     * The info of one source's bid, or null when the slot runs under no auto strategy.
     *
     * @param strategyType the slot's auto strategy type
     * @param strategyId   the slot's auto strategy id
     * @param positionType the position's type
     */
    public static AdResponseInfo create(int strategyType, String strategyId, int positionType, double price, String sourceKey) {
        if (TextUtils.isEmpty(strategyId)) {
            return null;
        }
        AdResponseInfo info = new AdResponseInfo();
        info.adId = strategyId;
        info.strategyType = strategyType;
        info.positionType = positionType;
        info.price = price;
        info.sourceKey = sourceKey;
        return info;
    }

    /** Whether a slot may bid under its strategy: it has one, and its position has ad sources. */
    public static boolean createBid(String slotId, String strategyId, PositionConfigBean positionConfig) {
        return !TextUtils.isEmpty(strategyId) && positionConfig != null
                && positionConfig.getAdConfig() != null && !positionConfig.getAdConfig().isEmpty();
    }

    public static class AdResponseInfo {
        /** the auto strategy id that answered */
        public String adId;
        public int strategyType;
        public int positionType;
        public String sourceKey;
        public double price;
        public double maxPrice;
        public double avgPrice;
        /** the source that bid the highest price */
        public String topSource;
        /** the source whose price stands in for this one's missing price */
        public String fallbackSource;

        /** The round's info for a source that bid nothing of its own. */
        public static AdResponseInfo ofDefault(String strategyId, double maxPrice, double avgPrice, String topSource) {
            AdResponseInfo info = new AdResponseInfo();
            info.adId = strategyId;
            info.maxPrice = maxPrice;
            info.avgPrice = avgPrice;
            info.topSource = topSource;
            return info;
        }

        public String describe() {
            return adId + "," + sourceKey + "," + price + "," + maxPrice + "," + avgPrice + "," + topSource + "," + fallbackSource;
        }

        // --- where the winning source's ad sits (AdLoadController.applyAdParams, h3) ---
        public SourceInfo sourceInfo;

        /** Where the winning source's ad sits in its view. */
        public static class SourceInfo {
            public int offset;
            public int width;
            public int height;

            public int getOffset() {
                return offset;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }
        }
    }
}

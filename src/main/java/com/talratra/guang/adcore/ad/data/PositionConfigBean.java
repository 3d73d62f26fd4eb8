package com.talratra.guang.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's config of one ad position: its kind and the ad sources (platform and code id)
 * that may fill it, in order of priority.
 */
public class PositionConfigBean {

    private String vAdPosId;
    private int adPositionType;
    private String stgId;
    private boolean configFromCache;
    private List<PositionConfigItem> adConfig = new ArrayList<>();

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public boolean isConfigFromCache() {
        return configFromCache;
    }

    public void setConfigFromCache(boolean configFromCache) {
        this.configFromCache = configFromCache;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * One ad source of a position: the platform (its sdk tag), the platform's code id and the
     * kind of ad.
     */
    public static class PositionConfigItem {

        private String adPlatform;
        private String adId;
        private int adPositionType;

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }
    }

    // what the ad core's pools read (AdLoaderSelector, PreloadManager)
    private boolean enableCache;
    private boolean cacheNotEmptyAutoBidding;
    private boolean cacheEmptyAutoPush;

    /** The position may show an ad kept in the pools. */
    public boolean isEnableCache() {
        return enableCache;
    }

    /** A bidding load starts again while the position's pool still holds an ad. */
    public boolean isCacheNotEmptyAutoBidding() {
        return cacheNotEmptyAutoBidding;
    }

    /** A load starts as soon as the position's pool is empty. */
    public boolean isCacheEmptyAutoPush() {
        return cacheEmptyAutoPush;
    }
}

package com.talratra.guang.adcore.ad.loader.config;

/**
 * The server's ids of one ad source (platform): its app id, and key and secret where the
 * platform has them.
 */
public class AdSourceIDConfig {

    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;

    @Override
    public String toString() {
        return "AdSourceIDConfig{platform=" + platform + ", appId=" + appId + ", appKey=" + appKey + ", appSecret=" + appSecret + "}";
    }
}

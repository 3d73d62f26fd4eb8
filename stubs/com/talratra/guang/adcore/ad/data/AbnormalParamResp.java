package com.talratra.guang.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the risk config bean of the maker's ad mediation SDK (not served): the platforms
 * whose ads are held back, each with the ad ids, position kinds and price it applies to (JSON).
 */
public class AbnormalParamResp {

    public List<AbnormalParam> riskPlatforms = new ArrayList<>();

    public List<AbnormalParam> getRiskPlatforms() {
        return riskPlatforms;
    }

    public static class AbnormalParam {
        public String platform;
        public List<String> adIds = new ArrayList<>();
        public List<Integer> adPosTypes = new ArrayList<>();
        public double ecpm;
        public boolean includeBid;

        public String getPlatform() {
            return platform;
        }

        public List<String> getAdIds() {
            return adIds;
        }

        public List<Integer> getAdPosTypes() {
            return adPosTypes;
        }

        public double getEcpm() {
            return ecpm;
        }

        public boolean isIncludeBid() {
            return includeBid;
        }
    }
}

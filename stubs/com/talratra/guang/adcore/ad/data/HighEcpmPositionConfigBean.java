package com.talratra.guang.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the high-eCPM pool config bean of the maker's ad mediation SDK (not served): the
 * server's pools of positions that are kept filled with ads ahead of their shows, as JSON reads it.
 */
public class HighEcpmPositionConfigBean {

    public List<HighEcpmPositionConfigItem> poolConfigs = new ArrayList<>();
    public List<HighEcpmPositionConfigItem> errorPoolConfigs = new ArrayList<>();
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> bottomAdPoolConfigs = new ArrayList<>();
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBottomAdPoolConfigs = new ArrayList<>();

    /** One pool: a position config (its bidding sources too) with its pool id and how it is refilled. */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        public String adPoolId;
        public boolean success = true;
        public String errorMsg;
        public Double bidLimitEcpm;
        public int minCacheCount;
        public int stepCount;
        public int minDuration;
        public int maxDuration;

        public String getAdPoolId() {
            return adPoolId;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}

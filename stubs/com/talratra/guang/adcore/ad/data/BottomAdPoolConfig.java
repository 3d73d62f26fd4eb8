package com.talratra.guang.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the bottom ad pool config of the maker's ad mediation SDK (not served): the pools
 * that back positions up when their own sources fail, as JSON reads it.
 */
public class BottomAdPoolConfig {

    public List<SuccessPositionConfigItem> poolConfigs = new ArrayList<>();
    public List<ErrorPositionConfigItem> errorPoolConfigs = new ArrayList<>();

    public BottomAdPoolConfig() {
    }

    /** The bottom pools that a high-eCPM config hands on (BottomAdPoolManager.setHighEcpmConfig). */
    public BottomAdPoolConfig(List<SuccessPositionConfigItem> poolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        this.poolConfigs = poolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }

    /** A pool's position config with its pool id. */
    public static class BottomAdPoolConfigItem extends PositionConfigBean {
        public String adPoolId;
        public String errorMsg;

        public String getAdPoolId() {
            return adPoolId;
        }

        public boolean isSuccess() {
            return true;
        }
    }

    /** A position that the pool backs up, with the ads to keep cached for it. */
    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
        public int minCacheAdCount;
    }

    /** A pool that could not be had, with the server's reason. */
    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
        @Override
        public boolean isSuccess() {
            return false;
        }
    }
}

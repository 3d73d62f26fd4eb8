package com.talratra.guang.adcore.global;

/**
 * The kinds of ad a source can load. A position config names its kind by a number
 * (PositionConfigItem.adPositionType); {@link #of(int)} reads it.
 */
public enum AdSourceType {
    ERROR,
    SPLASH,
    REWARD_VIDEO,
    FULL_VIDEO,
    FEED,
    BANNER,
    INTERACTION,
    OTHER;

    public static AdSourceType of(int adPositionType) {
        AdSourceType[] types = values();
        if (adPositionType <= 0 || adPositionType >= types.length) {
            return ERROR;
        }
        return types[adPositionType];
    }
}

package com.brimelor.base.ad

/**
 * 广告类型：全屏（开屏）、插屏、激励，以及信息流
 */
enum class AdType {
    FULL,
    INSERT,
    MOTIVATIONAL,
    FEED,
}

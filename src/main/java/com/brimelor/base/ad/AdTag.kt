package com.brimelor.base.ad

/**
 * 广告位：开屏（11xxx）、插屏/激励（22xxx）、信息流（33xxx）、弹窗（44xxx）、调试（99xxx）
 */
enum class AdTag {
    AD_11001,
    AD_11002,
    AD_22001,
    AD_22002,
    AD_22003,
    AD_22004,
    AD_22005,
    AD_22009,
    AD_22010,
    AD_33001,
    AD_33002,
    AD_33003,
    AD_33004,
    AD_33005,
    AD_44001,
    AD_44002,
    AD_44003,
    AD_44011,
    AD_44012,
    AD_44015,
    AD_44016,
    AD_99991,
}

package unnamed

import com.brimelor.base.ad.AdTag
import com.brimelor.base.ad.AdType

/**
 * 广告位 ID：AdTag 名中的编号（AD_33001 为 33001）
 */
val AdTag.adCode: String
    get() = name.removePrefix("AD_")

/**
 * 广告位描述，用于日志
 */
val AdTag.adDes: String
    get() = name

/**
 * 广告类型，按 [AdTag] 的编号段：开屏 11xxx 为全屏，插屏/激励 22xxx 为插屏，弹窗 44xxx 为激励，
 * 其余（信息流 33xxx、调试 99xxx）为信息流
 */
val AdTag.adType: AdType
    get() = when (adCode.first()) {
        '1' -> AdType.FULL
        '2' -> AdType.INSERT
        '4' -> AdType.MOTIVATIONAL
        else -> AdType.FEED
    }

package com.brimelor.base.bean

/**
 * 素材的解锁方式：看广告、会员、免费
 */
enum class UnlockType {
    Advertise,
    VIP,
    Free;

    /** 事件里上报的解锁方式 */
    val des: String get() = name
}

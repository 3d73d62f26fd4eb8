package com.brimelor.base.helper

/**
 * 列表数据中的广告位
 */
object ListDataHelper {

    /** 列表项的广告类型：无、固定位置广告、每 N 项插一条的广告 */
    enum class ListAdType {
        NULL,
        FIXED_AD,
        N21_AD,
    }
}

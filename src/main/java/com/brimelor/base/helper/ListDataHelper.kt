package com.brimelor.base.helper

import unnamed.AppState
import unnamed.ExecTarget

/**
 * 列表数据中的广告位：分页数据放进列表时，在第 listFixedAd_sm 项后插一条固定位置广告（一次），
 * 之后每 listN21Ad_sm 项插一条广告；两个值来自 App 配置（没有配置时为 3 与 7）。
 */
class ListDataHelper {

    /** 列表项的广告类型：无、固定位置广告、每 N 项插一条的广告 */
    enum class ListAdType {
        NULL,
        FIXED_AD,
        N21_AD,
    }

    /** 已放进列表的数据项（跨页累计） */
    private var dataCount = 0

    /** 重新从第一页开始 */
    fun reset() {
        dataCount = 0
    }

    /** 把一页数据连同其间的广告项（由 createAdItem 按广告类型创建）排成列表项 */
    fun transform(listData: List<ExecTarget>, createAdItem: (ListAdType) -> ExecTarget): MutableList<ExecTarget> {
        val fixedPos = AppState.appConfig?.listFixedAd_sm ?: 3
        val n21Pos = AppState.appConfig?.listN21Ad_sm ?: 7
        val items = ArrayList<ExecTarget>()
        for (data in listData) {
            items.add(data)
            dataCount++
            if (dataCount == fixedPos) {
                items.add(createAdItem(ListAdType.FIXED_AD))
            } else if (dataCount > fixedPos && n21Pos > 0 && (dataCount - fixedPos) % n21Pos == 0) {
                items.add(createAdItem(ListAdType.N21_AD))
            }
        }
        return items
    }
}

package com.quaronia.finevideo.module.main.specialeffects.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.bean.HomeListInfo

/**
 *  特效首页接口响应信息
 * @param activityList 特效首页热门活动数据集合
 * @param classifyList 特效首页列表数据集合
 */
@Keep
data class SpecialEffectsResponse(
    val activityList: List<SpecialEffectTopBannerConfig>?,
    val classifyList: ArrayList<HomeListInfo.ClassifyListBean>,
)

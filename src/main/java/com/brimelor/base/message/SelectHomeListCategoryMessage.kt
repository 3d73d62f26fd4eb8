package com.brimelor.base.message

import androidx.annotation.Keep

// 选择首页频道切换频道
@Keep
data class SelectHomeListCategoryMessage(
    val modelCode: String? = null,
    val categoryCode: String
)

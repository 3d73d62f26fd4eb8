/*
 * Carries the target a tapped item leads to, decoded with kotlinx.serialization.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails unless every key, detailUrl included, is
 * present; detailUrl may still be null.
 */
@Serializable
@Keep
data class RedirectInfo(
    var categoryCode: String,
    var materialId: String,
    var modelCode: String,          //模块ID
    var specialType: String,        // 专题类型
    var detailUrl: String?,        //跳转的URL
    var tapType: Int,               //跳转类型
    var tapId: String                //跳转ID
)

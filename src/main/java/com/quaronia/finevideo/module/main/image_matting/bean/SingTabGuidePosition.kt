/*
 * Holds a left and top integer offset pair, and @Keep keeps the shrinker from removing or renaming
 * them.
 */
package com.quaronia.finevideo.module.main.image_matting.bean

import androidx.annotation.Keep

@Keep
data class SingTabGuidePosition(
    val left: Int,
    val top: Int,
)

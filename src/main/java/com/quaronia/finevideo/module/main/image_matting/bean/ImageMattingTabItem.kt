/*
 * Immutable data holder for one image-matting tab entry, carrying its ids, lock, ad and type
 * flags.
 */
package com.quaronia.finevideo.module.main.image_matting.bean

import androidx.annotation.Keep

@Keep
data class ImageMattingTabItem(
    val actionType: Int,
    val channels: String,
    val id: String,
    val lockType: Int,
    val name: String,
    val needAd: Int,
    val type: Int,
)

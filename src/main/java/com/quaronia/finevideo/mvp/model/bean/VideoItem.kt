package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A template of the server's video lists: its id and name, cover pictures, lock type and, for
 * entries that lead elsewhere (an ad position, a category), the redirect. itemType tells the lists
 * which kind of entry it is (2 an ad slot).
 */
@Keep
class VideoItem(
    val id: String? = null,
    val name: String? = null,
    val coverUrl: String? = null,
    val coverGifUrl: String? = null,
    val templateLockType: Int = 0,
    val redirectUrl: String? = null,
    override val itemType: Int = 0
) : MultiItemEntity {
    val isAdItemType: Boolean
        get() = itemType == 2
}

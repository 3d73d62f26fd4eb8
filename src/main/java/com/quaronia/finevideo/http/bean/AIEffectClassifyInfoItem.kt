package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * An entry of an AI effect category's list: the effect (id, name, the action it performs, its lock
 * type and small picture) or, by itemType, an ad slot (2) or a link to another tab (45) whose
 * redirectUrl holds the target.
 */
@Keep
class AIEffectClassifyInfoItem(
    val id: String? = null,
    val name: String = "",
    val actionType: Int = 0,
    val lockType: Int = 0,
    val bgUrlSmall: String? = null,
    val redirectUrl: String? = null,
    override val itemType: Int = 0
) : MultiItemEntity

package com.quaronia.finevideo.module.aieffect.common

import androidx.annotation.Keep

/** What the AI effect pages report of the effect in use: its lock type, type, category and name. */
@Keep
class AIEffectTrackInfo(
    val lockType: Int,
    val templateType: String,
    val templateCategory: String,
    val templateName: String
)

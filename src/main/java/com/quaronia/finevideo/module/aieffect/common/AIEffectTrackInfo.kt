package com.quaronia.finevideo.module.aieffect.common

import androidx.annotation.Keep
import java.io.Serializable

/** What the AI effect pages report of the effect in use: its lock type, type, category and name. */
@Keep
class AIEffectTrackInfo(
    var lockType: Int,
    var templateType: String,
    var templateCategory: String,
    var templateName: String
) : Serializable

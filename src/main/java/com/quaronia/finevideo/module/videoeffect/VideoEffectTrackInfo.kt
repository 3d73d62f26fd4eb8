package com.quaronia.finevideo.module.videoeffect

import java.io.Serializable

/**
 * What the reports of an effect's pages tell about the effect being made. Only the fields: the
 * whole class, with its factories from the detail, collect, VIP-order and video items, waits in
 * unbuilt/ for those items.
 */
data class VideoEffectTrackInfo(
    val lockType: Int,
    var templateType: String,
    val templateCategory: String,
    val templateName: String,
    val template: String,
    val templateId: String,
    var videoAdLockType: String? = null
): Serializable

/*
 * Response data pairing a nullable prompt with an integer type, so callers must handle a missing
 * prompt.
 */
package com.quaronia.finevideo.module.main.image_matting.bean

import androidx.annotation.Keep

@Keep
data class MaskInfoResponse(
    val prompt: String?,
    val type: Int,
)

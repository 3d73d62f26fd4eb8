package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/**
 * A template's details from the server: its id, name and lock type; the template id of its video
 * template, its video id, cover and material (download) addresses, and its video type (2 and 3:
 * video templates).
 */
@Keep
class VideoDetailResponse(
    val id: String? = null,
    val name: String? = null,
    val templateLockType: Int = 0,
    val videoTemplateId: String? = null,
    val videoId: String? = null,
    val coverUrl: String? = null,
    val materialUrl: String? = null,
    val videoType: Int = 0
)

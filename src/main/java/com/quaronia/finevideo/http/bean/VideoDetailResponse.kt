package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** A template's details from the server: its id, name and lock type. */
@Keep
class VideoDetailResponse(
    val id: String? = null,
    val name: String? = null,
    val templateLockType: Int = 0
)

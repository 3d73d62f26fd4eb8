package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Collects a template (videoId), or takes it out of the user's collection, as type says. */
@Keep
class CollectRequest(
    val videoId: String,
    val type: Int
) : BaseRequestData()

package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Asks for the details of a template (templateId), of a kind of template (type). */
@Keep
class VideoDetailRequest(
    val templateId: String,
    val type: Int
) : BaseRequestData()

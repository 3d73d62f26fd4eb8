package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Asks for a page of templates, of one category (classify) when given. */
@Keep
class VideoListRequest(
    val page: Int,
    val pageSize: Int,
    var classify: String? = null,
    var showList: Boolean = false
) : BaseRequestData()

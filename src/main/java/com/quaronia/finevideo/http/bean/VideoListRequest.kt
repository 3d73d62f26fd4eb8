package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/**
 * Asks for a page of a video list: the page and its size, the category (null: all), whether the
 * list is a show list, and whether the server shuffles it (1) or not (0).
 */
@Keep
class VideoListRequest(
    var page: Int = 1,
    var pageSize: Int = 0,
    var classify: String? = null,
    var showList: Boolean = false,
    var shuffleStatus: Int = 0
) : BaseRequestData() {
    /** The list of a category by its type. */
    var type: Int = 0

    constructor(classify: String, type: Int) : this(classify = classify) {
        this.type = type
    }
}

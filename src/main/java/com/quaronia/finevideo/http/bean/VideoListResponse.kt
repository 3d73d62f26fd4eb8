package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.mvp.model.bean.VideoItem

/** A page of a video list: its groups of templates and whether another page follows. */
@Keep
class VideoListResponse(
    val videos: List<Videos>? = null,
    val isHasNext: Boolean = false
) {
    @Keep
    class Videos(val videoTemplates: List<VideoItem>? = null)
}

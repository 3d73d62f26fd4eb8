package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quaronia.finevideo.mvp.model.bean.VideoItem

/** A page of templates, in groups, and whether another page follows. */
@Keep
class VideoListResponse {
    var videos: List<VideoGroup> = emptyList()

    @SerializedName("hasNext")
    var isHasNext: Boolean = false

    @Keep
    class VideoGroup {
        var videoTemplates: List<VideoItem> = emptyList()
    }
}

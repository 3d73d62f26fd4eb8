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

    /** A group of templates; a category's page tells the category in its first group. */
    @Keep
    class VideoGroup {
        var videoTemplates: List<VideoItem> = emptyList()
        var name: String? = null
        var classifyName: String? = null
        var describe: String? = null
        var topicUrl: String? = null
        var topicColor: String? = null

        /** How many times the category's templates were made. */
        var count: String = ""
    }
}

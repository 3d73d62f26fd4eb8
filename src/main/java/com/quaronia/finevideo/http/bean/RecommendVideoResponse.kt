package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.mvp.model.bean.VideoItem

/** The templates recommended after a making (the fusion's result page lists them). */
@Keep
class RecommendVideoResponse {
    var videoTemplates: List<VideoItem> = emptyList()
}

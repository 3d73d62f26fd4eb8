package com.quaronia.finevideo.mvp.model

import androidx.annotation.Keep
import com.quaronia.finevideo.mvp.model.bean.VideoItem

/** A template as a maker screen takes it: its id, name and cover. */
@Keep
class VideoTemplateItem {
    var templateId: String? = null
    var templateName: String? = null
    var coverUrl: String? = null

    /** Takes the template of a list item. */
    fun exchangeByVideoItem(item: VideoItem) {
        templateId = item.id
        templateName = item.name
        coverUrl = item.coverUrl
    }
}

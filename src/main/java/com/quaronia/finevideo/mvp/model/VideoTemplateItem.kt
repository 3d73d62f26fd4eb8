package com.quaronia.finevideo.mvp.model

import com.quaronia.finevideo.mvp.model.bean.VideoItem
import java.io.Serializable

/** A video template in a list handed to the video detail pages (by intent, so Serializable). */
class VideoTemplateItem : Serializable {
    var templateId: String? = null
    var templateName: String? = null
    var coverUrl: String? = null

    /** The list item type of the template's item (2: an ad slot). */
    var itemType: Int = 0

    /** Takes the template of a list item. */
    fun exchangeByVideoItem(item: VideoItem) {
        templateId = item.id
        templateName = item.name
        coverUrl = item.coverUrl
        itemType = item.itemType
    }

    fun isAdItemType() = itemType == 2
}

package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A template (video, picture or link) of a server list: its names, its cover (still or animated),
 * the files a maker loads (video, UI and extra JSON), its lock, and its list item type
 * (45: a link to another list, whose target is [redirectUrl]; 2: an ad slot).
 */
@Keep
class VideoItem : MultiItemEntity {
    var id: String? = null
    var name: String? = null
    var coverUrl: String? = null
    var coverGifUrl: String? = null
    var videoUrl: String? = null
    var uiJsonUrl: String? = null
    var extraJsonUrl: String? = null
    var redirectUrl: String? = null
    var videoType: Int = 0

    /** The kind of template (2: a face template, which the face detail page makes). */
    var templateType: Int? = null
    override var itemType: Int = 0
    var ringAdId: Int = 0
    var lockType: Int = 0
    var templateLockType: Int = 0

    val isAdItemType: Boolean
        get() = itemType == 2
}

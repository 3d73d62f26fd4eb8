package com.quaronia.finevideo.mvp.model

import java.io.Serializable

/** A video template in a list handed to the video detail pages (by intent, so Serializable). */
class VideoTemplateItem : Serializable {
    var templateId: String? = null
    var templateName: String? = null
}

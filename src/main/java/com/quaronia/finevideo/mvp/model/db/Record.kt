package com.quaronia.finevideo.mvp.model.db

import org.litepal.crud.LitePalSupport
import java.util.Date

/**
 * A template the user opened, kept in the app's LitePal database: its id, name, cover, record type,
 * video, template types, category and tab, and where it was opened from.
 */
class Record(
    var templateId: String? = null,
    var name: String? = null,
    var coverUrl: String? = null,
    var type: Int = 0,
    var videoUrl: String? = null,
    var templateType: Int = 0,
    var fromTemplateType: Int = 0,
    var categoryName: String? = null,
    var tabId: Int = 0,
    var sourceFrom: Int = 0,
    var sourceChannel: Int = 0,
    var createTime: Date = Date()
) : LitePalSupport() {
    companion object {
        const val IMAGE_TYPE = 2
    }
}

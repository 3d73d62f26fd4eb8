package com.quaronia.finevideo.mvp.model.db

import java.io.Serializable
import org.litepal.crud.LitePalSupport

/**
 * A picture or video the user made, kept in the app's LitePal database (its table counts the user's
 * works): its file, the album copy it was exported to, and the template it was made from.
 */
class LocalCreation : LitePalSupport(), Serializable {
    var title: String? = null
    var filePath: String? = null
    var exportPath: String? = null
    var templateId: String? = null
    var categoryName: String? = null
    var templateIndex: Int = 0
    var templateLockType: Int = 0
}

package com.quaronia.finevideo.mvp.model.db

import org.litepal.crud.LitePalSupport
import java.util.Date

/**
 * A video (or picture) the user made, kept in the app's LitePal database (its table counts the
 * user's works). Its fields are the ones its callers read and write.
 */
class UploadVideo : LitePalSupport() {
    var creationType: Int = 0
    var title: String? = null
    var coverUrl: String? = null
    var fileName: String? = null
    var filePath: String? = null
    var templateId: String? = null
    var createDate: Date? = null
    var needPonit: Boolean = false
    var templateLockType: Int = 0
    var categoryName: String? = null
    var templateIndex: Int = 0
    var sharePath: String? = null
    var sharePicUrl: String? = null
    var originalId: String? = null
    var tryType: Int = -1
    var userWorkId: String? = null
    var uploadQiniuTime: Long = 0
    var qiniuUrl: String? = null
    var videoType: Int = 0
}

package com.quaronia.finevideo.mvp.model.db

import java.io.Serializable
import java.util.Date
import org.litepal.crud.LitePalSupport

/**
 * A picture or video the user made, kept in the app's LitePal database (its table counts the user's
 * works): its file, the album copy it was exported to, and the template it was made from.
 */
class LocalCreation : LitePalSupport, Serializable {
    var title: String? = null
    var filePath: String? = null
    var exportPath: String? = null
    var templateId: String? = null
    var categoryName: String? = null
    var templateIndex: Int = 0
    var templateLockType: Int = 0
    var type: Int = 0
    var coverUrl: String? = null
    var fileName: String? = null
    var templateType: Int = 0
    var materialUrl: String? = null
    var createTime: Date? = null
    var outputWidth: Int = 0
    var outputHeight: Int = 0

    constructor() : super()

    /** A work of [type] made from a template, saved at [filePath] on [createTime]. */
    constructor(
        type: Int, title: String?, coverUrl: String?, fileName: String?, filePath: String?, templateId: String?,
        templateType: Int, templateLockType: Int, categoryName: String?, templateIndex: Int, materialUrl: String?,
        createTime: Date
    ) : super() {
        this.type = type
        this.title = title
        this.coverUrl = coverUrl
        this.fileName = fileName
        this.filePath = filePath
        this.templateId = templateId
        this.templateType = templateType
        this.templateLockType = templateLockType
        this.categoryName = categoryName
        this.templateIndex = templateIndex
        this.materialUrl = materialUrl
        this.createTime = createTime
    }
}

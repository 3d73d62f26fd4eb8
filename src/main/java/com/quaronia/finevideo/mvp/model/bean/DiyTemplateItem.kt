package com.quaronia.finevideo.mvp.model.bean

/** An expression template as its preview shows it: id, name, picture, type, lock type, its made file and item type. */
class DiyTemplateItem(
    var id: String?,
    var name: String?,
    var coverUrl: String?,
    var templateType: Int?,
    var templateLockType: Int,
    var filePath: String?,
    var itemType: Int
)

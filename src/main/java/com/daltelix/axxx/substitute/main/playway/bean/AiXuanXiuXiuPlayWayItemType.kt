/*
 * Lists the selectable effects, each with a display name, an option string that is empty except
 * for cartoon styles, and the category number it belongs to.
 */
package com.daltelix.axxx.substitute.main.playway.bean

enum class AiXuanXiuXiuPlayWayItemType(val itemName: String, val option: String, val type: Int) {
    // type: 0=照片修复，1=漫画，2=变美
    ORIGIN_PHOTO_RESTORATION("原图", "", 0),
    PHOTO_RESTORATION("照片修复", "", 0),
    ORIGIN_FACE_PRETTY("原图", "", 2),
    FACE_PRETTY("一键变美", "", 2),
    ORIGIN_CARTOON("原图", "", 1),
    HK_CARTOON("港漫风", "hkcartoon", 1),
    TC_CARTOON("萌漫风", "tccartoon", 1),
    JP_CARTOON("日漫风", "jpcartoon", 1),
    CLASSIC_CARTOON("复古漫画", "classic_cartoon", 1)
}

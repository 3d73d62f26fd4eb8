/*
 * Holds one topic's header details, whether it is already followed, and its wallpapers; every
 * field is mutable and starts with a non-null default except wallpaperList.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class TopicWallPaperBean {
    //专题id
    var id: Int = 0
    //关注人数
    var concernCount: String = ""
    //专题标题
    var tagName: String = ""
    //专题描述
    var tagDes: String = ""
    //专题背景图
    var bgImgUrl: String = ""
    //是否已关注
    var alreadyConcern: Boolean = false
    //壁纸列表
    var wallpaperList: ArrayList<WallPaperBean>? = null
}

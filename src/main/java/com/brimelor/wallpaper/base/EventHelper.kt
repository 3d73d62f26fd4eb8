package com.brimelor.wallpaper.base

import com.brimelor.wallpaper.base.bean.PageTag

/**
 * 埋点参数的基类：进入页面的来源
 */
open class EventHelper {
    var fromPage: PageTag? = null
}

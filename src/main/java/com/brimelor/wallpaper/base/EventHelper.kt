package com.brimelor.wallpaper.base

import com.brimelor.wallpaper.base.bean.PageTag

/** The context its subclasses carry into a page's events: the page the flow came from. */
open class EventHelper {
    var fromPage: PageTag? = null
}

/*
 * Rename listener that logs the incoming name, ignores it, and always returns the value given at
 * construction.
 */
package com.luck.picture.lib

import com.brimelor.wallpaper.base.constants.Tag
import unnamed.StringDecoder
import top.zibin.luban.OnRenameListener as StringMapper

internal class PathLogMapper(private val value: String) : StringMapper {
    override fun rename(msg: String?): String {
        Tag.log(StringDecoder.decode("UU1dVn9dVVtVFAsGFde2utWIndCxuNqPnteKsBU=") + msg)
        return value
    }
}

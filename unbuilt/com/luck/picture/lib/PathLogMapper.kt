package com.luck.picture.lib

import com.brimelor.wallpaper.base.constants.Tag
import unnamed.StringDecoder
import unnamed.StringMapper

/**
 * Logs the incoming message but always returns the fixed value given at construction.
 */
internal class PathLogMapper(private val value: String) : StringMapper {
    override fun map(msg: String?): String {
        Tag.DEFAULT.log(StringDecoder.decode("UU1dVn9dVVtVFAsGFde2utWIndCxuNqPnteKsBU=") + msg)
        return value
    }
}

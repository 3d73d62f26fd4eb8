package com.brimelor.wallpaper.base.bean

import androidx.annotation.Keep
import unnamed.ExecTarget
import unnamed.StringDecoder

/**
 * List item that carries nothing but its view type.
 */
@Keep
data class EmptyMultiItemBean(override val itemType: Int) : ExecTarget {
    override fun toString(): String {
        return StringDecoder.decode("") + itemType + ")"
    }

}

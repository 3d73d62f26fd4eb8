/*
 * Groups wallpapers under an id and name; only itemType, which defaults to 0, is set at
 * construction.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.util.ArrayList
import unnamed.ExecTarget

@Keep
class TagGroupBean(
    override val itemType: Int = 0
) : ExecTarget {
    var id = 0

    var name: String? = ""

    /**
     * Stays null until it is assigned, so callers must check it before iterating.
     */
    var list: ArrayList<WallPaperBean>? = null
}

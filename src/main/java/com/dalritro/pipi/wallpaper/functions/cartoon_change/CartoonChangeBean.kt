/*
 * Describes one cartoon style entry: itemType 0 marks the default entry, and a non-null result
 * marks it as unlocked.
 */
package com.dalritro.pipi.wallpaper.functions.cartoon_change

import androidx.annotation.Keep
import com.brimelor.base.bean.BaseBean
import unnamed.ExecTarget

@Keep
data class CartoonChangeBean(
    var icon: Int,
    override val itemType: Int = 1,
    var result: CartoonResultBean? = null
) : BaseBean(), ExecTarget {
    val isDefault: Boolean
        get() = itemType == 0
    /**
     * Unlocked only means a result is attached, so setting result back to null locks the entry
     * again.
     */
    val isUnlock: Boolean
        get() = result != null

    override fun getExecId(): String {
        return ""
    }

    override fun getExecVipFeatures(): Int {
        return 2
    }

}

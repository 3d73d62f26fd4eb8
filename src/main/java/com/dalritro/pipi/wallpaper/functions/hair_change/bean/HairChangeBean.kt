/*
 * Describes one hair-change option as a BaseBean: its level picks the display name, vipStatus is
 * passed on as the VIP feature value, and it can carry a HairResultBean plus unlock and free
 * flags.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.bean

import androidx.annotation.Keep

import com.brimelor.base.bean.BaseBean

import unnamed.StringDecoder

/**
 *
 * desc   : 换发型
 *
 */
@Keep
data class HairChangeBean(
    val level: Int,
    var isUnlock: Boolean = false,
    val vipStatus: Int = 0,
    var hairResultBean: HairResultBean? = null,
    var isFree: Boolean = false
): BaseBean() {

    override fun getExtName(): String {
        // Only levels 1 to 3 have a name; any other level, such as 0, yields an empty string.
        return when (level) {
            1 -> StringDecoder.decode("3JuG3ZyZ1Iq8")
            2 -> StringDecoder.decode("3JuG3ZyZ17KP066p")
            3 -> StringDecoder.decode("0Y+v3KeH")
            else -> ""
        }
    }

    override fun getExecVipFeatures(): Int = vipStatus

    override fun getExecId(): String = ""
}

/*
 * Holds one age option in the age-change list: its icon, age, description, unlock flag and, once
 * generated, the task result. As an ExecTarget it reports vipStatus as its VIP features value.
 */
package com.dalritro.pipi.wallpaper.functions.age_change

import androidx.annotation.Keep
import com.brimelor.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.core.AgeChangeTaskBean
import unnamed.ExecTarget

@Keep
data class AgeChangeBean(
    var icon: Int,
    var age: Int,
    var des: String,
    override val itemType: Int = 1,
    var ageChangeTaskBean: AgeChangeTaskBean? = null,
    var isUnlock: Boolean = false,
    val vipStatus: Int = 0,
) : BaseBean(), ExecTarget {

    override fun getExecId(): String = ""

    override fun getExecVipFeatures(): Int = vipStatus
}

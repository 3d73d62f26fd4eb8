/*
 * Carries the context of an effects action as mutable fields, with strings defaulting to empty and
 * scene to UNKNOWN. The type checks classify it by the runtime type of bean, and the unlock checks
 * read bean's getExecVipFeatures value.
 */
package com.dalritro.pipi.wallpaper.detail

import com.brimelor.wallpaper.base.EventHelper
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.functions.age_change.AgeChangeBean
import com.dalritro.pipi.wallpaper.functions.hair_change.bean.HairChangeBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import unnamed.PayOrder

class MakeEffectsExtParams : EventHelper() {
    var bean: PayOrder? = null
    var objectId: String = ""
    var activityEnter: String = ""
    var scene: FunctionScene = FunctionScene.UNKNOWN
    var eventType: String = ""
    var algExpName: String = ""
    var objectState: String = ""

    var nicePayType: String = ""

    fun isAgeChange(): Boolean {
        return bean is AgeChangeBean
    }

    fun isStyleDesign(): Boolean {
        return bean is HairChangeBean
    }

    fun isVideoChange(): Boolean {
        return bean is MaterialBean
    }

    /**
     * A null bean, or a value other than 1 or 0, makes both vipUnlock and adUnlock return false.
     */
    fun vipUnlock(): Boolean {
        return bean?.getExecVipFeatures() == 1
    }

    //广告解锁
    fun adUnlock(): Boolean {
        return bean?.getExecVipFeatures() == 0
    }

}

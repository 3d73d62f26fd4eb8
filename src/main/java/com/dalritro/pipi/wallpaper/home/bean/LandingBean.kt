package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import com.brimelor.base.bean.BaseBean
import com.brimelor.wallpaper.base.bean.AuthorBean
import unnamed.ExecTarget
import unnamed.StringDecoder

/**
 * 落地页数据
 */
@Keep
class LandingBean(var type: Int = 0) : BaseBean(), ExecTarget {
    var wallpaperName: String? = null

    var id: Int = 0

    var userMake = false

    var make = false

    var downloadCount: Int = 0

    var likeCount: Int = 0

    var previewImage: String? = null

    var elementGroup: ArrayList<LandingElementGroupBean> = ArrayList()

    var size: Int = 0

    var sourceImage: String? = null

    var auhor: String? = null

    var vipFeatures: Int = 0
    override fun getExecId(): String = id.toString()

    override fun getExecVipFeatures(): Int {
        return vipFeatures
    }

    override val itemType: Int
        get() = type

    override fun getExecAuthorPhoto(): AuthorBean? {
        return null
    }

    override fun toString() = StringDecoder.decode("") + type +
            StringDecoder.decode("") + auhor +
            StringDecoder.decode("") + downloadCount +
            StringDecoder.decode("") + elementGroup +
            StringDecoder.decode("") + id +
            StringDecoder.decode("") + likeCount +
            StringDecoder.decode("") + previewImage +
            StringDecoder.decode("") + sourceImage +
            StringDecoder.decode("") + size +
            StringDecoder.decode("") + vipFeatures +
            StringDecoder.decode("") + wallpaperName +
            StringDecoder.decode("") + userMake +
            StringDecoder.decode("") + make + ")"
}

package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

import com.brimelor.base.bean.BaseBean
import com.brimelor.wallpaper.base.bean.AuthorBean

import java.util.ArrayList

import unnamed.ExecTarget
import unnamed.StringDecoder

@Keep
class GravityBean(var type: Int = 0) : BaseBean(), ExecTarget {
    var id = 0
    var depth = 0
    var downloadCount = 0
    var likeCount = 0
    var previewImage: String? = null
    var size: Long = 0
    var wallpaperName: String? = null

    var maskAble = false
    var vipFeatures = 0
        private set

    var imageGroup: ArrayList<GravityGroup>? = null

    var sourceType = 0

    var xlist: ArrayList<Float>? = null

    override fun getExecId(): String {
        return id.toString()
    }

    override val itemType: Int
        get() = type

    override fun getExecVipFeatures(): Int {
        return vipFeatures
    }

    override fun getExecAuthorPhoto(): AuthorBean? {
        return null
    }

    var fm = true

    var mb = false

    override fun toString(): String {
        return StringDecoder.decode("") + type + StringDecoder.decode("") + id +
                StringDecoder.decode("") + depth + StringDecoder.decode("") +
                downloadCount + StringDecoder.decode("") + likeCount +
                StringDecoder.decode("") + previewImage + StringDecoder.decode("") +
                size + StringDecoder.decode("") + wallpaperName +
                StringDecoder.decode("") + imageGroup + StringDecoder.decode("") +
                maskAble + StringDecoder.decode("") + sourceType +
                StringDecoder.decode("") + xlist + StringDecoder.decode("") + fm +
                StringDecoder.decode("") + mb + StringDecoder.decode("") + vipFeatures + ")"
    }


}

package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import com.brimelor.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerLayout
import unnamed.ExecTarget
import unnamed.StringDecoder

@kotlinx.serialization.Serializable
@Keep
open class MaterialBean(
    val modelCode: String? = "",
    val gender: Int = -1, // 性别
    val activityId: String? = "",
    val materialId: String? = "", // 素材id
    val name: String? = "", // 素材名称
    val thumbUrl: String? = "", // 封面
    val videoNo: String? = "",
    val videoUrl: String? = "", // 视频地址
    val vipStatus: Int = 0,
    var isClick: Boolean = false,  // 是否被点击过
    val layoutInfos: List<ImgStickerLayout> = emptyList(),
    val faceType: Int = 0, // 0 单人 ； 1 双人
    val photoFaceResp: PhotoFaceResp? = null,
    var redirectInfo: List<RedirectInfo>? = null,  // 跳转信息
) : BaseBean(), ExecTarget {
    override val itemType: Int get() = 0

    override fun getExecId(): String = videoNo ?: ""

    override fun getExtName(): String = name ?: ""

    override fun getExecVipFeatures(): Int {
        return vipStatus
    }

    // 无布局时返回空串，有布局但缺少对应类型时抛出异常
    fun getMixImgUrl(): String {
        if (layoutInfos.isEmpty()) return ""
        return (layoutInfos.find { it.getType() == 2 }
            ?: throw NoSuchElementException(StringDecoder.decode(""))).getUrl()
    }

    fun getMixVideoUrl(): String {
        if (layoutInfos.isEmpty()) return ""
        return (layoutInfos.find { it.getType() == 1 }
            ?: throw NoSuchElementException(StringDecoder.decode(""))).getUrl()
    }

    fun isDualFaceType(): Boolean {
        return faceType == 1
    }
}

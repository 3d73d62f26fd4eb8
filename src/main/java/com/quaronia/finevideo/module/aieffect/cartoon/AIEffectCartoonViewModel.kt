package com.quaronia.finevideo.module.aieffect.cartoon

import com.quaronia.business.net.VolcNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel

import unnamed.StringDecoder

class AIEffectCartoonViewModel : AIEffectCommonViewModel() {

    val cartoonTag = StringDecoder.decode("", "")

    override val cacheDirName: String
        get() = defaultClassifyUrl

    val originImageBase64: String
        get() = StringDecoder.decode("", "")

    override val tag: String
        get() = cartoonTag

    override val requestTimeout: Int
        get() = 1

    override suspend fun convertImage(
        originImgBase64: String, targetItem: AIEffectClassifyInfoItem
    ): String {
        val rsp = VolcNetHelper.requestCartoon(
            resolveStyleName(targetItem.classifyUrl),
            originImgBase64
        )
        return rsp.image
    }

    override fun createEmptyItem() = AIEffectClassifyInfoItem(
        1,
        "",
        "",
        "",
        StringDecoder.decode("", ""),
        "",
        0,
        StringDecoder.decode("", ""),
        0,
        21
    )

    fun resolveStyleName(classifyUrl: String): String {
        return when (classifyUrl) {
            classifyUrlKey48 -> StringDecoder.decode("", "")
            classifyUrlKey49 -> StringDecoder.decode("", "")
            classifyUrlKey50 -> StringDecoder.decode("", "")
            classifyUrlKey51 -> StringDecoder.decode("", "")
            classifyUrlKey52 -> StringDecoder.decode("", "")
            else -> ""
        }
    }

    companion object {
        val defaultClassifyUrl = StringDecoder.decode("", "")
        val classifyUrlKey48 = StringDecoder.decode("", "")
        val classifyUrlKey49 = StringDecoder.decode("", "")
        val classifyUrlKey50 = StringDecoder.decode("", "")
        val classifyUrlKey51 = StringDecoder.decode("", "")
        val classifyUrlKey52 = StringDecoder.decode("", "")
    }

}

package com.quaronia.finevideo.module.aieffect.facepretty

import com.quaronia.business.net.VolcNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel

import unnamed.StringDecoder

class AIEffectFacePrettyViewModel : AIEffectCommonViewModel() {
    companion object{
        @JvmField
        val taskKey = StringDecoder.decode("", "")
    }
    @JvmField
    val logTag: String = StringDecoder.decode("", "")
    override val cacheDirName: String get() = taskKey

    fun getOriginImageBase64(): String {
        return StringDecoder.decode("", "")
    }

    override suspend fun convertImage(
        originImgBase64: String,
        targetItem: AIEffectClassifyInfoItem
    ): String {
       val res = VolcNetHelper.requestImage(originImgBase64)
        return res.image
    }

    override val tag: String get() = logTag

    override val requestTimeout: Int get() = 2

    override val errorTag: String get() = StringDecoder.decode("", "")

    override fun createEmptyItem(): AIEffectClassifyInfoItem {
        return AIEffectClassifyInfoItem(
            type = 2,
            pic = "",
            name = "",
            classifyUrl = "",
            prompt = StringDecoder.decode("", ""),
            negativePrompt = "",
            degree = 0,
            algPrefix = StringDecoder.decode("", ""),
            promptAdditionSwitch = 0,
            21
        )
    }
}

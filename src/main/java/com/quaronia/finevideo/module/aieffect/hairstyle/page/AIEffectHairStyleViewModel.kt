package com.quaronia.finevideo.module.aieffect.hairstyle.page

import com.quaronia.business.net.VolcNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel

/** The hair-style effect (action 7): the image cloud gives the face the style whose key is tapped. Written after its siblings. */
class AIEffectHairStyleViewModel : AIEffectCommonViewModel() {

    override val requestTimeout: Int get() = 7

    override suspend fun convertImage(originImgBase64: String, targetItem: AIEffectClassifyInfoItem): String =
        VolcNetHelper.requestHairStyle(targetItem.classifyUrl, originImgBase64).image

    override fun createEmptyItem() = AIEffectClassifyInfoItem(7, "", "", "", "", "", 0, "", 0, 21)
}

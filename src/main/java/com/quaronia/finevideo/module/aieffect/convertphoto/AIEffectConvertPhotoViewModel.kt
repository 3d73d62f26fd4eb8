package com.quaronia.finevideo.module.aieffect.convertphoto

import com.quaronia.business.net.VolcNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel

/** The convert-photo effect (action 4): the image cloud restores the photo. Written from its page and siblings. */
class AIEffectConvertPhotoViewModel : AIEffectCommonViewModel() {

    override val requestTimeout: Int get() = 4

    override suspend fun convertImage(originImgBase64: String, targetItem: AIEffectClassifyInfoItem): String =
        VolcNetHelper.requestPhotoRestoration(originImgBase64).image

    override fun createEmptyItem() = AIEffectClassifyInfoItem(4, "", "", "", "", "", 0, "", 0, 21)
}

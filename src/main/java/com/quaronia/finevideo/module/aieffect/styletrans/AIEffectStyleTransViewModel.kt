package com.quaronia.finevideo.module.aieffect.styletrans

import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scopeNetLife
import com.quaronia.business.net.TCNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import kotlinx.coroutines.isActive
import unnamed.DispatcherProvider

/**
 * The style transfer effect (action 9): the photo in the style whose filter type the style's key
 * names, through the face cloud's StyleImage. Written from its page and siblings (the gender swap's
 * request form).
 */
class AIEffectStyleTransViewModel : AIEffectCommonViewModel() {

    override val requestTimeout: Int get() = 9

    override suspend fun convertImage(originImgBase64: String, targetItem: AIEffectClassifyInfoItem): String =
        TCNetHelper.requestStyleImageService(targetItem.classifyUrl.toIntOrNull() ?: 1, originImgBase64)?.response?.resultImage.orEmpty()

    override fun createEmptyItem() = AIEffectClassifyInfoItem(9, "", "", "", "", "", 0, "", 0, 21)

    override fun requestConvert(targetItem: AIEffectClassifyInfoItem): AndroidScope = scopeNetLife(DispatcherProvider.io()) {
        lastRequestTime = System.currentTimeMillis()
        setLoading(true)
        val origin = getResultPath(TEMP_IMAGE_KEY)
        val response = TCNetHelper.requestStyleImageService(targetItem.classifyUrl.toIntOrNull() ?: 1, origin)!!.response
        if (scope?.isActive != true) return@scopeNetLife
        val result = response.resultImage
        val error = response.error
        if (result != null) {
            putResultPath(targetItem.classifyUrl, result)
            getResultPathLiveData().postValue(result)
            setCurrentItem(targetItem)
            trackSaveResult(true)
        } else if (error != null) {
            handleVisualError(error)
        }
    }.catch { e ->
        handleNetError(e)
    }.finally {
        setLoading(false)
    }
}

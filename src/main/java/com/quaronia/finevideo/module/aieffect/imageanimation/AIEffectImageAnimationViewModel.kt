package com.quaronia.finevideo.module.aieffect.imageanimation

import com.drake.net.utils.scopeNetLife
import com.quaronia.business.net.VolcNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import kotlinx.coroutines.isActive
import unnamed.AnalyticsTracker
import unnamed.StringCipher

class AIEffectImageAnimationViewModel : AIEffectCommonViewModel() {

    val featureId: String =
        StringCipher.decrypt("", "")

    var videoUrl: String = ""

    fun matchesPrompt(result: String): Boolean {
        return getResultPath(promptPrefix) == result
    }

    override fun requestConvert(targetItem: AIEffectClassifyInfoItem) = scopeNetLife {
        setLoading(true)
        val result = convertImage(getResultPath(StringCipher.decrypt("", "")), targetItem)
        // Stop here when the current scope is gone or no longer active
        if (scope?.isActive != true) {
            AnalyticsTracker.log(
                StringCipher.decrypt("", ""),
                StringCipher.decrypt(
                    "",
                    ""
                )
            )
            return@scopeNetLife
        }
        putResultPath(targetItem.classifyUrl, result)
        videoUrl = saveBase64ToFile(StringCipher.decrypt("", ""), result)
        getResultPathLiveData().postValue(result)
        setCurrentItem(targetItem)
        trackSaveResult(true)
    }.catch {
        handleError(it)
    }.finally {
        setLoading(false)
    }

    override suspend fun convertImage(
        originImgBase64: String,
        targetItem: AIEffectClassifyInfoItem
    ): String {
        val videoUrl = VolcNetHelper.requestImageAnimation(
            getResultPath(StringCipher.decrypt("", "")),
            1
        ).video
        return videoUrl

    }
    override fun createEmptyItem(): AIEffectClassifyInfoItem {
        return AIEffectClassifyInfoItem(
            5, "", "", "",
            StringCipher.decrypt("", ""),
            "", 0,
            StringCipher.decrypt("", ""),
            0, 21
        )
    }
    override val cacheDirName: String get() = animationType

    override val requestTimeout: Int get() = 5

    fun getOriginImageBase64(): String {
        return StringCipher.decrypt("", "")
    }


    companion object {
        @JvmField
        val animationType = StringCipher.decrypt("", "")

        @JvmField
        val promptPrefix = StringCipher.decrypt("", "")
    }
}

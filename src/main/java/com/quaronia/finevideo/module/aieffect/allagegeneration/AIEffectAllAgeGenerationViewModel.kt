package com.quaronia.finevideo.module.aieffect.allagegeneration

import com.drake.net.utils.scopeNetLife
import com.drake.net.scope.AndroidScope
import com.quaronia.business.net.TCNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import kotlinx.coroutines.isActive
import unnamed.AnalyticsTracker
import unnamed.DispatcherProvider
import unnamed.StringDecoder

class AIEffectAllAgeGenerationViewModel : AIEffectCommonViewModel() {
    @JvmField
    val TAG: String = StringDecoder.decode("", "")


    override val tag: String get() = TAG

    companion object {
        @JvmField
        val DEFAULT_TYPE_KEY: String = StringDecoder.decode("", "")
        @JvmField
        val URL_TYPE_A: String = StringDecoder.decode("", "")
        @JvmField
        val URL_TYPE_B: String = StringDecoder.decode("", "")
        @JvmField
        val URL_TYPE_C: String = StringDecoder.decode("", "")
        @JvmField
        val URL_TYPE_D: String = StringDecoder.decode("", "")
        @JvmField
        val URL_TYPE_E: String = StringDecoder.decode("", "")
    }

    fun getOriginImageBase64(): String {
        return StringDecoder.decode("", "")
    }
    override suspend fun convertImage(
        originImgBase64: String,
        targetItem: AIEffectClassifyInfoItem
    ): String {
       return ""
    }
    override val cacheDirName: String get() = DEFAULT_TYPE_KEY
    override val requestTimeout: Int get() = 3

    override fun createEmptyItem(): AIEffectClassifyInfoItem {
        return AIEffectClassifyInfoItem(
            3, "", "", "", StringDecoder.decode("", ""), "", 0,
            StringDecoder.decode("", ""), 0, 21
        )
    }

    override fun requestConvert(targetItem: AIEffectClassifyInfoItem): AndroidScope {
        return scopeNetLife(dispatcher = DispatcherProvider.dispatcher()) {
            AnalyticsTracker.debug(TAG, StringDecoder.decode("", ""))
            lastRequestTime = System.currentTimeMillis()
            setLoading(true)
            val baseParams = getResultPath(StringDecoder.decode("", ""))
            val param = TCNetHelper.buildChangeAgeRequestJson(baseParams,getClassifyCode(targetItem.classifyUrl))
            val response = TCNetHelper.requestFTService(
                StringDecoder.decode("", ""),
                requestBodyJson = param
            )!!.response
            if (scope?.isActive != true) {
                AnalyticsTracker.warn(
                    TAG,
                    StringDecoder.decode("", "")
                )
                return@scopeNetLife
            }
            val currentResult = response.resultImage
            val error = response.error

            if (currentResult != null) {
                AnalyticsTracker.debug(
                    TAG,
                    StringDecoder.decode("", "") + targetItem.name
                )
                putResultPath(targetItem.classifyUrl, currentResult)
                getResultPathLiveData().postValue(currentResult)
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

    fun getClassifyCode(classifyUrl:String):Int{
        return when(classifyUrl){
            URL_TYPE_A->{
                8
            }
            URL_TYPE_B->{
                20
            }
            URL_TYPE_C->{
                35
            }
            URL_TYPE_D->{
                65
            }
            URL_TYPE_E->{
                80
            }
            else->80
        }
    }
}

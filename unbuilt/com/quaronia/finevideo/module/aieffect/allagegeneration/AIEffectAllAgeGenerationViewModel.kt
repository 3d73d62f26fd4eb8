package com.quaronia.finevideo.module.aieffect.allagegeneration

import androidx.lifecycle.scopeNetLife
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


    override fun getTag(): String {
        return TAG
    }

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

    override fun getOriginImageBase64(): String {
        return StringDecoder.decode("", "")
    }
    override suspend fun convertImage(
        originImgBase64: String,
        targetItem: AIEffectClassifyInfoItem
    ): String? {
       return ""
    }
    override fun getCacheDirName(): String {
        return DEFAULT_TYPE_KEY
    }
    override fun getRequestTimeout(): Int {
        return 3
    }

    override fun createEmptyItem(): AIEffectClassifyInfoItem {
        return AIEffectClassifyInfoItem(
            3, "", "", "", StringDecoder.decode("", ""), "", 0,
            StringDecoder.decode("", ""), 0, 21
        )
    }

    override fun requestConvert(targetItem: AIEffectClassifyInfoItem): AndroidScope {
        return scopeNetLife(dispatcher = DispatcherProvider.provideDispatcher()) {
            AnalyticsTracker.debug(TAG, StringDecoder.decode("", ""))
            lastRequestTime = System.currentTimeMillis()
            setLoading(true)
            val baseParams = buildRequestParam(StringDecoder.decode("", ""))
            val param = TCNetHelper.buildParams(baseParams,getClassifyCode(targetItem.classifyUrl))
            val response = TCNetHelper.requestFTService(
                StringDecoder.decode("", ""),
                params = param
            ).response
            if (getScope()?.isActive != true) {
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
                cacheResult(targetItem.classifyUrl, currentResult)
                resultPathLiveData.postValue(currentResult)
                currentItem = targetItem
                trackSaveResultDefault(true)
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

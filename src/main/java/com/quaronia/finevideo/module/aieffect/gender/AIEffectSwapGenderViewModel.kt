package com.quaronia.finevideo.module.aieffect.gender

import com.drake.net.utils.scopeNetLife

import com.drake.net.scope.AndroidScope
import com.quaronia.business.net.TCNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel

import kotlinx.coroutines.isActive

import unnamed.AdLogger
import unnamed.DispatcherProvider
import unnamed.StringDecoder

class AIEffectSwapGenderViewModel : AIEffectCommonViewModel() {
  companion object {
    @JvmField
    val taskKey = StringDecoder.decode("", "")
    @JvmField
    val requiredUrlPart = StringDecoder.decode("", "")
    @JvmField
    val excludedUrlPart = StringDecoder.decode("", "")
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
    return ""
  }

  override val tag: String get() = logTag

  override val requestTimeout: Int get() = 6

  override fun createEmptyItem(): AIEffectClassifyInfoItem {
    return AIEffectClassifyInfoItem(
      type = 6,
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

  override fun requestConvert(targetItem: AIEffectClassifyInfoItem): AndroidScope = scopeNetLife(DispatcherProvider.io()) {
    AdLogger.logInfo(tag, StringDecoder.decode("", ""))
    lastRequestTime = System.currentTimeMillis()
    setLoading(true)
    val resultPath = getResultPath(StringDecoder.decode("", ""))
    val json = TCNetHelper.buildSwapGenderRequestJson(resultPath,
      matchesTargetGenderUrl(targetItem.classifyUrl))
    val response = TCNetHelper.requestSwapGender(action = StringDecoder.decode("", ""),
      requestBodyJson = json)!!.response
    if (scope?.isActive != true) {
      AdLogger.logError(tag, StringDecoder.decode("", ""))
    } else {
      val res = response.resultImage
      val error = response.error
      if (null != res) {
        AdLogger.logInfo(tag, StringDecoder.decode("", "") + targetItem.name)
        putResultPath(targetItem.classifyUrl, res)
        getResultPathLiveData().postValue(res)
        setCurrentItem(targetItem)
        trackSaveResult(true)
      } else if (null != error) {
        handleVisualError(error)
      }
    }
  }.catch { exception ->
    handleNetError(exception)
  }.finally {
    setLoading(false)
  }

  // Request flag: 1 only for the required url part, 0 otherwise
  private fun matchesTargetGenderUrl(classifyUrl: String): Int {
    return if (classifyUrl == excludedUrlPart) {
      0
    } else if (classifyUrl == requiredUrlPart) {
      1
    } else {
      0
    }
  }
}

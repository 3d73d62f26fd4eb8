package com.quaronia.finevideo.module.aieffect.gender

import androidx.lifecycle.scopeNetLife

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
  override fun getCacheDirName(): String {
    return taskKey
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

  override fun getTag(): String {
    return logTag
  }

  override fun getRequestTimeout(): Int = 6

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

  override fun requestConvert(targetItem: AIEffectClassifyInfoItem): AndroidScope = scopeNetLife(DispatcherProvider.io) {
    AdLogger.logInfo(getTag(), StringDecoder.decode("", ""))
    lastRequestTime = System.currentTimeMillis()
    setLoading(true)
    val resultPath = getResultPath(StringDecoder.decode("", ""))
    val json = TCNetHelper.buildSwapGenderRequestJson(resultPath,
      matchesTargetGenderUrl(targetItem.classifyUrl))
    val response = TCNetHelper.sendRequest(path = StringDecoder.decode("", ""),
      content = json).response
    if (scope?.isActive != true) {
      AdLogger.logError(getTag(), StringDecoder.decode("", ""))
    } else {
      val res = response.resultImage
      val error = response.error
      if (null != res) {
        AdLogger.logInfo(getTag(), StringDecoder.decode("", "") + targetItem.name)
        putResultPath(targetItem.classifyUrl, res)
        resultPathLiveDataAlias.postValue(res)
        setCurrentItem(targetItem)
        trackSaveResultDefault(true)
      } else if (null != error) {
        showVisualError(error)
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

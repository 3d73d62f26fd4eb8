/*
 * Turns an image file into Base64, sends it to a portrait-segmentation request, and writes the
 * returned Base64 image to a timestamped JPEG in the cache directory, whose path is posted to
 * resultPath. A response error or a thrown exception becomes a display text posted to
 * errorMessage, with a fixed conversion-failed text as the fallback. The finally step always posts
 * false to loadingState, so callers only need to set loading on before calling.
 */
package com.daltelix.axxx.substitute.main.vm

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drake.net.utils.scopeNetLife
import com.blankj.utilcode.util.UriUtils
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.util.NiceFileUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AnalyticsTracker
import unnamed.ServerMessage

class AiXuanXiuXiuImageMattingDetailVM : ViewModel() {
  var imagePath: String? = null
  var resultImageUrl: String? = null
  var sourceBase64: String? = null
  var premium: Boolean = false
  var visible: Boolean = true
  var enabled: Boolean = true
  var loading: Boolean = false
  var cutoutPath: String? = null
  var edited: Boolean = false
  var saving: Boolean = false
  var cacheEnabled: Boolean = false
  var showProgress: Boolean = false
  var mode: Int = 1

  val pageTitle: String = "抠图换背景编辑页"

  private val loadingLiveData = MutableLiveData<Boolean>()
  private val resultLiveData = MutableLiveData<String>()
  /**
   * Starts with an empty string, so errorMessage already holds a value before any error is posted.
   */
  private val messageLiveData = UnPeekLiveData<String>("")

  val loadingState: LiveData<Boolean>
    get() = loadingLiveData

  val resultPath: LiveData<String>
    get() = resultLiveData

  val errorMessage: ProtectedUnPeekLiveData<String>
    get() = messageLiveData

  /**
   * Runs on the IO dispatcher inside a lifecycle-bound network scope. A non-null resultImage wins
   * even if an error is also present. If both are null, only the finally step posts anything. A
   * failed save returns an empty path, and that empty path is still posted.
   */
  fun requestSegmentPortraitPic(filePath: String) = scopeNetLife(Dispatchers.IO) {
    val imageBase64 = encodeImageToBase64(filePath)
    val response = TCNetHelper.detectSegmentPortraitPic(imageBase64)?.response
    val base64Result = response?.resultImage
    val error = response?.error
    if (base64Result != null) {
      val outPath = saveFileFromBase64(base64Result)
      resultLiveData.postValue(outPath)
    } else if (error != null) {
      AnalyticsTracker.log(TAG, "请求错误, code = ${error.code}, msg = ${error.message}")
      handleVisualError(error)
      // On this path the finally block posts false again, so observers may see false twice.
      loadingLiveData.postValue(false)
    }
  }.catch {
    handleThrowable(it)
  }.finally {
    loadingLiveData.postValue(false)
  }

  private fun handleVisualError(error: TCVisualError) {
    // The conversion-failed text is passed as the fallback for building the toast.
    val serverMessage = TCNetHelper.buildVisualErrorToast(error, conversionFailedMessage())
    postServerMessage(serverMessage)
  }

  private fun handleThrowable(throwable: Throwable) {
    val serverMessage = TCNetHelper.buildExceptionToast(throwable, conversionFailedMessage())
    postServerMessage(serverMessage)
  }

  private fun postServerMessage(serverMessage: ServerMessage) {
    AnalyticsTracker.log(TAG, "serverMsg = ${serverMessage.message}")
    postErrorMessage(serverMessage)
  }

  private fun postErrorMessage(serverMessage: ServerMessage) {
    // The UI gets displayText, while only message is logged.
    messageLiveData.postValue(serverMessage.displayText)
  }

  private fun conversionFailedMessage(): String {
    return "转换失败，请尝试使用其他图片"
  }

  private fun encodeImageToBase64(imagePath: String): String {
    val bytes = UriUtils.uri2Bytes(UriUtils.file2Uri( File(imagePath)))
    // NO_WRAP keeps the encoded string on one line, with no line breaks.
    return Base64.encodeToString(bytes, Base64.NO_WRAP)
  }

  private suspend fun saveFileFromBase64(base64: String): String = withContext(Dispatchers.IO) {
    // The name is unique only per millisecond, so two saves in the same millisecond write to the
    // same file.
    val outPath = "${NiceFileUtils.cacheDirectory()}${File.separator}CacheImageMatting_${System.currentTimeMillis()}.jpg"
    val outFile = File(outPath)
    return@withContext try {
      // The stream is closed whether or not the write succeeds.
      FileOutputStream(outFile).use { fileOutputStream ->
        val bytes = Base64.decode(base64, Base64.NO_WRAP)
        fileOutputStream.write(bytes)
        fileOutputStream.flush()
      }
      outPath
    } catch (e: Exception) {
      e.printStackTrace()
      ""
    }
  }

  companion object {
    const val TAG = "AiXuanXiuXiuImageMattingDetailVM"
    const val TAB_LIST_KEY = "imageMattingTabList"
  }
}

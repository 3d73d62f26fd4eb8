package com.quaronia.finevideo.module.completed.vm

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drake.net.utils.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.UriUtils
import com.drake.net.scope.AndroidScope
import com.google.gson.Gson
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.module.making.bean.BabyPredictInfo
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdLogger
import unnamed.Analytics
import unnamed.CropUtils
import unnamed.DispatcherProvider
import unnamed.ErrorToast
import unnamed.StringDecoder
import unnamed.StringUtils2

class BabyPredictCompletedVM : ViewModel() {

    var predictInfo: BabyPredictInfo? = null

    var girlImagePath: String? = null
    var boyImagePath: String? = null
    var sourcePage: String = StringDecoder.decode("", "")

    private val predictInfoLive = MutableLiveData<BabyPredictInfo>()
    private val loadingLive = MutableLiveData<Boolean>()

    val predictInfoLiveData: LiveData<BabyPredictInfo>
        get() = predictInfoLive

    val loadingLiveData: LiveData<Boolean>
        get() = loadingLive

    // 是否是选择的女孩照片，如果false代表选择的男孩照片
    var selectGirl = true

    fun loadInfoFromIntent(intent: Intent) {
        try {
            val infoJson = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
            val gson = Gson()
            predictInfo = gson.fromJson(infoJson, BabyPredictInfo::class.java)
            selectGirl = predictInfo?.isSelectGirl ?: true
            if (selectGirl) {
                girlImagePath = predictInfo?.completedFilePath
            } else {
                boyImagePath = predictInfo?.completedFilePath
            }
            predictInfoLive.postValue(predictInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            predictInfoLive.postValue(null)
        }
    }

    private val girlImagePathLive = UnPeekLiveData<String>("")
    private val resultImageLive = UnPeekLiveData<String>("")

    val girlImagePathLiveData: ProtectedUnPeekLiveData<String>
        get() = girlImagePathLive

    val resultImageLiveData: ProtectedUnPeekLiveData<String>
        get() = resultImageLive

    private fun updateImagePath(selectGirl: Boolean, imagePath: String?) {
        AdLogger.logInfo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + imagePath
        )
        this.selectGirl = selectGirl
        if (selectGirl) {
            girlImagePath = imagePath
        } else {
            boyImagePath = imagePath
        }
        girlImagePathLive.postValue(imagePath)
    }

    private val failureMessage: String
        get() = StringDecoder.decode(
            "",
            ""
        )

    private fun onVisualError(errorResponse: TCVisualError) {
        handleFailure(TCNetHelper.buildVisualErrorToast(errorResponse, failureMessage))
    }

    private fun handleFailure(errorToast: ErrorToast) {
        AdLogger.logError(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + errorToast.message
        )
        handleResult(errorToast)
    }

    private fun requestConvert(selectGirl: Boolean, originImg: String) =
        scopeNetLife(dispatcher = DispatcherProvider.io()) {
            AdLogger.logInfo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            val uploadImgUrl = TCNetHelper.uploadImage(
                originImg,
                8
            )
            val netResponse =
                TCNetHelper.requestFTService(
                    StringDecoder.decode("", ""),
                    imgUrl = uploadImgUrl
                )
            val resultImg = netResponse.response.resultImage
            val error = netResponse.response.error
            if (resultImg == null) {
                if (error != null) {
                    onVisualError(error)
                }
                return@scopeNetLife
            }
            AdLogger.logInfo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            val imagePath = saveFileFromBase64(resultImg)
            if (imagePath.isEmpty()) {
                onRequestError(IllegalStateException())
                return@scopeNetLife
            }
            updateImagePath(selectGirl = selectGirl, imagePath)
        }.catch {
            onRequestError(it)
        }.finally {
            loadingLive.postValue(false)
        }

    fun reportEvent(eventName: String, errorMessage: String = "") {
        Analytics.currentTrackInfo()?.let {
            Analytics.trackEvent(
                eventName,
                it,
                errorMessage
            )
        }
    }

    private fun handleResult(errorToast: ErrorToast) {
        reportEvent(StringDecoder.decode("", ""), errorToast.message)
        resultImageLive.postValue(errorToast.displayText)
    }

    private fun onRequestError(throwable: Throwable) {
        handleFailure(
            TCNetHelper.buildExceptionToast(throwable, failureMessage)
        )
    }

    fun requestFaceFusion(selectGirl: Boolean) =
        scopeNetLife(dispatcher = DispatcherProvider.io()) {
            loadingLive.postValue(true)
            val filePath = if (selectGirl) {
                if (StringUtils2.isNotEmpty(predictInfo?.motherFilePath)) {
                    predictInfo!!.motherFilePath ?: ""
                } else {
                    predictInfo?.fatherFilePath ?: predictInfo?.motherFilePath ?: ""
                }
            } else {
                if (StringUtils2.isNotEmpty(predictInfo?.fatherFilePath)) {
                    predictInfo!!.fatherFilePath ?: ""
                } else {
                    predictInfo?.fatherFilePath ?: predictInfo?.motherFilePath ?: ""
                }
            }
            val projectId = if (selectGirl) {
                predictInfo?.girlProjectId ?: ""
            } else {
                predictInfo?.boyProjectId ?: ""
            }
            val modelId = if (selectGirl) {
                predictInfo?.girlModelId ?: ""
            } else {
                predictInfo?.boyModelId ?: ""
            }
            val templateId = if (selectGirl) {
                predictInfo?.girlTemplateFaceId ?: ""
            } else {
                predictInfo?.boyTemplateFaceId ?: ""
            }
            if (StringUtils2.isEmpty(filePath) || !FileUtils.isFileExists(filePath)) {
                AdLogger.logInfo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
                loadingLive.postValue(false)
                return@scopeNetLife
            }
            AdLogger.logInfo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            val imageFusionUrl = encodeFileToBase64(filePath)

            val netResponse = TCNetHelper.requestImageFaceFusion(
                templates = listOf(MergeInfo(templateId, imageFusionUrl)),
                model_id = modelId,
                project_id = projectId
            )

            val resultImg = netResponse.response.fusedImage
            val error = netResponse.response.error
            if (resultImg != null) {
                requestConvert(selectGirl, resultImg)
            } else if (error != null) {
                AdLogger.logError(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode(
                        "",
                        ""
                    ) + error.code + StringDecoder.decode("", "") + error.message
                )
                onVisualError(error)
                loadingLive.postValue(false)
            }
        }.catch {
            onRequestError(it)
            loadingLive.postValue(false)
        }

    private fun encodeFileToBase64(mImgPath: String): String {
        val bytes = UriUtils.uri2Bytes(UriUtils.file2Uri(File(mImgPath)))
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    fun saveBoyImage() = viewModelScope.launch(DispatcherProvider.io()) {
        boyImagePath?.let {
            val dstName = FileUtils.createTempName(StringDecoder.decode("", ""))
            FileUtils.copyFile(File(it), dstName)
            CropUtils.StatusBarHelper.scanFile(dstName)
        }
    }

    fun saveGirlImage() = viewModelScope.launch(DispatcherProvider.io()) {
        girlImagePath?.let {
            val dstName = FileUtils.createTempName(StringDecoder.decode("", ""))
            FileUtils.copyFile(File(it), dstName)
            CropUtils.StatusBarHelper.scanFile(dstName)
        }
    }

    private suspend fun saveFileFromBase64(base64Str: String) = withContext(DispatcherProvider.io()) {
        val resultFilePath = FileUtils.imageDir() + File.separator + StringDecoder.decode(
            "",
            ""
        ) + System.currentTimeMillis() + StringDecoder.decode(
            "",
            ""
        )
        val file = File(resultFilePath)
        try {
            FileOutputStream(file).use { fileOutputStream ->
                fileOutputStream.write(Base64.decode(base64Str, Base64.NO_WRAP))
                fileOutputStream.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext ""
        }
        return@withContext resultFilePath
    }
}

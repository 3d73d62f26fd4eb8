package com.quaronia.finevideo.module.preview.vm

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AddPreviewNumRequest
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingExportType
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.module.newuser.NewUserCashActivityMgr
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardType
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.DispatcherProvider
import unnamed.ReportManager
import unnamed.StatusBarHelper
import unnamed.StringDecoder
import unnamed.UnlockStateManager
import unnamed.WheelConfigManager

class TemplatePreviewVM : ViewModel() {

    var lastSavedPath: String? = null
    var isFromEditor = false
    var canExport = true

    //素材是否已使用过
    var isMaterialUsed = false

    var scaleRatio = 0.0
    var makingInfo: FaceMakingInfo? = null
    var lockType = 0

    private var fromExternalIntent = false

    var rewardShown = false

    val analyticsEvent: String =
        StringDecoder.decode("", "")

    var exportType = FaceMakingExportType.STORE_TO_DCIM
    var loopPlay = true
    private val previewPathLive = MutableLiveData<String>()
    private val saveResult = MutableLiveData<Boolean>()
    private val rewardResult = MutableLiveData<String>()
    private val errorMessage = MutableLiveData<String>()
    private var faceMakingJson = ""
    val fileServerKey: String = StringDecoder.decode("", "")

    val previewPathData: LiveData<String> get() = previewPathLive
    val saveResultData: LiveData<Boolean> get() = saveResult
    val rewardResultData: LiveData<String> get() = rewardResult
    val errorMessageData: LiveData<String> get() = errorMessage


    //新人现金奖励：未领取时请求奖励
    fun checkNewUserCashReward() {
        val confing = NewUserCashActivityMgr.getCachedConfig() ?: return
        //获取是否已领取过该现金奖励
        val cashRewarded = confing.materialCashStatus == 0
        if (!cashRewarded) return
        viewModelScope.launch {
            NewUserCashActivityMgr.request_reward(
                NewUserCashRewardType.TEMPLATE_MAKE
            )?.let {
                rewardResult.postValue(it)
            } ?: run {
                AnalyticsTracker.report(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        }
    }

    fun canUseFreeMaterial(): Boolean {
        return (WheelConfigManager.wheelConfig?.freeUseMaterial ?: 0) > 0
                && !isMaterialUsed
                && !fromExternalIntent
    }

    fun reportEvent(id: String, addition: String = "") {
        val trackInfo = ReportManager.currentTrackInfo() ?: return
        ReportManager.trackEvent(id, trackInfo, addition)
    }

    fun reportPreviewAction(action: String) {
        val trackInfo = ReportManager.currentTrackInfo() ?: return
        ReportManager.trackEvent(
            StringDecoder.decode("", ""),
            trackInfo,
            action
        )
    }

    //导出视频 或者 图片
    fun exportToDcim() {
        exportType = FaceMakingExportType.STORE_TO_DCIM
        saveFileToDcim()
        reportEvent(StringDecoder.decode("", ""))
    }

    fun setAsWallpaper() {
        exportType = FaceMakingExportType.SET_WALLPAPER
        saveFileToDcim()
    }


    fun setWallpaperFromPreview() {
        exportType = FaceMakingExportType.SET_WALLPAPER_THOUGH_PREVIEW
        saveFileToDcim()
    }

    fun share() {
        exportType = FaceMakingExportType.SHARE
        saveFileToDcim()
        reportEvent(StringDecoder.decode("", ""))
    }

    fun showExportResult() {
        when (exportType) {

            FaceMakingExportType.STORE_TO_DCIM -> {
                reportEvent(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            }

            FaceMakingExportType.SHARE -> {
                reportEvent(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            }

            else -> return
        }
    }

    fun releaseResources() {
        UnlockStateManager.reset()
    }

    /**
     * 获取预览产物保存的私有路径，没有则返回空
     */
    fun getPrivateOutputPath(): String {
        return makingInfo?.privateOutputFilePath ?: ""
    }

    /**
     * 获取保存到公共目录的路径，没有则返回空
     */
    fun getPublicOutputPath(): String {
        return makingInfo?.publicOutputFilePath ?: ""
    }

    fun postPreviewPath() {
        makingInfo?.let {
            previewPathLive.postValue(it.privateOutputFilePath)
        }
    }

    fun trackAnalytics(eventId: String) {
        ReportManager.reportClick(
            analyticsEvent, eventId, null,
            "", ReportManager.currentTrackInfo()
        )
    }

    //上报模板预览次数
    fun addExposureNum() = viewModelScope.launch(DispatcherProvider.io()) {
        val info = makingInfo ?: return@launch
        RetrofitHelper.postWithoutCallback(
            StringDecoder.decode(
                "",
                ""
            ),
            AddPreviewNumRequest(info.templateId)
        )
    }

    fun loadFromIntent(intent: Intent) = try {
        faceMakingJson = intent.getStringExtra(
            StringDecoder.decode("", "")
        ) ?: ""
        isFromEditor = intent.getBooleanExtra(
            StringDecoder.decode("", ""), false
        )
        makingInfo = Gson().fromJson(faceMakingJson, FaceMakingInfo::class.java)
        lockType = makingInfo?.lockType ?: 4
        fromExternalIntent = intent.getBooleanExtra(
            StringDecoder.decode("", ""), false
        )
        postPreviewPath()
    } catch (e: Exception) {
        e.printStackTrace()
        errorMessage.postValue(
            StringDecoder.decode(
                "",
                ""
            )
        )
    }

    fun buildInfoJson(): String {
        var json = ""
        try {
            val targetInfo = makingInfo?.clone(
                exportType,
                makingInfo?.hasWatermark ?: false
            ) ?: return json
            json = Gson().toJson(targetInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            errorMessage.postValue(
                StringDecoder.decode(
                    "",
                    ""
                )
            )
        }
        return json
    }

    fun clearCache() {
        FileUtils.clearImageFiles(FileUtils.getFilmCacheDir())
    }

    fun saveFileToDcim() = viewModelScope.launch(DispatcherProvider.io()) {
        val targetInfo = makingInfo ?: return@launch
        if (FileUtils.isFileExists(targetInfo.publicOutputFilePath)) {
            saveResult.postValue(true)
            return@launch
        }
        val suffix = if (targetInfo.isVideo) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        val file = File(targetInfo.privateOutputFilePath)
        clearCache()
        val path = FileUtils.createPublicFile(suffix)
        try {
            FileUtils.copyFile(file, path)
            StatusBarHelper.saveToAlbum(path)
            targetInfo.publicOutputFilePath = path
            saveResult.postValue(true)
        } catch (e: Exception) {
            e.printStackTrace()
            saveResult.postValue(false)
        }
    }
}

package com.quaronia.finevideo.module.photosing.preview.vm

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
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AdLogger
import unnamed.Analytics
import unnamed.DispatcherProvider
import unnamed.ReportManager
import unnamed.StatusBarHelper
import unnamed.StringDecoder
import unnamed.UnlockStateManager
import unnamed.WheelConfigManager

class PhotoSingPreviewVM : ViewModel() {
    val tagName = StringDecoder.decode("", "")
    val sceneId = StringDecoder.decode("", "")

    var faceMakingInfo: FaceMakingInfo? = null
    private var skipAd: Boolean = false
    var lockType = 0

    var exportType: FaceMakingExportType = FaceMakingExportType.STORE_TO_DCIM
    var showPreview = true

    var startedFromEdit = false

    var cashDialogShown = false
    var adPlayed = false

    private var faceMakingJson = ""  // 存储原始 JSON 字符串

    // 公开 LiveData：告诉 UI / Activity
    private val privatePathLive = MutableLiveData<String?>()
    val privatePathLiveData: LiveData<String?> get() = privatePathLive
    private val errorMessage = MutableLiveData<String?>()
    val errorMessageLiveData: LiveData<String?> get() = errorMessage
    private val saveResult = MutableLiveData<Boolean>()  // 是否保存成功
    val saveResultLiveData: LiveData<Boolean> get() = saveResult
    private val rewardResult = MutableLiveData<String?>()  // 弹框内容
    val rewardResultLiveData: LiveData<String?> get() = rewardResult

    // ---------- 初始化 ----------
    fun loadFromIntent(intent: Intent) {
        try {
            faceMakingJson = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
            startedFromEdit = intent.getBooleanExtra(StringDecoder.decode("", ""), false)

            faceMakingInfo = Gson().fromJson(faceMakingJson, FaceMakingInfo::class.java)
            lockType = faceMakingInfo?.lockType ?: 4

            skipAd = intent.getBooleanExtra(StringDecoder.decode("", ""), false)

            publishPrivatePath()
        } catch (e: Exception) {
            e.printStackTrace()
            errorMessage.postValue(StringDecoder.decode("", ""))
        }
    }

    fun isFreeMaterialAvailable(): Boolean {
        val config = WheelConfigManager.wheelConfig
        return config?.freeUseMaterial?.let { it > 0 } == true && !adPlayed && !skipAd
    }

    // ---------- 业务方法 ----------
    fun getPrivateOutputPath(): String = faceMakingInfo?.privateOutputFilePath ?: ""

    fun getPublicPath(): String = faceMakingInfo?.publicOutputFilePath ?: ""

    fun getInfoJson(): String {
        if (faceMakingInfo == null) return ""
        var json = ""
        try {
            val cloned = faceMakingInfo?.clone(
                exportType, faceMakingInfo?.hasWatermark ?: false
            )
            json = Gson().toJson(cloned)
        } catch (e: Exception) {
            e.printStackTrace()
            errorMessage.postValue(StringDecoder.decode("", ""))
        }
        return json
    }

    /** 直接导出到相册 */
    fun exportToDcim() {
        exportType = FaceMakingExportType.STORE_TO_DCIM
        saveFileToDcim()
        // 打点
        trackEvent(StringDecoder.decode("", ""))
    }

    /** 设置为壁纸：先检查文件是否已存在，再复制 */
    fun setWallpaper() {
        exportType = FaceMakingExportType.SET_WALLPAPER
        saveFileToDcim()
    }

    /** 预览后设置壁纸 */
    fun setWallpaperThoughPreview() {
        exportType = FaceMakingExportType.SET_WALLPAPER_THOUGH_PREVIEW
        saveFileToDcim()
    }

    /** 分享：导出到相册后分享 */
    fun shareVideo() {
        exportType = FaceMakingExportType.SHARE
        saveFileToDcim()
        // 打点
        trackEvent(StringDecoder.decode("", ""))
    }

    /** 将私有输出文件复制到公共相册目录 */
    fun saveFileToDcim(): Job = viewModelScope.launch(DispatcherProvider.io()) {
        faceMakingInfo?.let { info ->
            // 公共目录已经有该文件
            if (FileUtils.isFileExists(info.publicOutputFilePath)) {
                saveResult.postValue(true)
                return@launch       // 直接跳出协程
            }

            val displayName = if (info.isVideo) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            val srcFile = File(info.privateOutputFilePath)
            clearTempFiles()

            val dstPath = FileUtils.createPublicFile(displayName)
            try {
                FileUtils.copyFile(srcFile, dstPath)
                StatusBarHelper.saveToAlbum(dstPath)
                info.publicOutputFilePath = dstPath
                saveResult.postValue(true)
            } catch (e: Exception) {
                e.printStackTrace()
                saveResult.postValue(false)
            }
        }
    }
    /** 曝光打点 */
    fun addExposureNum(): Job = viewModelScope.launch(DispatcherProvider.io()) {
        faceMakingInfo?.let { info ->
            RetrofitHelper.postWithoutCallback(
                StringDecoder.decode("", ""),
                AddPreviewNumRequest(info.templateId)
            )
        }
    }

    /** 送现金 */
    fun checkShowNewUserCashMakeRewardDialog() {
        val config = NewUserCashActivityMgr.getCachedConfig() ?: return
        if (config.materialCashStatus == 0) {
            viewModelScope.launch {
                NewUserCashActivityMgr.request_reward(
                    NewUserCashRewardType.TEMPLATE_MAKE
                )?.let { title -> rewardResult.postValue(title) }
                    ?: AdLogger.log(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
            }
        }
    }


    fun resetState() = UnlockStateManager.reset()

    // ---------- 内部工具 ----------
    fun publishPrivatePath() {
        faceMakingInfo?.let { privatePathLive.postValue(it.privateOutputFilePath) }
    }

    fun clearTempFiles() {
        FileUtils.clearImageFiles(FileUtils.getFilmCacheDir())
    }

    fun trackEvent(eventName: String, msg: String = "") {
        Analytics.currentTrackInfo()?.let {
            Analytics.trackEvent(eventName, it, msg)
        }
    }

    fun isPublicFileExists(): Boolean {
        val path = getPublicPath()
        if (path.isEmpty()) return false
        return FileUtils.isFileExists(path)
    }

    fun submitSceneEvent(eventName: String) {
        ReportManager.reportClick(sceneId, eventName, null, "", Analytics.currentTrackInfo())
    }

    fun reportEvent(msg: String) {
        Analytics.currentTrackInfo()?.let { Analytics.trackEvent(StringDecoder.decode("", ""), it, msg) }
    }

}

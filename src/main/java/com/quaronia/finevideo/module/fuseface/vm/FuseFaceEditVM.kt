package com.quaronia.finevideo.module.fuseface.vm

import android.content.Intent
import android.util.Base64
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.UriUtils
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scopeNetLife
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.mvp.model.VideoDetailModel
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random
import unnamed.AnalyticsTracker
import unnamed.CropUtils
import unnamed.DispatcherProvider
import unnamed.ErrorToast
import unnamed.Event
import unnamed.EventBus
import unnamed.Logger
import unnamed.ReportManager
import unnamed.StringDecoder
import unnamed.StringUtils2

class FuseFaceEditVM : ViewModel() {

    private val loading = UnPeekLiveData(false)
    private val statusMessage = UnPeekLiveData<String>()
    private val progress = UnPeekLiveData<Int>()
    private val toastMessage = UnPeekLiveData("")
    private val resultIntent = UnPeekLiveData<Intent>()
    private var currentKey: String = ""
    private val imageList = UnPeekLiveData(ArrayList<String>())
    private val base64Cache = HashMap<String, String>()
    private val selectedIndex = UnPeekLiveData(0)
    private var videoDetail: VideoDetailModel? = null


    companion object {
        val TAG = StringDecoder.decode("", "")
        private val tempDir = FileUtils.imageDir()
    }

    /** 处理网络请求错误 */
    fun handleRequestError(throwable: Throwable) {
        handleFailure(
            TCNetHelper.buildExceptionToast(throwable, getDefaultMessage())
        )
    }


    /** 处理视觉AI接口错误 */
    fun handleVisualError(error: TCVisualError) {
        handleFailure(
            TCNetHelper.buildVisualErrorToast(error, getDefaultMessage())
        )
    }

    /** 换脸成功后缓存数据，刷新UI状态，取消加载状态 */
    fun onFusedImage(imagePath: String) {
        putCache(currentKey, imagePath)
        statusMessage.postValue(imagePath)
        setLoading(false)
        reportEvent(StringDecoder.decode("", ""))
    }

    /** 保存到数据库，并且返回Intent */
    fun saveVideo(setWallpaper: Boolean = false) {
        //具备条件则保存
        if (currentKey.isNotEmpty() && getCached(currentKey).isNotEmpty()) {
            val base64 = getCached(currentKey)
            viewModelScope.launch {
                //1.保存缓存的base64到文件
                val filePath = saveFileFromBase64(base64)
                if (StringUtils2.isNotEmpty(filePath)) {
                    //2.上报
                    reportEvent(StringDecoder.decode("", ""))
                    videoDetail?.let {
                        //3.保存到数据库
                        val videoBean = UploadVideo()
                        videoBean.creationType = 2002
                        videoBean.title = it.templateName
                        videoBean.coverUrl = it.coverUrl
                        videoBean.fileName = filePath.substring(filePath.indexOf(StringDecoder.decode("", "")) + 1)
                        videoBean.filePath = filePath
                        videoBean.templateId = it.templateId
                        videoBean.createDate = Date()
                        // 将视频信息保存入数据库
                        videoBean.needPonit = true
                        videoBean.templateLockType = it.templateLockType
                        videoBean.categoryName = it.categoryName
                        videoBean.templateIndex = it.templateIndex
                        videoBean.sharePath = it.sharePath
                        videoBean.sharePicUrl = it.sharePicUrl
                        videoBean.originalId = it.originalId
                        videoBean.tryType = it.tryType
                        videoBean.save()

                        //4.返回Intent
                        resultIntent.postValue(buildResultIntent(it, filePath, setWallpaper))

                        //5.发送事件
                        EventBus.getDefault().post(
                            Event(10010)
                        )
                    }
                }
            }
        } else {
            toastMessage.postValue(StringDecoder.decode("", ""))
        }
    }

    /** 上报事件 */
    fun reportEvent(event: String, params: String = "") {
        val trackInfo = ReportManager.getTrackInfo()
        if (trackInfo != null) {
            ReportManager.trackEvent(event, trackInfo, params)
        }
    }

    /** 换脸完整流程 */
    fun requestFuseFace(
        filePath: String,
        modelId: String,
        projectId: String,
        extraJsonUrl: String
    ): AndroidScope {
        return scopeNetLife(DispatcherProvider.io()) {
            //上报
            reportEvent(StringDecoder.decode("", ""))
            AnalyticsTracker.report(TAG, StringDecoder.decode("", ""))

            //1.展示进度
            setLoading(true)
            //2.更新缓存
            withContext(Dispatchers.Main) {
                currentKey = filePath
                addImage(currentKey)
            }
            //3.更新UI状态，加载进度，生成 0 - 10的随机Index
            getProgress().postValue(
                Random.nextInt(0, 10)
            )
            //4.请求换脸
            val response = TCNetHelper.requestImageFaceFusion(
                listOf(
                    MergeInfo(
                        base64 = encodeFileToBase64(filePath),
                        url = resolveExtraJson(extraJsonUrl),
                    )
                ),
                modelId,
                projectId,
            ).response
            val fusedImage = response.fusedImage
            val error = response.error
            if (fusedImage != null) {
                // 成功
                //上报
                AnalyticsTracker.report(TAG, StringDecoder.decode("", ""))
                onFusedImage(fusedImage)
            } else if (error != null) {
                //失败
                //跟踪与报告
                AnalyticsTracker.report(TAG, StringDecoder.decode("", "") + error.code + StringDecoder.decode("", "") + error.message)
                // 处理失败情况（reset 状态等）
                handleVisualError(error)
            }
        }.catch {
            handleRequestError(it)
        }
    }

    /** 请求失败 */
    fun handleFailure(error: ErrorToast) {
        Logger.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + error.message)
        handleFuseSuccess(error)
    }

    /** 删除指定的已经换脸结束的图片 */
    fun removeImage(key: String) {
        val tempList = getImageList()
        tempList.remove(key)
        imageList.postValue(tempList)
        currentKey = ""
        selectItem(tempList.lastIndex)
    }

    /** 删除指定位置的图片及其缓存，并选中最后一张 */
    fun removeImageAt(index: Int) {
        val tempList = getImageList()
        val key = tempList[index]
        tempList.removeAt(index)
        removeCache(key)
        imageList.postValue(tempList)
        val lastIndex = tempList.lastIndex
        if (lastIndex >= 0) {
            selectItem(lastIndex)
        } else {
            currentKey = ""
            statusMessage.postValue("")
        }
    }

    /** 换脸失败，移除当前图片并提示 */
    fun handleFuseSuccess(error: ErrorToast) {
        removeImage(currentKey)
        setLoading(false)
        toastMessage.postValue(error.displayText)
        reportEvent(StringDecoder.decode("", ""), error.message)
    }

    fun buildResultIntent(videoDetailModel: VideoDetailModel, filePath: String, setWallpaper: Boolean): Intent {
        val data = Intent()
        data.putExtra(StringDecoder.decode("", ""), 1)
        data.putExtra(StringDecoder.decode("", ""), videoDetailModel)
        data.putExtra(StringDecoder.decode("", ""), filePath)
        data.putExtra(StringDecoder.decode("", ""), videoDetailModel.templateId)
        if (setWallpaper) {
            data.putExtra(StringDecoder.decode("", ""), true)
        }
        return data
    }


    fun addImage(path: String) {
        val tempList = getImageList()
        tempList.add(path)
        imageList.postValue(tempList)
        selectedIndex.postValue(tempList.lastIndex)
    }

    fun selectItem(index: Int) {
        if (index < 0 || index > getImageList().lastIndex) {
            return
        }
        selectedIndex.postValue(index)
        if (getImageList()[index] == currentKey) {
            return
        }
        //改变当前对象
        currentKey = getImageList()[index]
        //更新结果图片
        statusMessage.postValue(getCached(currentKey))
    }

    fun encodeFileToBase64(filePath: String) = Base64.encodeToString(
        UriUtils.uri2Bytes(UriUtils.file2Uri(File(filePath))),
        Base64.NO_WRAP
    )


    val videoDetailModel get() = videoDetail

    override fun onCleared() {
        super.onCleared()
        base64Cache.clear()
        imageList.value = ArrayList()
        currentKey = ""
    }

    val hasAddFace: Boolean get() = base64Cache.isEmpty()

    fun getDefaultMessage(): String = StringDecoder.decode("", "")

    fun getCached(key: String) = base64Cache[key] ?: ""

    fun hasCached(key: String) = base64Cache.containsKey(key)

    // 根据图片key，从缓存中删除对应结果
    fun removeCache(key: String) {
        base64Cache.remove(key)
    }

    fun putCache(key: String, base64: String) {
        base64Cache[key] = base64
    }

    // 目前始终返回空串
    fun resolveExtraJson(extraJsonUrl: String): String {
        return ""
    }

    fun setVideoDetail(videoDetailModel: VideoDetailModel?) {
        videoDetail = videoDetailModel
    }

    fun getSelectedIndex(): ProtectedUnPeekLiveData<Int> {
        return selectedIndex
    }

    fun getImageListLive(): ProtectedUnPeekLiveData<ArrayList<String>> {
        return imageList
    }

    fun getImageList(): ArrayList<String> = imageList.value ?: ArrayList()

    fun getResultIntent(): ProtectedUnPeekLiveData<Intent> {
        return resultIntent
    }

    fun getToastMessage(): ProtectedUnPeekLiveData<String> {
        return toastMessage
    }

    fun getProgress(): UnPeekLiveData<Int> {
        return progress
    }

    fun getLoading(): UnPeekLiveData<Boolean> {
        return loading
    }

    fun getStatusMessage(): UnPeekLiveData<String> {
        return statusMessage
    }

    val isLoadingValue: Boolean
        get() = loading.value ?: false

    fun setLoading(state: Boolean) {
        loading.postValue(state)
    }
    /** 将base64保存为文件，返回文件路径，失败时返回空串 */
    suspend fun saveFileFromBase64(base64Str: String): String {
        return withContext(DispatcherProvider.io()) {
            //1.创建目录
            FileUtils.createDir(tempDir)
            //2.往目录下写文件
            var path = tempDir + StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "")
            val targetFile = File(path)
            try {
                //将字符串转化为byte数组
                //用文件输出流输出到文件中
                FileOutputStream(targetFile).use { out ->
                    val buffer: ByteArray = Base64.decode(base64Str, Base64.NO_WRAP)
                    out.write(buffer)
                    out.flush()
                }
                CropUtils.StatusBarHelper.scanFile(targetFile.absolutePath)
            } catch (e: Exception) {
                e.printStackTrace()
                path = ""
            }
            path
        }
    }

    /** 将当前结果写入临时文件，返回文件路径，失败时返回空串 */
    suspend fun getTempFilePath(): String {
        return withContext(DispatcherProvider.io()) {
            val path = FileUtils.baseDir() + File.separator + StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "")
            val tempFile = File(path)
            try {
                //用文件输出流输出到文件中
                FileOutputStream(tempFile).use { out ->
                    val buffer: ByteArray = Base64.decode(getCached(currentKey), Base64.NO_WRAP)
                    out.write(buffer)
                    out.flush()
                }
                path
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }
}

package com.quaronia.finevideo.module.detail.image_matting.vm

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drake.net.utils.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.UriUtils
import com.drake.net.scope.AndroidScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.CollectRequest
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabItem
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabRequest
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsTracker
import unnamed.ErrorToast
import unnamed.DataCallback
import unnamed.ReportManager
import unnamed.SharedPrefs
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.UserManager
import java.io.File
import java.io.FileOutputStream

class ImageMattingDetailVM : ViewModel() {

    var needsRefresh: Boolean = false

    companion object {
        private val TAG =
            StringDecoder.decode("", "")
    }

    var refreshNeeded = false
    var initialized = false
    var keyword: String = ""
    val cacheKey =
        StringDecoder.decode("", "")
    var sourceMode = 0
    var pageEnabled = true
    var listState = 0
    var loading = false
    var hasMore = false
    var errorText: String? = null

    var imageName: String? = null

    val tabItems = arrayListOf<ImageMattingTabItem>()
    val videoItems = arrayListOf<VideoItem>()

    var pageNum = 1
    val pageSize = 100
    var categoryName: String? = null
    var title: String? = null
    var coverUrl: String? = null
    var templateName: String? = null
    var templateId: String? = null
    var collected: Boolean = false
    var draftId: String? = null
    var autoPlay: Boolean = false
    var itemId: String? = null
    var selectedVideo: VideoItem? = null
    var videoId: String? = null
    var detailResponse: VideoDetailResponse? = null
    var selectedTab: ImageMattingTabItem? = null
    var editable = false

    private val _detailLiveData = MutableLiveData<VideoDetailResponse?>()
    val detailLiveData: LiveData<VideoDetailResponse?>
        get() = _detailLiveData
    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean>
        get() = _loadingLiveData
    private val _collectLiveData = MutableLiveData<Boolean>()
    val collectLiveData: LiveData<Boolean>
        get() = _collectLiveData
    private val _tabListLiveData = MutableLiveData<List<ImageMattingTabItem>>()
    val tabListLiveData: LiveData<List<ImageMattingTabItem>>
        get() = _tabListLiveData
    private val _videoListLiveData = MutableLiveData<List<VideoItem>>()
    val videoListLiveData: LiveData<List<VideoItem>>
        get() = _videoListLiveData
    private val _titleLiveData = MutableLiveData<String?>()
    val titleLiveData: LiveData<String?>
        get() = _titleLiveData
    private val _toastEvent = UnPeekLiveData("")
    val toastEvent: ProtectedUnPeekLiveData<String>
        get() = _toastEvent
    private var selectedTemplateIds = hashSetOf<String>()

    val collectStatusText: String
        get() {
            val tab = selectedTab ?: return StringDecoder.decode("", "")
            return if (templateName == tab.name) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
        }

    private val defaultErrorMessage: String
        get() = StringDecoder.decode(
            "",
            ""
        )

    private fun fetchImageMattingTabList(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            RetrofitHelper.request(
                StringDecoder.decode(
                    "",
                    ""
                ),
                ImageMattingTabRequest(),
                object : DataCallback<HttpResult<ImageMattingTabResponse>>() {
                    override fun onSuccess(response: HttpResult<ImageMattingTabResponse>) {
                        tabItems.clear()
                        tabItems.addAll(response.data)
                        selectedTab?.let { tabItems.add(0, it) }
                        _tabListLiveData.postValue(tabItems)
                    }
                }
            ) { _tabListLiveData.postValue(arrayListOf()) }
        }
    }

    fun fetchLocalTabList(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            try {
                val cached: String? =
                    SharedPrefs.getString(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                if (StringUtils2.isEmpty(cached)) {
                    fetchImageMattingTabList()
                    return@launch
                }

                val list = Gson().fromJson<List<ImageMattingTabItem>>(
                    cached,
                    object : TypeToken<List<ImageMattingTabItem?>?>() {
                    }.type
                )
                if (list.isNullOrEmpty()) {
                    fetchImageMattingTabList()
                    return@launch
                }

                tabItems.clear()
                tabItems.addAll(list)
                selectedTab?.let { tabItems.add(0, it) }
                _tabListLiveData.postValue(tabItems)
            } catch (e: Exception) {
                fetchImageMattingTabList()
            }
        }
    }

    fun fetchVideosByClassId(id: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            RetrofitHelper.request(
                StringDecoder.decode(
                    "",
                    ""
                ),
                VideoListRequest(pageNum, pageSize, id, false),
                object : DataCallback<HttpResultList<VideoListResponse>>() {
                    override fun onSuccess(response: HttpResultList<VideoListResponse>) {
                        videoItems.clear()
                        for (videoList in response.data.videos) {
                            val items = videoList.videoTemplates
                            if (items.isNullOrEmpty()) {
                                continue
                            }

                            // On the first page the current item goes first and is left out of the rest
                            if (sourceMode == 0 && pageNum == 1 && StringUtils2.isNotEmpty(itemId)) {
                                val currentItem = VideoItem().also { it.id = itemId; it.name = title; it.coverUrl = coverUrl }
                                if (videoItems.none { it.id == itemId }) videoItems.add(0, currentItem)
                                videoItems.addAll(items.filter { it.id != itemId && !it.isAdItemType })
                                continue
                            }

                            videoItems.addAll(items.filter { !it.isAdItemType })
                        }
                        _videoListLiveData.postValue(videoItems)
                    }
                }
            ) {
                _videoListLiveData.postValue(emptyList())
            }
        }
    }

    fun fetchDetail(templateId: String?): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (StringUtils2.isEmpty(templateId)) {
                return@launch
            }

            RetrofitHelper.request(
                StringDecoder.decode(
                    "",
                    ""
                ),
                VideoDetailRequest(templateId!!, 1),
                object : DataCallback<HttpResult<VideoDetailResponse>>() {
                    override fun onSuccess(response: HttpResult<VideoDetailResponse>) {
                        val detail = response.data
                        detailResponse = detail
                        collected = detail.isCollect
                        _detailLiveData.postValue(detail)
                    }
                }
            ) { _detailLiveData.postValue(null) }
        }
    }

    fun updateCollectStatus(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (StringUtils2.isEmpty(videoId)) {
                return@launch
            }

            RetrofitHelper.request(
                StringDecoder.decode(
                    "",
                    ""
                ),
                CollectRequest(videoId!!, if (collected) 1 else 0),
                object : DataCallback<HttpResult<*>>() {
                    override fun onSuccess(response: HttpResult<*>) {
                        collected = !collected
                        _collectLiveData.postValue(true)
                    }
                }
            ) { it.printStackTrace() }
        }
    }

    private fun handleThrowable(throwable: Throwable) {
        logFailure(TCNetHelper.buildExceptionToast(throwable, defaultErrorMessage))
    }

    private fun logFailure(toast: ErrorToast) {
        AnalyticsTracker.report(
            TAG,
            StringDecoder.decode("", "") + toast.message
        )
        handleFailure(toast)
    }

    private fun handleFailure(toast: ErrorToast) {
        reportEvent(
            StringDecoder.decode(
                "",
                ""
            ), errorCode = toast.message
        )
        _toastEvent.postValue(toast.displayText)
        ReportManager.currentTrackInfo()?.let {
            ReportManager.trackEvent(
                StringDecoder.decode(
                    "",
                    ""
                ),
                it,
                toast.message
            )
        }
    }

    fun reportTemplate(event: String, failReason: String? = null) {
        ReportManager.trackAdEvent(
            event,
            ReportManager.currentTrackInfo()?.templateType,
            ReportManager.currentTrackInfo()?.template,
            AdProductIdConst.IMAGE_MATTING_FLOW_AD,
            failReason
        )
    }

    fun reportEvent(event: String, templateName: String = "", errorCode: String? = null) {
        ReportManager.currentTrackInfo()?.let {
            ReportManager.trackEvent(event, it, errorCode)
        }
    }

    // Sends the image for portrait segmentation and posts the path of the saved result
    fun requestSegmentPortraitPic(filePath: String): AndroidScope {
        return scopeNetLife(Dispatchers.IO) {
            TCNetHelper.detectSegmentPortraitPic(
                encodeFileToBase64(
                    filePath
                )
            )?.let { response ->
                response.response.resultImage?.let { resultImage ->
                    val path = saveFileFromBase64(resultImage)
                    _titleLiveData.postValue(path)
                } ?: kotlin.run {
                    response.response.error?.let {
                        AnalyticsTracker.report(
                            StringDecoder.decode(
                                "",
                                ""
                            ),
                            StringDecoder.decode(
                                "",
                                ""
                            ) + it.code + StringDecoder.decode(
                                "",
                                ""
                            ) + it.message
                        )
                        handleVisualError(it)
                        _loadingLiveData.postValue(false)
                    }
                }
            }
        }.catch {
            handleThrowable(it)
        }.finally {
            _loadingLiveData.postValue(false)
        }
    }

    fun buildFaceMakingJson(filePath: String): String {
        var json = ""
        detailResponse?.let { response ->
            try {
                val isPro = UserManager.isVip()
                val faceMakingInfo = FaceMakingInfo(
                    response.name,
                    response.id,
                    3,
                    response.lockType,
                    response.videoType,
                    "",
                    "",
                    response.coverUrl ?: "",
                    response.coverGifUrl ?: "",
                    response.videoId ?: "",
                    response.id,
                    "",
                    ArrayList(),
                    Pair(0, 0),
                    ArrayList(),
                    false,
                    filePath,
                    filePath,
                    hasWatermark = !isPro
                )
                json = Gson().toJson(faceMakingInfo)
            } catch (e: Exception) {
                e.printStackTrace()
                _toastEvent.postValue(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            }
        }
        return json
    }

    private fun handleVisualError(visualError: TCVisualError) {
        logFailure(TCNetHelper.buildVisualErrorToast(visualError, defaultErrorMessage))
    }

    private fun encodeFileToBase64(filePath: String): String {
        val bytes = UriUtils.uri2Bytes(UriUtils.file2Uri(File(filePath)))
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    private suspend fun saveFileFromBase64(base64Str: String): String {
        return withContext(Dispatchers.IO) {
            val savePath = FileUtils.baseDir() +
                    File.separator + StringDecoder.decode("", "") +
                    System.currentTimeMillis() + StringDecoder.decode("", "")
            val outputFile = File(savePath)

            try {
                FileOutputStream(outputFile).use { fos ->
                    fos.write(Base64.decode(base64Str, Base64.NO_WRAP))
                    fos.flush()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext ""
            }
            return@withContext savePath
        }
    }

    fun addSelectedTemplate(templateId: String?) {
        if (templateId == null) {
            return
        }
        selectedTemplateIds.add(templateId)
    }

    fun removeSelectedTemplate(templateId: String?) {
        if (templateId == null) {
            return
        }
        selectedTemplateIds.remove(templateId)
    }

    fun isTemplateSelected(templateId: String?): Boolean {
        if (templateId == null) {
            return false
        }
        return selectedTemplateIds.contains(templateId)
    }
}

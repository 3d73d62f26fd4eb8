package com.quaronia.finevideo.module.detail.video.vm

import android.util.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drake.net.Get
import com.drake.net.component.Progress as DownloadProgress
import com.drake.net.interfaces.ProgressListener as DownloadProgressListener
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scopeNetLife
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.CollectRequest
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.litepal.LitePal
import java.io.File
import java.util.ArrayList
import unnamed.DataCallback
import unnamed.StringDecoder
import unnamed.StringUtils2

class VideoDetailVM : ViewModel() {

    private val _detailLiveData = MutableLiveData<VideoDetailResponse>()
    val detailLiveData: LiveData<VideoDetailResponse> get() = _detailLiveData
    private val _collectLiveData = MutableLiveData<Boolean>()
    val collectLiveData: LiveData<Boolean> get() = _collectLiveData
    private val _progressLiveData = MutableLiveData<Int>()
    val progressLiveData: LiveData<Int> get() = _progressLiveData
    private val _materialReadyLiveData = MutableLiveData<Boolean>()
    val materialReadyLiveData: LiveData<Boolean> get() = _materialReadyLiveData
    var pageMode = 0
    var refreshing = false
    var finished = false
    var canRetry = true
    var showTips = true
    var shareUrl: String? = null
    var lastTemplateId: String? = null
    var netScope: AndroidScope? = null
    var authToken: String? = null
    var templateItems: ArrayList<VideoTemplateItem> = arrayListOf()
    var detailCache = LongSparseArray<VideoDetailResponse>()
    var selectedIndex = -1

    var muted = false

    var coverUrl: String? = null

    var thumbnailUrl: String? = null

    // 素材下载地址
    var materialUrl: String? = null

    var playUrl: String? = null
    var selectedDetail: VideoDetailResponse? = null
    var currentDetail: VideoDetailResponse? = null
    var latestDetail: VideoDetailResponse? = null
    var hasLoaded = false
    var collected = false
    var pending = false

    var uploadCount: Int = LitePal.count(UploadVideo::class.java)

    fun isDisplayable(data: VideoDetailResponse?): Boolean {
        if (data == null) return false
        val isVideo: Boolean = isVideoType(data)

        // 封面、视频ID、模板ID、素材地址都不能为空
        val hasBusinessParams =
            StringUtils2.isNotEmpty(data.coverUrl) && StringUtils2.isNotEmpty(data.videoId) && StringUtils2.isNotEmpty(data.videoTemplateId) && StringUtils2.isNotEmpty(data.materialUrl)
        return isVideo || hasBusinessParams
    }

    fun setupDetail(templateId: String?) = viewModelScope.launch(Dispatchers.IO) {
        uploadCount = LitePal.count(UploadVideo::class.java)
        loadVideoDetail(templateId)
    }

    fun getCachedDetail(index: Int): VideoDetailResponse? {
        if (detailCache.indexOfKey(index.toLong()) >= 0) {
            return detailCache[index.toLong()]
        }
        return null
    }

    fun loadVideoDetail(templateId: String?) = viewModelScope.launch(Dispatchers.IO) {
        if (StringUtils2.isEmpty(templateId)) return@launch
        val url = StringDecoder.decode("", "")
        val param = VideoDetailRequest(templateId!!, 1)
        RetrofitHelper.request(url, param, object : DataCallback<HttpResult<VideoDetailResponse>>() {
            override fun onSuccess(result: HttpResult<VideoDetailResponse>) {
                _detailLiveData.postValue(result.data)
            }
        }) {
            _detailLiveData.postValue(null)
        }
    }

    fun isVideoType(data: VideoDetailResponse?): Boolean {
        return data != null && (data.videoType == 2 || data.videoType == 3)
    }

    fun putDetail(index: Int, data: VideoDetailResponse) {
        detailCache.put(index.toLong(), data)
    }

    fun downloadMaterial() = scopeNetLife {
        if (StringUtils2.isNotEmpty(materialUrl) && StringUtils2.isNotEmpty(authToken)) {
            Get<File>(materialUrl!!) {
                setDownloadDir(authToken!!)
                addDownloadListener(object : DownloadProgressListener() {
                    override fun onProgress(progress: DownloadProgress) {
                        _progressLiveData.postValue(progress.progress())
                    }
                })
                setDownloadTempFile()
            }.await()
            _materialReadyLiveData.postValue(true)
        }
    }.catch {
        _materialReadyLiveData.postValue(false)
    }

    // 收藏
    fun collectVideo(id: String, type: Int) {
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            CollectRequest(id, type),
            object : DataCallback<HttpResult<*>>() {
                override fun onSuccess(result: HttpResult<*>) {
                    _collectLiveData.postValue(true)
                }
            }) {
            it.printStackTrace()
        }
    }

    fun getMediaType(): Int {
        return if (isVideoType(selectedDetail)) 3 else 1
    }

}

package com.quaronia.finevideo.module.main.template.vm

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.NewMaterialList
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import kotlinx.coroutines.launch
import unnamed.DataCallback
import unnamed.DispatcherProvider
import unnamed.StringDecoder

class PhotoShowListVM : ViewModel(), OnLoadMoreListener {
    //上个页面可能需要的title
    var sourceTitle = ""

    //分类id
    private var classify = ""

    //来自show的列表
    var fromShowList = false

    private val _hasMore = UnPeekLiveData<Boolean>()
    val hasMore: ProtectedUnPeekLiveData<Boolean> get() = _hasMore

    private val _loadFinished = UnPeekLiveData<Boolean>()
    val loadFinished: ProtectedUnPeekLiveData<Boolean> get() = _loadFinished

    private val _videoList = UnPeekLiveData<List<VideoItem>>()
    val videoList: ProtectedUnPeekLiveData<List<VideoItem>> get() = _videoList

    private val _moreVideoList = UnPeekLiveData<List<VideoItem>>()
    val moreVideoList: ProtectedUnPeekLiveData<List<VideoItem>> get() = _moreVideoList

    private val _errorMessage = UnPeekLiveData<String>()
    val errorMessage: ProtectedUnPeekLiveData<String> get() = _errorMessage

    private val _materialList = MutableLiveData<List<NewMaterialList>>()
    val materialList: LiveData<List<NewMaterialList>> get() = _materialList

    var page = 1

    val cachedVideos = ArrayList<VideoItem>()

    fun restoreArguments(bundle: Bundle) {
        sourceTitle = bundle.getString(StringDecoder.decode("", ""), "")
        classify = bundle.getString(StringDecoder.decode("", ""), "")
        fromShowList = bundle.getBoolean(StringDecoder.decode("", ""), false)
    }

    override fun onLoadMore() {
        page++
        fetchList()
    }

    fun fetchList(refresh: Boolean = false) = viewModelScope.launch(DispatcherProvider.background()) {
        if (fromShowList) {
            loadMaterials()
        } else {
            loadVideos(refresh)
        }
    }

    private fun loadMaterials() {
        RetrofitHelper.request(
            StringDecoder.decode(
                "",
                ""
            ),
            buildMaterialRequest(),
            object : DataCallback<HttpResultList<List<NewMaterialList>>>() {

                override fun onSuccess(t: HttpResultList<List<NewMaterialList>>) {
                    t.data?.let {
                        _materialList.postValue(it)
                    } ?: _materialList.postValue(mutableListOf())
                }
            },
            {
                _materialList.postValue(mutableListOf())
            })
    }

    private fun buildMaterialRequest(): VideoListRequest {
        return VideoListRequest(classify, 3)
    }

    private fun loadVideos(refresh: Boolean = false) {
        if (refresh) {
            page = 1
        }
        val request = VideoListRequest(page, pageSize)
        request.classify =
            if (classify == StringDecoder.decode("", "") || classify.isEmpty()) null else classify
        request.shuffleStatus = if (refresh) 1 else 0
        request.showList = false
        RetrofitHelper.request(
            StringDecoder.decode(
                "",
                ""
            ),
            request,
            object : DataCallback<HttpResultList<VideoListResponse>>() {

                override fun onSuccess(t: HttpResultList<VideoListResponse>) {
                    val videos = t.data.videos
                    if (videos.isNullOrEmpty()) {
                        _loadFinished.postValue(true)
                        _hasMore.postValue(!t.data.isHasNext)
                        return
                    }
                    if (page == 1) cachedVideos.clear()
                    val pageStart = cachedVideos.size
                    videos.forEach {
                        if (it.videoTemplates.isNullOrEmpty()) return@forEach
                        cachedVideos.addAll(it.videoTemplates)
                    }
                    if (page == 1) {
                        _videoList.postValue(ArrayList(cachedVideos))
                    } else {
                        _moreVideoList.postValue(ArrayList(cachedVideos.subList(pageStart, cachedVideos.size)))
                    }
                    _loadFinished.postValue(true)
                    _hasMore.postValue(!t.data.isHasNext)
                }
            },
            {
                it.localizedMessage?.let { message -> _errorMessage.postValue(message) }
                _loadFinished.postValue(false)
            })
    }

    companion object {
        const val pageSize = 50
    }
}

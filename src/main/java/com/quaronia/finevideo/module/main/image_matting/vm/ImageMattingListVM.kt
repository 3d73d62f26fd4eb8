package com.quaronia.finevideo.module.main.image_matting.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import kotlinx.coroutines.launch
import unnamed.DataCallback
import unnamed.DispatcherProvider
import unnamed.StringDecoder

class ImageMattingListVM: ViewModel() {

    var page = 1
    val pageSize = 20
    var hasMore = false
    var keyword = ""
    var category = ""

    /** Whether the main screen was told this tab's first page came. */
    var tabEventSent = false

    val videoLiveData = MutableLiveData<List<VideoItem>>()
    var templateList = ArrayList<VideoTemplateItem>()

    fun checkQuery(query: String, category: String = "", keyword: String? = null) {
    }

    fun refresh() {
        page = 1
        loadVideos()
    }

    fun loadVideos() = viewModelScope.launch(DispatcherProvider.io()) {
        val mRequest = VideoListRequest(
            page,
            pageSize,
            keyword,
            false
        )
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            mRequest,
            object : DataCallback<HttpResultList<VideoListResponse>>() {
                override fun onSuccess(response: HttpResultList<VideoListResponse>) {
                    templateList.clear()
                    val data: ArrayList<VideoItem> = arrayListOf()
                    response.data.videos.forEach {
                        if (!it.videoTemplates.isNullOrEmpty()) {
                            data.addAll(it.videoTemplates)
                        }
                        it.videoTemplates.forEach{ item ->
                            val itemEdit = VideoTemplateItem()
                            itemEdit.exchangeByVideoItem(item)
                            templateList.add(itemEdit)
                        }
                    }
                    videoLiveData.postValue(data)
                }
            }
        ) {
            videoLiveData.postValue(emptyList())
        }
    }
}

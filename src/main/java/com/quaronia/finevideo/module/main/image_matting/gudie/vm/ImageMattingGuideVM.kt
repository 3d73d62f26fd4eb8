package com.quaronia.finevideo.module.main.image_matting.gudie.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.DataCallback
import unnamed.DispatcherProvider
import unnamed.StringDecoder

/**
 * The image-matting guide: the templates of the entry it was opened for, one of them chosen,
 * and where the user came from.
 */
class ImageMattingGuideVM : ViewModel() {

    companion object {
        private const val PAGE_SIZE = 20
    }

    private var entryId = ""
    private var source = ""
    private var category = ""
    private var pageType = ""

    /** Whether the detail opens unlocked; no entry of the guide unlocks it. */
    private var forceUnlock = false

    private val videoList = MutableStateFlow<List<VideoItem>>(emptyList())

    var selectedItem: VideoItem? = null
        private set

    fun setEntryId(entryId: String) {
        this.entryId = entryId
    }

    fun setSource(source: String) {
        this.source = source
    }

    fun getSource(): String = source

    fun setCategory(category: String) {
        this.category = category
    }

    fun getCategoryName(): String = category

    fun setPageType(pageType: String) {
        this.pageType = pageType
    }

    fun getForceUnlock(): Boolean = forceUnlock

    fun setSelectedItem(item: VideoItem) {
        selectedItem = item
    }

    fun getVideoList(): StateFlow<List<VideoItem>> = videoList

    /** Loads the templates of the category named source. */
    fun loadVideoList(source: String) = viewModelScope.launch(DispatcherProvider.io()) {
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            VideoListRequest(1, PAGE_SIZE, source, false),
            object : DataCallback<HttpResultList<VideoListResponse>>() {
                override fun onSuccess(result: HttpResultList<VideoListResponse>) {
                    videoList.value = result.data.videos.flatMap { it.videoTemplates }
                }
            }
        ) { videoList.value = emptyList() }
    }
}

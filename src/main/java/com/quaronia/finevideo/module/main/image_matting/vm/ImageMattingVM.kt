package com.quaronia.finevideo.module.main.image_matting.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabItem
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabRequest
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.DataCallback
import unnamed.DispatcherProvider
import unnamed.SpecialEffectEvent
import unnamed.StringDecoder

/**
 * The image-matting tab page: its categories (tabs) from the server, the one shown, and the
 * category the main screen asks to show.
 */
class ImageMattingVM : ViewModel() {

    /** The categories shown, in their order. */
    val tabItems = arrayListOf<ImageMattingTabItem>()

    private val _tabList = MutableLiveData<List<ImageMattingTabItem>>()
    val tabList: LiveData<List<ImageMattingTabItem>> get() = _tabList

    private val _selectedTabIndex = MutableLiveData<Int>()
    val selectedTabIndex: LiveData<Int> get() = _selectedTabIndex

    var currentTabIndex = 0
        private set

    var loading = true
        private set

    /** A category asked for before the categories came; selected when they come. */
    private var pendingClassifyId: String? = null

    init {
        fetchTabList()
    }

    private fun fetchTabList() = viewModelScope.launch(DispatcherProvider.io()) {
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            ImageMattingTabRequest(),
            object : DataCallback<HttpResult<ImageMattingTabResponse>>() {
                override fun onSuccess(result: HttpResult<ImageMattingTabResponse>) {
                    synchronized(tabItems) {
                        tabItems.clear()
                        tabItems.addAll(result.data)
                        _tabList.postValue(tabItems)
                        pendingClassifyId?.let { selectClassify(it) }
                    }
                }
            }
        ) { _tabList.postValue(arrayListOf()) }
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setCurrentTab(position: Int) {
        currentTabIndex = position
    }

    fun trackTabName(name: String) {
        Analytics.trackClickEvent("image_matting", "tab", name, null)
    }

    /** The main screen asks for a category (the event's classifyId): its tab is selected. */
    fun handleMessageEvent(event: SpecialEffectEvent) {
        val classifyId = event.classifyId ?: return
        synchronized(tabItems) {
            if (!selectClassify(classifyId)) pendingClassifyId = classifyId
        }
    }

    private fun selectClassify(classifyId: String): Boolean {
        val index = tabItems.indexOfFirst { it.id == classifyId }
        if (index < 0) return false
        pendingClassifyId = null
        _selectedTabIndex.postValue(index)
        return true
    }
}

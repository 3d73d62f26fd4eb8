package com.quaronia.finevideo.module.main.template.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.TemplatePhotoStudioTabListRequest
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import com.quaronia.finevideo.module.main.play_ways.bean.HomeResponse
import com.quaronia.finevideo.module.main.template.bean.PhotoStudioTabItem
import com.quaronia.finevideo.module.main.template.bean.TemplatePhotoStudioTabResponse
import com.quaronia.finevideo.module.main.template.bean.TemplateTabRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.functions.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DataCallback
import unnamed.DispatcherProvider
import unnamed.StringDecoder
import unnamed.TabEvent

class TemplateVM : ViewModel() {

    companion object {
        val TAG = StringDecoder.decode("", "")
        const val TAB_FACE_ICON = 0
        const val TAB_PHOTO_STUDIO = 1
    }

    /** 当前选中的 Tab 信息，用于通知页面切换 Tab */
    val tabSelectionLiveData = UnPeekLiveData<Pair<Int, Int>>()

    /** 待处理的 Tab 选择请求（当前数据未就绪时的缓存） */
    var pendingSelection: Pair<Int, Int>? = null

    /**
     * 分页栏列表信息缓存
     */
    var faceIcons = listOf<FaceIcon>()

    /**
     * 照片工作室的tab栏信息缓存
     */
    var photoStudioTabs = listOf<PhotoStudioTabItem>()

    val faceIconsLiveData =
        UnPeekLiveData<List<FaceIcon>>(listOf())

    val photoStudioTabsLiveData =
        UnPeekLiveData<List<PhotoStudioTabItem>>(listOf())

    /**
     * 照片工作室 Tab 的网络请求逻辑
     */
    private suspend fun fetchPhotoStudioTabs(postResult: Boolean = false): Boolean =
        suspendCoroutine { cont ->
            RetrofitHelper.request(
                StringDecoder.decode("", ""),
                TemplatePhotoStudioTabListRequest(),
                object : DataCallback<HttpResult<TemplatePhotoStudioTabResponse>>() {
                    override fun onSuccess(result: HttpResult<TemplatePhotoStudioTabResponse>) {
                        val newList = result.data
                        photoStudioTabs = newList
                        if (postResult) photoStudioTabsLiveData.postValue(newList)
                        cont.resume(true)
                    }
                },
                PhotoStudioErrorHandler(postResult, this, cont)
            )
        }

    /**
     * 获取照片工作室的Tab栏信息接口
     */
    fun getPhotoStudioTabList(refresh: Boolean = false) {
        if (refresh || photoStudioTabs.isEmpty()) {
            viewModelScope.launch { fetchPhotoStudioTabs(true) }
        } else {
            photoStudioTabsLiveData.postValue(photoStudioTabs)
        }
    }

    /**
     * 获取Tab栏信息
     */
    private suspend fun fetchFaceIcons(postResult: Boolean = false): Boolean =
        suspendCoroutine { cont ->
            RetrofitHelper.request(
                StringDecoder.decode("", ""),
                TemplateTabRequest(),
                object : DataCallback<HttpResult<HomeResponse>>() {
                    override fun onSuccess(result: HttpResult<HomeResponse>) {
                        faceIcons = result.data.faceIconList
                        if (postResult) faceIconsLiveData.postValue(result.data.faceIconList)
                        cont.resume(true)
                    }
                },
                FaceIconErrorHandler(postResult, this, cont)
            )
        }

    /**
     * 获取Tab栏信息
     */
    fun getPlayWayTabList(refresh: Boolean = false) {
        if (refresh || faceIcons.isEmpty()) {
            viewModelScope.launch { fetchFaceIcons(true) }
        } else {
            faceIconsLiveData.postValue(faceIcons)
        }
    }

    /**
     * 分发缓存的 Tab 选择请求
     */
    fun dispatchPendingSelection() {
        pendingSelection?.let { event ->
            tabSelectionLiveData.postValue(event)
            pendingSelection = null
        }
    }

    /**
     * 选中 Tab 并更新状态
     */
    private fun selectTab(selection: Pair<Int, Int>) {
        val isReady = when (selection.first) {
            TAB_FACE_ICON -> !faceIconsLiveData.value.isNullOrEmpty()
            TAB_PHOTO_STUDIO -> !photoStudioTabsLiveData.value.isNullOrEmpty()
            else -> true
        }
        if (!isReady) {
            pendingSelection = selection
        } else {
            tabSelectionLiveData.postValue(selection)
        }
    }

    /**
     * 事件分发（核心逻辑）
     */
    fun handleTabEvent(event: TabEvent) {
        viewModelScope.launch {
            // 列表为空时先等待数据加载完成
            if (faceIcons.isEmpty()) {
                withContext(DispatcherProvider.io()) {
                    fetchFaceIcons()
                }
            }
            if (photoStudioTabs.isEmpty()) {
                withContext(DispatcherProvider.io()) {
                    fetchPhotoStudioTabs()
                }
            }

            // 类型 10 对应照片工作室 Tab，其余对应分页栏 Tab
            val tab = if (event.type == 10) TAB_PHOTO_STUDIO else TAB_FACE_ICON
            var index = 0
            if (event.type == 0) {
                // 依次在两个 Tab 中查找，找到即选中
                for (candidate in 0 until 2) {
                    val found = if (candidate == TAB_FACE_ICON) {
                        faceIcons.indexOfFirst { it.id == event.id }
                    } else {
                        photoStudioTabs.indexOfFirst { it.id == event.id }
                    }
                    if (found != -1) {
                        selectTab(candidate to found)
                        return@launch
                    }
                }
            } else {
                val found = if (tab == TAB_FACE_ICON) {
                    faceIcons.indexOfFirst { it.id == event.id }
                } else {
                    photoStudioTabs.indexOfFirst { it.id == event.id }
                }
                if (found != -1) {
                    index = found
                }
            }
            selectTab(tab to index)
        }
    }

    /**
     * 工作室分页栏网络请求失败处理
     */
    class PhotoStudioErrorHandler(
        private val postResult: Boolean,
        private val vm: TemplateVM,
        private val cont: Continuation<Boolean>
    ) : Consumer<Throwable> {
        fun handleError(e: Throwable) {
            if (postResult) vm.photoStudioTabsLiveData.postValue(emptyList())
            cont.resume(false)
        }

        override fun accept(t: Throwable) {
            handleError(t)
        }
    }

    /**
     * 分页栏信息网络请求失败处理
     */
    class FaceIconErrorHandler(
        private val postResult: Boolean,
        private val vm: TemplateVM,
        private val cont: Continuation<Boolean>
    ) : Consumer<Throwable> {
        fun handleError(e: Throwable) {
            if (postResult) vm.faceIconsLiveData.postValue(emptyList())
            cont.resume(false)
        }

        override fun accept(t: Throwable) {
            handleError(t)
        }
    }
}

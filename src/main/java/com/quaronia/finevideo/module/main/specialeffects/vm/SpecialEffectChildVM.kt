package com.quaronia.finevideo.module.main.specialeffects.vm

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import com.quaronia.finevideo.module.main.play_ways.bean.HomeResponse
import com.quaronia.finevideo.module.main.template.bean.TemplateTabRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.DataCallback
import unnamed.SpecialEffectEvent
import unnamed.StringDecoder

/**
 * Special effect child ViewModel.
 * Special effect child VM.
 */
class SpecialEffectChildVM : ViewModel() {

    private val faceIconsLiveData = UnPeekLiveData<List<FaceIcon>>(emptyList())

    val faceIconsData: ProtectedUnPeekLiveData<List<FaceIcon>>
        get() = faceIconsLiveData

    var selectedIndex: Int = 0

    var pendingItem: SpecialEffectEvent? = null

    var faceIcons: List<FaceIcon> = emptyList()

    val selectedPosition = UnPeekLiveData(-1)

    var faceIconNames: List<String> = emptyList()

    /**
     * Loads face icons; with [useCache] set and a non-empty cached list, re-posts the cached list instead.
     * 加载脸部图标数据；当 useCache 为 true 且已有缓存时直接分发缓存。
     */
    fun loadFaceIcons(useCache: Boolean = false) {
        if (!useCache || faceIcons.isEmpty()) {
            RetrofitHelper.request(
                StringDecoder.decode(
                    "",
                    ""
                ),
                TemplateTabRequest(),
                object : DataCallback<HttpResult<HomeResponse>>() {
                    /**
                     * Stores face icon list and posts it.
                     * 保存脸部图标列表并分发数据。
                     */
                    override fun onSuccess(response: HttpResult<HomeResponse>) {
                        val homeResponse = response.data
                        faceIcons = homeResponse.faceIconList
                        faceIconNames = faceIcons.map { it.name }
                        faceIconsLiveData.postValue(homeResponse.faceIconList)
                        applyPendingItem()
                    }
                }
            ) { _ ->
                faceIconNames = emptyList()
                faceIcons = emptyList()
                faceIconsLiveData.postValue(emptyList())
            }
        } else {
            faceIconsLiveData.postValue(faceIcons)
        }
    }

    /**
     * Applies pending special effect event after icons are loaded.
     * 图标数据可用后应用待处理的特效事件。
     */
    private fun applyPendingItem() {
        pendingItem?.let { event ->
            selectItem(event)
            pendingItem = null
        }
    }

    /**
     * Selects given item or keeps it pending if list not ready.
     * 选中事件对应的项目，若列表未就绪则暂存待处理事件。
     */
    fun selectItem(event: SpecialEffectEvent) {
        if (faceIcons.isEmpty()) {
            pendingItem = event
            return
        }
        val index = faceIcons.indexOfFirst { it.id == event.targetId }
        if (index != -1) {
            selectedPosition.postValue(index)
        }
        pendingItem = null
    }
}

package com.quaronia.finevideo.module.main.specialeffects.vm

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.TemplatePhotoStudioTabListRequest
import com.quaronia.finevideo.module.main.template.bean.PhotoStudioTabItem
import com.quaronia.finevideo.module.main.template.bean.TemplatePhotoStudioTabResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.DataCallback
import unnamed.SpecialEffectEvent
import unnamed.StringDecoder

/**
 * Photo show ViewModel.
 * Photo show VM.
 */
class PhotoShowVM : ViewModel() {

    private val tabsLiveData = UnPeekLiveData<List<PhotoStudioTabItem>>(emptyList())

    val tabs: ProtectedUnPeekLiveData<List<PhotoStudioTabItem>>
        get() = tabsLiveData

    var selectedIndex: Int = 0

    val selectedPosition = UnPeekLiveData(-1)

    var tabItems: List<PhotoStudioTabItem> = emptyList()

    var tabNames: List<String> = emptyList()

    var pendingItem: SpecialEffectEvent? = null

    fun loadTabs(force: Boolean = false) {
        if (force || tabItems.isEmpty()) {
            RetrofitHelper.request(
                StringDecoder.decode(
                    "",
                    ""
                ),
                TemplatePhotoStudioTabListRequest(),
                object : DataCallback<HttpResult<TemplatePhotoStudioTabResponse>>() {
                    override fun onSuccess(response: HttpResult<TemplatePhotoStudioTabResponse>) {
                        val newTabs = response.data
                        tabItems = newTabs
                        tabNames = tabItems.map { it.name }
                        tabsLiveData.postValue(newTabs)
                        applyPendingItem()
                    }
                }
            ) { _ ->
                tabItems = emptyList()
                tabNames = emptyList()
                tabsLiveData.postValue(emptyList())
            }
        } else {
            tabsLiveData.postValue(tabItems)
        }
    }

    private fun applyPendingItem() {
        pendingItem?.let { event ->
            selectItem(event)
            pendingItem = null
        }
    }

    fun selectItem(event: SpecialEffectEvent) {
        if (tabItems.isEmpty()) {
            pendingItem = event
            return
        }
        val index = tabItems.indexOfFirst { it.id == event.targetId }
        if (index != -1) {
            selectedPosition.postValue(index)
        }
        pendingItem = null
    }
}

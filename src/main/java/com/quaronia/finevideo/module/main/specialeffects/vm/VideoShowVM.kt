package com.quaronia.finevideo.module.main.specialeffects.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectsResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlinx.coroutines.launch
import unnamed.DataCallback
import unnamed.DispatcherProvider
import unnamed.SharedPrefs
import unnamed.SpecialEffectEvent
import unnamed.StringDecoder

class VideoShowVM : ViewModel() {
    var tabIndex = 0
    var response: SpecialEffectsResponse? = null
    var pendingTab: SpecialEffectEvent? = null
    private var shownFlag: Boolean? = null
    private val responseLiveData: UnPeekLiveData<SpecialEffectsResponse> = UnPeekLiveData()
    val tabIndexLiveData: UnPeekLiveData<Int> = UnPeekLiveData(-1)
    var classifyNames: List<String> = emptyList()

    val videoShowListLiveData: ProtectedUnPeekLiveData<SpecialEffectsResponse>
        get() = responseLiveData

    fun isShown(): Boolean {
        if (shownFlag != null) {
            return shownFlag!!
        }
        shownFlag = SharedPrefs.getBoolean(StringDecoder.decode("", ""), true)
        SharedPrefs.put(StringDecoder.decode("", ""), false)
        return shownFlag!!
    }

    private fun applyPendingTab() {
        if (pendingTab != null) {
            applyTab(pendingTab!!)
            pendingTab = null
        }
    }

    fun applyTab(event: SpecialEffectEvent) {
        if (response == null) {
            pendingTab = event
            return
        }
        val classifyList = response!!.classifyList
        var tabIndex = -1
        var index = 0
        for (item in classifyList) {
            if (item.id == event.classifyId) {
                tabIndex = index
                break
            }
            index++
        }
        if (tabIndex != -1) {
            tabIndexLiveData.postValue(tabIndex)
        }
        pendingTab = null
    }

    fun loadVideoShowList(forceRefresh: Boolean = false) = viewModelScope.launch(DispatcherProvider.io()) {
        if (!forceRefresh && response != null) {
            responseLiveData.postValue(response)
            return@launch
        }
        RetrofitHelper.request(StringDecoder.decode("", ""), BaseRequestData(), object : DataCallback<HttpResult<SpecialEffectsResponse?>>() {
                override fun onSuccess(data: HttpResult<SpecialEffectsResponse?>) {
                    val body = data
                    this@VideoShowVM.response = body.data
                    this@VideoShowVM.classifyNames = this@VideoShowVM.response?.classifyList?.map { it.name } ?: emptyList<String>()
                    responseLiveData.postValue(body.data)
                    applyPendingTab()
                }
            }) {
            response = null
            classifyNames = emptyList()
            responseLiveData.postValue(null)
        }
    }
}

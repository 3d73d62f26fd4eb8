package com.quaronia.finevideo.module.main.template.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoRequest
import kotlinx.coroutines.launch
import unnamed.DispatcherProvider
import unnamed.StringDecoder

class TemplateListVM : ViewModel() {
    val templateLiveData = MutableLiveData<List<AIEffectClassifyInfoItem>>()

    val classifyItems = ArrayList<AIEffectClassifyInfoItem>()

    fun getTemplateList(actionType: Int, classifyId: String = "") =
        viewModelScope.launch(DispatcherProvider.background()) {
            RetrofitHelper.request(
                StringDecoder.decode(
                    "",
                    ""
                ),
                AIEffectClassifyInfoRequest(
                    actionType = actionType,
                    classifyId = classifyId
                ),
                TemplateListCallback(this@TemplateListVM),
                {
                    templateLiveData.postValue(listOf())
                })
        }

}

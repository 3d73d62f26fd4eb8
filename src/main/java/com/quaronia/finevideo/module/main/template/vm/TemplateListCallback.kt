package com.quaronia.finevideo.module.main.template.vm

import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.DataCallback

class TemplateListCallback(private val viewModel: TemplateListVM) :
    DataCallback<HttpResult<MutableList<AIEffectClassifyInfoItem>>>() {
    override fun onSuccess(t: HttpResult<MutableList<AIEffectClassifyInfoItem>>) {
        viewModel.classifyItems.clear()
        viewModel.classifyItems.addAll(t.data.filterNot { it.itemType == 2 })
        viewModel.templateLiveData.postValue(t.data ?: listOf())
    }
}

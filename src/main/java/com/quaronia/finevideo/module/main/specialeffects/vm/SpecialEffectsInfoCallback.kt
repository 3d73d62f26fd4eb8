package com.quaronia.finevideo.module.main.specialeffects.vm

import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectsResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.DataCallback

class SpecialEffectsInfoCallback(
    private val vm: SpecialEffectsVM
) : DataCallback<HttpResult<SpecialEffectsResponse>>() {
    override fun onSuccess(response: HttpResult<SpecialEffectsResponse>) {
        vm.effectsLiveData.postValue(response.data)
    }
}
